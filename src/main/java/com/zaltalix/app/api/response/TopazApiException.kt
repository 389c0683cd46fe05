/*
 * Exception that carries an optional ResultBaseModel with its message. Either one may be null.
 */
package com.zaltalix.app.api.response


class TopazApiException(
        val resultBaseModel: ResultBaseModel? = null,
        message: String? = null
) : Exception(message)
