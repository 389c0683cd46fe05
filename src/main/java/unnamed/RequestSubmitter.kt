/*
 * Declares a suspending submission of a request body with a save-payment-method flag, returning a
 * response.
 */
package unnamed

interface RequestSubmitter<in Request, out Response> {
    suspend fun submit(body: Request, savePaymentMethod: Boolean): Response
}
