package unnamed

// A list holder that shows its item through a data binding.
typealias BaseBindingViewHolder<T, DB> = ItemHolder<T, DB>

// The card holders hear their views' clicks as view events.
typealias ActionListener = ViewEventListener
