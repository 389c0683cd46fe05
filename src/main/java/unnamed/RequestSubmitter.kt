package unnamed

interface RequestSubmitter<Request, Response> {
    suspend fun submit(body: Request, savePaymentMethod: Boolean): Response
}
