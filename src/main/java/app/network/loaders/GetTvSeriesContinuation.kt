/*
 * Moves the blocking LoadTvSeriesContinuation call onto the IO dispatcher and suspends until it
 * returns.
 */
package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//Load TvSeries Coroutine
suspend fun getTvSeriesContinuation(viewModel: NetworkViewModel, url: URL?){
    withContext(Dispatchers.IO) {
        LoadTvSeriesContinuation(viewModel, url)
    }
}
