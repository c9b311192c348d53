/*
 * Downloads the response at url as one string, turns each object in its results array into a
 * PersonSummary of id, profile path and name, and hands the list to the view model; every failure
 * ends at the same single post.
 */
package app.network.loaders

import app.model.PersonSummary
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import org.json.JSONObject

/**
 * Fetches a people search page and always publishes a list to moviePersons, which is empty on any
 * failure.
 */
suspend fun loadMoviePersonSearch(viewModel: TvSeriesEpisodesViewModel, url: URL?) {
    var data: String?
    val list = ArrayList<PersonSummary>()
    try {
        data = null
        // A null url makes this cast throw, which is caught, so an empty list is posted.
        val localURLConnection = url?.openConnection() as HttpURLConnection
        try {
            val s = java.util.Scanner(localURLConnection.inputStream)
            // With the \A delimiter, next() returns the whole stream as one token.
            s.useDelimiter("\\A")
            if ((s.hasNext())) {
                data = s.next()
            }
        } finally {
            localURLConnection.disconnect()
        }
        // Entries go into persons first and reach list only after the loop, so a throw midway
        // posts none of them.
        val persons = ArrayList<PersonSummary>()
        val json = JSONObject(data as String?)
        val results = json.optJSONArray("results")
        for (i in 0 until results.length()) {
            val res = results.optJSONObject(i)
            val id = res.optString("id")
            val name = res.optString("name")
            val img = res.optString("profile_path")
            persons.add(PersonSummary(id, img, name))
        }
        list.addAll(persons)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    viewModel?.moviePersons?.postValue(list)
}
