/*
 * Runs the LoadMovieCoroutine built from the view model and both URLs on the IO dispatcher,
 * suspending until it finishes.
 */
package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.asSuspendBlock

//Load Movie detail Coroutine
suspend fun GetMovieContinuation(viewModel: MovieDetailNetworkViewModel,primaryUrl: URL?,secondaryUrl: URL?){
    withContext(Dispatchers.IO, LoadMovieCoroutine(viewModel, primaryUrl, secondaryUrl).asSuspendBlock())
}
