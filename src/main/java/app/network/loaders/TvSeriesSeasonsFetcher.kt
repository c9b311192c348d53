/*
 * Builds a TvSeriesSeasonsFetchCoroutine from both URLs and runs it on the IO dispatcher through
 * asSuspendBlock.
 */
package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.asSuspendBlock

suspend fun fetchTvSeriesSeasons(viewModel: MovieDetailViewModel, url: URL?, fallbackUrl: URL?) {
    withContext(Dispatchers.IO, TvSeriesSeasonsFetchCoroutine(viewModel, url, fallbackUrl).asSuspendBlock())
}
