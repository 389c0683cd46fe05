/*
 * Joins Handler2 and Transport and adds a suspending handle that returns a PagedResponse or null.
 */
package unnamed

interface RequestHandler<Request : Any, Response : Any> : Handler2<Request, Response>, Transport<Request, Response> {
    suspend fun handle(request: Request, response: Response?, flags: Int): PagedResponse<Response>?
}
