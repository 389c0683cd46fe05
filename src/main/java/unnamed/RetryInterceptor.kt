/*
 * OkHttp interceptor that resends a request until it gets a successful response, the optional
 * status predicate rejects the code, or the attempt limit is reached. Before each attempt it
 * rewrites headers on one shared Request.Builder, using config.transformFn on the host and each
 * entry of config.sourcesSet. An IOException is rethrown as the same exception type with the
 * request URL added to its message. A TimeoutException is rethrown with a rebuilt message.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeoutException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class RetryInterceptor(@JvmField val config: ViewConfig) : Interceptor {
    /**
     * Returns the last response received, or a synthetic 418 response when no attempt ever reached
     * the network; each earlier response is closed before the next attempt.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null
        val trace = StringTable.stringOf(-934968175, byteArrayOf(), 1067156029, -1101018744, 1584703031, false)
        val traceArgs = arrayOfNulls<Any>(if (StringTable.decodeString(byteArrayOf(68), 885987234, -303713647, false).toInt() > 3) 3 else 2)
        traceArgs[if (StringTable.readString(411332605, -631004077, byteArrayOf(120), false).toInt() > 1) 1 else 0] = chain
        traceArgs[if (StringTable.decode(649536793, -349794534, -533914933, byteArrayOf(), false).toInt() > 0) 1 else 0] = trace
        // Hands the chain and a trace label to a dispatched trace call before any request is made;
        // in this code the matching end call runs only on the IOException path.
        Calls.dispatch(null, Calls.traceTag, traceArgs)
        var existingRequest = ReflectiveDispatch.dispatch(
            chain,
            ReflectiveDispatch.request,
            arrayOfNulls<Any>(if (StringTable.readString(411332605, -631004077, byteArrayOf(120), false).toInt() > 1) 1 else 0)
        ) as Request
        // Every attempt builds from this one builder, so a header set in one attempt stays on it
        // for the next unless it is overwritten.
        val builder =
            ReflectiveDispatch.dispatch(
                existingRequest,
                ReflectiveDispatch.newBuilder,
                arrayOfNulls<Any>(if (StringTable.readString(411332605, -631004077, byteArrayOf(120), false).toInt() > 1) 1 else 0)
            ) as Request.Builder
        // The attempt limit depends only on whether a status predicate is configured; without one,
        // the second branch supplies it.
        val limit = when {
            config.predicateFn != null -> {
                if (StringTable.resolveString(2147445736, 619917998, byteArrayOf(48), 852005393, false).toInt() <= 4) 3 else 4
            }
            else -> {
                if (StringTable.readString(411332605, -631004077, byteArrayOf(120), false).toInt() > 1) 1 else 0
            }
        }
        var attempts = if (StringTable.readString(411332605, -631004077, byteArrayOf(120), false).toInt() > 1) 1 else 0
        try {
            // Retries until a successful response, a rejected status code or the last attempt.
            do {
                if (config.transformFn != null) {
                    val function = config.transformFn
                    val domain = if (function != null) {
                        val host = existingRequest.url().host()
                        val delimiters = Array(if (StringTable.decode(649536793, -349794534, -533914933, byteArrayOf(), false).toInt() > 0) 1 else 0) { "" }
                        delimiters[if (StringTable.readString(411332605, -631004077, byteArrayOf(120), false).toInt() > 1) 1 else 0] =
                            StringTable.lookupString(byteArrayOf(), -771025864, -1945715948, 1213032345, 96095292, false)
                        function.invoke(host.split(*delimiters).firstOrNull() ?: StringTable.obtainString(-386930514, 750176818, -832515438, byteArrayOf(), -52544725, false))
                    } else {
                        null
                    }
                    // With no domain, the attempt is skipped after a one-second wait. In a
                    // do-while, continue jumps to the condition, so the skipped attempt still
                    // increments attempts. For instance, with attempts starting at 0 and a limit
                    // of 3, three empty domains end the loop with response still null, and the 418
                    // fallback is returned.
                    if (domain.isNullOrEmpty()) {
                        Thread.sleep(1000)
                        continue
                    }
                    // Removing first leaves the header with exactly one value, the fresh domain,
                    // rather than values piling up across attempts.
                    builder.removeHeader(StringTable.lookupString(byteArrayOf(), 486209552, -1923790624, -1128062835, -1918214683, false))
                    builder.addHeader(StringTable.lookupString(byteArrayOf(), 486209552, -1923790624, -1128062835, -1918214683, false), domain)
                }
                // Each source yields a header name and value; a null value leaves any header of
                // that name already on the builder untouched.
                for(source in config.sourcesSet) {
                    val srcResult = source.invoke()
                    if(srcResult.second != null) {
                        builder.removeHeader(srcResult.first)
                        builder.addHeader(srcResult.first, srcResult.second!!)
                    }
                }
                // The previous attempt's response is closed before the next request so its body
                // and connection are released; only the final response is returned open.
                response?.close()
                response = chain.proceed(builder.build())
                val status = response.code()
                val statusCheck = config.predicateFn
                // A rejected status stops retrying: attempts is set to limit, so ++attempts <
                // limit is false and the rejected response is returned as is.
                if (statusCheck != null && !statusCheck.invoke(status)) {
                    attempts = limit
                }
            } while ((response == null || !response.isSuccessful) && ++attempts < limit)
            // A null response here means every attempt was skipped for lack of a domain, so a
            // local response tied to the chain's request is built instead.
            return response ?: Response.Builder().apply {
                this.code(418)
                this.body(ResponseBody.create(null, StringTable.obtainString(-386930514, 750176818, -832515438, byteArrayOf(), -52544725, false)))
                this.protocol(Protocol.HTTP_2)
                this.message(StringTable.fetchString(105681597, -868116545, byteArrayOf(), -1190373331, 39201310, false))
                this.request(chain.request())
            }.build()
        } catch(e: Exception) {
            // Exceptions from the header functions, the sources, the sleep or the chain all land
            // here; any type other than the two handled below is rethrown unchanged.
            when (e) {
                is TimeoutException -> {
                    // The new TimeoutException text is assembled through dispatched StringBuilder
                    // calls from the caught exception's message and the request's URL.
                    val builder1 = StringBuilder()
                    val builder2 = Calls.dispatch(
                        builder1,
                        Calls.append,
                        arrayOf<Any?>(ThrowableDispatch.dispatch(e, ThrowableDispatch.message, arrayOf<Any?>()) as String?)
                    ) as StringBuilder?
                    val builder3 = Calls.dispatch(builder2, Calls.append, arrayOf<Any?>()) as StringBuilder?
                    val url = ReflectiveDispatch.dispatch(existingRequest, ReflectiveDispatch.url, arrayOf<Any?>()) as HttpUrl?
                    val text = Calls.dispatch(
                        ReflectiveDispatch.dispatch(builder3, ReflectiveDispatch.appendUrl, arrayOf<Any?>(url)) as StringBuilder?,
                        Calls.builderToString,
                        arrayOf<Any?>()
                    ) as String?
                    throw TimeoutException(text)
                }
                is IOException -> {
                    var thrown: Any? = e
                    val wrapped: Any? = try {
                        // Builds an exception of the same runtime class through its single String
                        // constructor, with the message (the text "null" if absent) extended by a
                        // separator and the request URL; a class without such a constructor falls
                        // into the catch.
                        e::class.java.getDeclaredConstructor(String::class.java).newInstance(e.message + StringTable.decode(957085779, -1186589018, 1729455218, byteArrayOf(), false) + existingRequest.url())
                    } catch (e2: Throwable) {
                        // The construction failure is wrapped and packed into a result value, so
                        // the check below can tell it apart from a successfully built exception.
                        val ex = Calls.dispatch(
                            null,
                            Calls.wrapThrowable,
                            arrayOf<Any?>(e2)
                        )
                        Calls.dispatch(null, Calls.makeResult, arrayOf<Any?>(ex))
                    }
                    // The rebuilt exception carries the request URL; if it cannot be built the original is thrown.
                    if (Calls.dispatch(null, Calls.failureOf, arrayOf<Any?>(wrapped)) as Throwable? == null) {
                        thrown = wrapped
                    }
                    // The end trace call runs before throwing, and only on this path.
                    Calls.dispatch(null, Calls.endTrace, arrayOf<Any?>())
                    throw thrown as Throwable
                }
                else -> {
                    throw e
                }
            }
        }
    }

    companion object {
        const val FLAGS: Int = 8
    }
}
