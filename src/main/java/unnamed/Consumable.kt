package unnamed

/** A value handed out once per observer (see [ResponseGate]). */
typealias Consumable<T> = ResponseGate<T>
