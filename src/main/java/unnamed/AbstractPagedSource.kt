/*
 * Fetches a response for a request by trying an in-memory evicting cache, then the handler, then
 * the source, all on the IO dispatcher. Each result passes through an overridable success hook
 * that calls the caller's callback. The result is then cached, and if it came from the source it
 * is first passed back to the handler. Paged fetches use the same handler-then-source order. They
 * only query members that are a RequestHandler, and only write source pages back when the handler
 * is a PageStore.
 */
package unnamed

import kotlinx.coroutines.withContext

/**
 * Purpose:
 * - Provide a standard interface and baseline behavior of paged and cached requests
 */
abstract class AbstractPagedSource <Request : Any, Response : Any> (
    val source: Exchange<Request, Response>? = null,
    val handler: Handler2<Request, Response>? = null,
    val timeout: TimeQuantity = 0.milliseconds, /* cache timeout */
    val capacity: Int = 20,
) {
    /**
     * Built even when caching is off. With a zero timeout it is never read or written, because
     * both cache methods check isCacheEnabled first.
     */
    val cache = EvictingMap<Request, Response>(capacity, timeout)

    /**
     * Any positive timeout enables caching, so the default of 0 ms leaves it off.
     */
    fun isCacheEnabled() = timeout > 0.milliseconds

    open suspend fun fetchData(
        request: Request,
        forceRefresh: Boolean,
        useFallback: Boolean,
        onSuccess: suspend (Response) -> Unit,
    ) {
        withContext(AppDispatchers.ioDispatcher) {
            if (!forceRefresh) {
                // With useFallback true, onSuccess can fire twice: once here with the cached
                // value, and again below with the freshly fetched one.
                tryGetCachedData(request)?.let {
                    handleFetchSuccess(request, it, forceRefresh, useFallback, onSuccess)
                    // A cached hit is enough unless a fresh fetch is also wanted
                    if (!useFallback) return@withContext
                }
            }

            // Only responses from the source are written back to the handler
            var fetchedFromSource = false
            // The source is tried only if the handler is null or returns null. If both yield
            // nothing, IllegalStateException escapes to the caller.
            val response = handler?.submit(request, forceRefresh)
                ?: source?.submit(request, forceRefresh)?.also { fetchedFromSource = true }
                ?: throw IllegalStateException()

            val result = handleFetchSuccess(request, response, forceRefresh, useFallback, onSuccess)
            try {
                if (fetchedFromSource) {
                    handler?.handle(request, result)
                }
                // Caches the value returned by handleFetchSuccess, so an override can change what
                // is stored. A failure here is reported, not rethrown, after onSuccess has already
                // run.
                tryCacheData(request, result)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    suspend fun fetchPage(
        request: Request,
        response: Response,
        key: Int,
        onSuccess: suspend (PagedResponse<Response>) -> Unit,
    ) {
        withContext(AppDispatchers.ioDispatcher) {
            var fetchedFromSource = false
            // tryGetPageResponse gives null for anything that is not a RequestHandler, so such a
            // handler falls straight through to the source.
            val page = tryGetPageResponse(handler, request, response, key)
                ?: tryGetPageResponse(source, request, response, key)?.also { fetchedFromSource = true }
                ?: throw IllegalStateException()

            val result = handlePageFetchSuccess(request, response, page, key, onSuccess)
            try {
                if (fetchedFromSource) {
                    // Stores the plain response returned by handlePageFetchSuccess, not the
                    // PagedResponse wrapper.
                    tryInsertPageData(handler, request, result, key)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }


    open suspend fun tryGetCachedData(request: Request): Response? {
        return withContext(AppDispatchers.ioDispatcher) {
            if (isCacheEnabled()) {
                cache[request]
            } else {
                null
            }
        }
    }

    open suspend fun tryCacheData(request: Request, response: Response) {
        withContext(AppDispatchers.ioDispatcher) {
            if (isCacheEnabled()) {
                cache[request] = response
            }
        }
    }

    open suspend fun handleFetchSuccess(
        request: Request,
        response: Response,
        forceRefresh: Boolean,
        useFallback: Boolean,
        onSuccess: suspend (Response) -> Unit,
    ): Response {
        onSuccess(response)
        return response
    }

    open suspend fun handlePageFetchSuccess(
        request: Request,
        response: Response,
        page: PagedResponse<Response>,
        key: Int,
        onSuccess: suspend (PagedResponse<Response>) -> Unit,
    ): Response {
        onSuccess(page)
        // This inner response is what fetchPage later inserts into a PageStore.
        return page.response

    }


    private suspend fun tryGetPageResponse(
        handler: RequestSubmitter<Request, Response>?,
        request: Request,
        response: Response?,
        key: Int,
    ): PagedResponse<Response>? {
        return withContext(AppDispatchers.ioDispatcher) {
            // The type check smart-casts, so handle can be called with the page key.
            if (handler is RequestHandler) {
                handler.handle(
                    request,
                    response,
                    key
                )
            } else {
                null
            }
        }
    }

    private suspend fun tryInsertPageData(
        handler: Handler2<Request, Response>?,
        request: Request,
        response: Response?,
        key: Int,
    ) {
        withContext(AppDispatchers.ioDispatcher) {
            if (handler is PageStore) {
                handler.insertPage(request, response, key)
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 8
    }
}
