package unnamed

import java.util.HashSet

open class ResponseGate<T>(val content: T, val message: String? = null) {

    private val seenKeys: MutableSet<String> = HashSet<String>()

    // Hands out the content only once per token; later claims with the same token get null.
    fun claim(source: TokenSource): T? {
        val key = source.token()
        return if (seenKeys.contains(key)) null else content.apply {
            seenKeys.add(key)
        }
    }

    fun markSeen(source: TokenSource) {
        seenKeys.add(source.token())
    }
}
