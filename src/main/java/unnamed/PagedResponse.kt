/*
 * Pairs one response with a flag telling whether it is the final page.
 */
package unnamed

data class PagedResponse<Response>(val response: Response, val isLastPage: Boolean)
