/*
 * Starts a fresh fetch: it cancels pending page loads, records the request, marks loading, then
 * lets the data source fetch, routing results to fetchDataValueLambda and exceptions to
 * onFetchError.
 */
package unnamed

internal suspend fun fetchDataLambda(
    lbti: BaseListViewModel<Any?, Any?>,
    captured: Any?,
    z: Boolean,
) {
    // Reset every pending page and cancel the job that was loading it
    for (entry in lbti.getJobMap().entries) {
        entry.key.value = PagingResult.cancelled()
        entry.value.cancel()
    }
    lbti.setCurrentRequest(captured)
    lbti.setJob(null)
    val lct2 = lbti.getLoadingLiveData()
    // Loading is set before fetching, so it is already showing if fetch throws.
    lct2.value = FetchResultState.loading()
    try {
        val laua = lbti.getDataSource()
        val z8 = lbti.isAutoRefresh()
        val function: suspend (Any?) -> Unit = { value -> fetchDataValueLambda(lbti, captured, lct2, value) }
        laua.fetch(captured, z, z8, function)
    } catch (exception: Exception) {
        lbti.onFetchError(exception, lct2)
    }
}
