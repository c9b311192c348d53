/*
 * Moves loadMovieTrailer onto the IO dispatcher so its blocking HTTP read leaves the caller's
 * thread free.
 */
package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchMovieTrailer(viewModel: OverviewViewModel, url: URL?) {
    withContext(Dispatchers.IO) {
        loadMovieTrailer(viewModel, url)
    }
}
