/*
 * Fetches a show's extended record from the Trakt API and turns the response body into a result
 * through ApiParser.parseTraktRating. The request is made on the calling thread with no
 * suspension, and any failure along the way leaves the result null.
 */
package app.tvseries.tasks

import android.net.Uri
import androidx.preference.PreferenceManager
import app.model.PersonCredits
import app.network.tmdb.ApiParser
import com.briririx.allinfun.free.R
import com.briririx.allinfun.ui.TvSeriesDetailActivity
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Scanner

class TraktRatingFetch(
    private val activity: TvSeriesDetailActivity,
    private val tvSeriesId: String,
) {
    operator fun invoke(): PersonCredits? {
        val builtUrl = "https://api.trakt.tv/shows/$tvSeriesId"
        val builtUri = Uri.parse(builtUrl)
            .buildUpon()
            .appendQueryParameter("extended", "full")
            .build()
        // Stays null if the URL cannot be parsed; the cast below then throws, and the outer catch
        // returns null.
        var url: URL? = null
        try {
            url = URL(builtUri.toString())
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        var result: PersonCredits? = null
        try {
            val context = activity.baseContext
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            val connection = url?.openConnection() as HttpURLConnection
            connection.setRequestProperty("Content-type", "application/json")
            connection.setRequestProperty("trakt-api-version", "2")
            // The key is read from default preferences under the name held in a string resource; a
            // missing key sends an empty string.
            connection.setRequestProperty("trakt-api-key", pref.getString(context.getString(R.string.trakt_api_key2), ""))
            var response: String?
            try {
                val iStr = connection.inputStream
                val scanner = Scanner(iStr)
                // The start-of-input delimiter makes the whole body one token, so next() returns
                // it all; an empty body gives null, which is still passed to the parser.
                scanner.useDelimiter("\\A")
                response = if (scanner.hasNext()) {
                    scanner.next()
                } else {
                    null
                }
            } finally {
                // Disconnecting in finally releases the connection even when reading the body
                // throws.
                connection.disconnect()
            }
            val c = activity.baseContext!!
            result = ApiParser.parseTraktRating(response, c)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
