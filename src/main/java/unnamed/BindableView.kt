package unnamed

/** A view of the barcode screen that works on the screen's binding and is handed the item it shows. */
interface BindableView<T> {
    fun attachBinding(binding: CardPlatesBinding)

    fun onItem(data: T)
}
