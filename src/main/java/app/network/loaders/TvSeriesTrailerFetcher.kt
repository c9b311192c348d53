package app.network.loaders

import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchTvSeriesTrailer(viewModel: TextViewModel, url: URL?) {
    // The blocking HTTP read runs on the IO dispatcher, not the caller's thread.
    withContext(Dispatchers.IO) {
        loadTvSeriesTrailer(viewModel, url)
    }
}

// The screens use this name for a block that runs fetchTvSeriesTrailer when launched or invoked.
fun TvSeriesTrailerFetcher(viewModel: TextViewModel, url: URL?): suspend CoroutineScope.() -> Unit = { fetchTvSeriesTrailer(viewModel, url) }
