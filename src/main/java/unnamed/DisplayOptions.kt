package unnamed

/** How an image is shown once loaded: with or without a fade-in. */
class DisplayOptions {
    var fade: Boolean = false
        private set

    fun withFade(fade: Boolean): DisplayOptions {
        this.fade = fade
        return this
    }
}
