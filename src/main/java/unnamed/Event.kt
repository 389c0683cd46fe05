package unnamed

// A one-time value with its text, as ResponseGate holds it.
typealias Event<T> = ResponseGate<T>
