/*
 * Fetches one page of TV series results, maps each entry to a TvSeriesSummary of id, name, poster
 * path and first air date, and posts the list through viewModel.seasons.
 */
package app.network.loaders

import app.model.TvSeriesSummary
import app.network.tmdb.fetchBody
import java.net.URL
import org.json.JSONObject

//Load TvSeries Coroutine
fun LoadTvSeriesContinuation(viewModel: NetworkViewModel, url: URL?) {
    val reviewsList: MutableList<TvSeriesSummary> = ArrayList()

    try {
        val jsonResponse = fetchBody(url)
        val list = ArrayList<TvSeriesSummary>()
        val root = JSONObject(jsonResponse)
        val tvSeriesArray = root.optJSONArray("results")

        for (i in 0 until tvSeriesArray.length()) {
            val movieResults = tvSeriesArray.optJSONObject(i)
            val id = movieResults.optString("id")
            val title = movieResults.optString("name")
            val imagePath = movieResults.optString("poster_path")
            val releaseDate = movieResults.optString("first_air_date")
            list.add(TvSeriesSummary(id, title, imagePath, releaseDate))
        }
        // Entries reach reviewsList only after the whole loop succeeds, so a failure midway, such
        // as a missing results array, posts an empty list rather than a partial one.
        reviewsList.addAll(list)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Runs after failures too, posting the empty list; nothing is posted if seasons is null.
    viewModel.seasons?.postValue(reviewsList)
}
