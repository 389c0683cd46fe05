/*
 * A RequestSubmitter that can also suspend to handle a request together with its response.
 */
package unnamed

interface Handler2<Request : Any, Response : Any> : RequestSubmitter<Request, Response> {

    suspend fun handle(requestType: Request, response: Response)

}
