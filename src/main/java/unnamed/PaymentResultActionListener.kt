package unnamed

interface PaymentResultActionListener {
    fun onActionPrepare()
    fun onActionExecute()
    fun onActionFinish()
}
