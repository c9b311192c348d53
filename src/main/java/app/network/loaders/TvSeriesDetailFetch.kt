/*
 * Runs the block built from TvSeriesDetailFetchCoroutine with the view model and both URLs on the
 * IO dispatcher, suspending the caller until it completes.
 */
package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.asSuspendBlock

class TvSeriesDetailFetch(
    private val viewModel: TvSeriesPersonNetworkViewModel,
    private val listUrl: URL?,
    private val detailUrl: URL?
) {
    suspend fun fetch() {
        withContext(Dispatchers.IO, TvSeriesDetailFetchCoroutine(viewModel, listUrl, detailUrl).asSuspendBlock())
    }
}
