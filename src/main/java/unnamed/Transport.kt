package unnamed

/** Marks a request handler that carries requests of one type and answers of another. */
interface Transport<Request, Response>
