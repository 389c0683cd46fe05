package unnamed

interface ActionCallbacks {
    fun onPrepare()
    fun onExecute()
    fun onFinish()
}
