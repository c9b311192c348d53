/*
 * Reads the whole response at url, maps each entry of its results array to a MovieSummary of id,
 * title, poster path and release date, and posts the list to searchResults. A null url or a
 * missing results array throws inside the try, and an empty list is posted instead.
 */
package app.network.loaders

import app.model.MovieSummary
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import org.json.JSONObject

suspend fun loadMovieSearch(viewModel: MovieCollectionViewModel, url: URL?) {
    var data: String?
    val list = ArrayList<MovieSummary>()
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
        // Filled apart from list, so a failure partway through leaves list empty.
        val movies = ArrayList<MovieSummary>()
        val json = JSONObject(data as String?)
        val results = json.optJSONArray("results")
        // Absent fields do not throw, because optString substitutes a default.
        for (i in 0 until results.length()) {
            val res = results.optJSONObject(i)
            val id = res.optString("id")
            val title = res.optString("title")
            val poster = res.optString("poster_path")
            val date = res.optString("release_date")
            movies.add(MovieSummary(id, title, poster, date))
        }
        list.addAll(movies)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    viewModel?.searchResults?.postValue(list)
}
