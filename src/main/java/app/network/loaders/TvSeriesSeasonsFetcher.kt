package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchTvSeriesSeasons(viewModel: TvSeriesSeasonsNetworkViewModel, url: URL, fallbackUrl: URL) {
    // The blocking HTTP read runs on the IO dispatcher, not the caller's thread.
    withContext(Dispatchers.IO) {
        loadTvSeriesSeasons(viewModel, url, fallbackUrl)
    }
}
