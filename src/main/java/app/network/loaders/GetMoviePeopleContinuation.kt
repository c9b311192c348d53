/*
 * Moves loadMoviePersonSearch onto the IO dispatcher and suspends the caller until the search
 * returns.
 */
package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GetMoviePeopleContinuation(viewModel: TvSeriesEpisodesViewModel,url: URL?){
    withContext(Dispatchers.IO) {
        loadMoviePersonSearch(viewModel, url)
    }
}
