/*
 * Loads data for captured and hands it, with the list LiveData, to setValueSafely.
 */
package unnamed

internal suspend fun dataMapLambda(
    lbti: BaseListViewModel<Any?, Any?>,
    captured: Any?,
) {
    val lct5 = lbti.getListLiveData()
    val lct6 = lbti.loadData(captured)
    setValueSafely(lct5, lct6)
}
