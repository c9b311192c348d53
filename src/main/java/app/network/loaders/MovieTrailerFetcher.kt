package app.network.loaders

import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchMovieTrailer(viewModel: OverviewViewModel, url: URL?) {
    // The blocking HTTP read runs on the IO dispatcher, not the caller's thread.
    withContext(Dispatchers.IO) {
        loadMovieTrailer(viewModel, url)
    }
}

// The screens use this name for a block that runs fetchMovieTrailer when launched or invoked.
fun MovieTrailerFetcher(viewModel: OverviewViewModel, url: URL?): suspend CoroutineScope.() -> Unit = { fetchMovieTrailer(viewModel, url) }
