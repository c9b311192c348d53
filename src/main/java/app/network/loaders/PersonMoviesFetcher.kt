/*
 * Runs loadPersonMovies on the IO dispatcher so its network call stays off the calling thread.
 */
package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchPersonMovies(viewModel: SeriesInfoViewModel, url: URL?) {
    withContext(Dispatchers.IO) {
        loadPersonMovies(viewModel, url)
    }
}
