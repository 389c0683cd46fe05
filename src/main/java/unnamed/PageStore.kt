package unnamed

/** A local handler that also keeps the pages fetched from the source. */
interface PageStore<Request : Any, Response : Any> : Handler2<Request, Response> {
    suspend fun insertPage(request: Request, response: Response?, key: Int)
}
