package com.zaltalix.app.api.response

import model.ResultBaseModel

class TopazApiException(
        val resultBaseModel: ResultBaseModel? = null,
        message: String? = null
) : Exception(message)
