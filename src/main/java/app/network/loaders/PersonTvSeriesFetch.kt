/*
 * Runs the blocking PersonTvSeriesLoader on the IO dispatcher so a coroutine can await it without
 * blocking.
 */
package app.network.loaders

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersonTvSeriesFetch(
    private val viewModel: PersonViewModel,
    private val url: URL?
) {
    suspend fun fetch() {
        withContext(Dispatchers.IO) {
            PersonTvSeriesLoader(viewModel, url).load()
        }
    }
}
