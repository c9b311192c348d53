/*
 * Runs the LoadTvSeriesEpisodeCoroutine built from the view model and both URLs on the IO
 * dispatcher, suspending until it finishes.
 */
package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.asSuspendBlock

suspend fun GetTvSeriesEpisodeContinuation(viewModel: TvSeriesEpisodeNetworkViewModel,primaryUrl: URL?,secondaryUrl: URL?){
    withContext(Dispatchers.IO, LoadTvSeriesEpisodeCoroutine(viewModel, primaryUrl, secondaryUrl).asSuspendBlock())
}
