/*
 * Downloads the response at url and gives the raw text to ApiParser.parseMovieSearchResult,
 * posting the parsed result to personMovies.
 */
package app.network.loaders

import app.model.MovieSearchResult
import app.network.tmdb.ApiParser
import java.net.HttpURLConnection
import java.net.URL

suspend fun loadPersonMovies(viewModel: SeriesInfoViewModel, url: URL?) {
    var data: String?
    var info: MovieSearchResult? = null
    try {
        data = null
        val localURLConnection = url?.openConnection() as HttpURLConnection
        try {
            val s = java.util.Scanner(localURLConnection.inputStream)
            s.useDelimiter("\\A")
            if ((s.hasNext())) {
                data = s.next()
            }
        } finally {
            localURLConnection.disconnect()
        }
        info = ApiParser.parseMovieSearchResult(data)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Unlike the list loaders, a failed request or a null parse posts nothing, so observers keep
    // their previous value.
    if (info != null) {
        viewModel?.personMovies?.postValue(info)
    }
}
