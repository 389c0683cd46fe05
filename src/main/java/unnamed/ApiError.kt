package unnamed

/** An answer that cannot be used (the barcode is not fetched while refreshing or without the memory cache). */
class ApiError(message: String? = null) : Exception(message)
