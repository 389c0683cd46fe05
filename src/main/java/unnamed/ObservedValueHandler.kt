package unnamed

import androidx.lifecycle.Observer

// Hands each ResponseGate's content to block once per token source, with the gate's message.
class ObservedValueHandler<T>(
    private val responseObserver: TokenSource,
    private val block: (T, String) -> Unit
) : Observer<ResponseGate<T>> {
    val owner: TokenSource get() = responseObserver

    override fun onChanged(value: ResponseGate<T>) {
        value.claim(responseObserver)?.let { block(it, value.message ?: "") }
    }
}
