package unnamed

interface RequestHandler<Request, Response> : Handler2<Request, Response>, Transport<Request, Response> {
    suspend fun handle(request: Request, response: Response, flags: Int)
}
