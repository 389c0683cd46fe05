package unnamed

/**
 * How a service's answers are wrapped: the header values each request carries and the transform that takes the
 * result out of an answer's envelope (or refuses the answer by throwing).
 */
class EnvelopeProcessor<Envelope> {
    val nameMappers = mutableListOf<() -> String>()
    val headerPairs = mutableListOf<() -> Pair<String, String?>>()
    var transform: ((Envelope?) -> Any?)? = null
        private set

    fun addNameMapper(mapper: () -> String) {
        nameMappers += mapper
    }

    fun matchesPairs(pair: () -> Pair<String, String?>) {
        headerPairs += pair
    }

    fun parser(): ((Envelope?) -> Any?)? = transform

    fun updateTransform(transform: (Envelope?) -> Any?) {
        this.transform = transform
    }
}
