/*
 * Requests a movie's Trakt record with extended=full, reads the API key from default shared
 * preferences, and returns the parsed result, or null after any failure. It blocks, so callers run
 * it off the main thread, as displayTraktRating does.
 */
package app.tvseries.tasks

import android.net.Uri
import androidx.preference.PreferenceManager
import app.model.PersonCredits
import app.network.tmdb.ApiParser
import com.briririx.allinfun.free.R
import com.briririx.allinfun.ui.MovieDetailActivity
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Scanner

internal fun MovieDetailActivity.fetchTraktRating(movieId: String): PersonCredits? {
    var traktRatingHandler: PersonCredits? = null
    val uri =
        Uri.parse("https://api.trakt.tv/movies/" + movieId).buildUpon().appendQueryParameter("extended", "full")
            .build()
    var url: URL? = null
    try {
        url = URL(uri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }

    try {
        // Fetch data
        val context = baseContext
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // If the URL failed to build, url is null and this cast throws, which the outer catch
        // turns into a null result.
        val httpClient = url?.openConnection() as HttpURLConnection
        httpClient.setRequestProperty("Content-type", "application/json")
        httpClient.setRequestProperty("trakt-api-version", "2")
        val apiCode = prefs.getString(baseContext.getString(R.string.trakt_api_key2), "")
        httpClient.setRequestProperty("trakt-api-key", apiCode)

        var result: String? = null
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body, and an empty body yields null.
            val s = Scanner(httpClient.inputStream).useDelimiter("\\A")
            result = if (s.hasNext()) s.next() else null
        } finally {
            // Disconnects even when reading throws.
            httpClient.disconnect()
        }

        val context1 = baseContext
        traktRatingHandler = ApiParser.parseTraktRating(
            result, context1
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return traktRatingHandler
}
