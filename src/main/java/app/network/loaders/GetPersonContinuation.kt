/*
 * Runs the LoadPersonCoroutine built from the view model and both URLs on the IO dispatcher,
 * suspending until done.
 */
package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.asSuspendBlock

suspend fun GetPersonContinuation(viewModel: TvSeriesDetailViewModel,primaryUrl: URL?,secondaryUrl: URL?){
    withContext(Dispatchers.IO, LoadPersonCoroutine(viewModel, primaryUrl, secondaryUrl).asSuspendBlock())
}
