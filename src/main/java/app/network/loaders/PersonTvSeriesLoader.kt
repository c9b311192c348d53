/*
 * Downloads the whole response body from url, parses it into a Person via ApiParser, and posts it
 * through personTvSeries only when parsing yields a non-null value.
 */
package app.network.loaders

import app.model.Person
import app.network.tmdb.ApiParser
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Scanner

class PersonTvSeriesLoader(
    private val viewModel: PersonViewModel,
    private val url: URL?
) {

    fun load() {
        var person: Person? = null
        try {
            // A null url makes this cast throw, so the catch prints it and nothing is posted.
            val urlConnection = url?.openConnection() as HttpURLConnection

            val response = try {
                val `in`: InputStream = urlConnection.inputStream
                // "\\A" makes the scanner return the whole response body as one token
                val s = Scanner(`in`).useDelimiter("\\A")
                if (s.hasNext()) s.next() else null
            } finally {
                // Runs even if reading fails, releasing the connection before parsing.
                urlConnection.disconnect()
            }

            person = ApiParser.parse(response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        person?.let {
            viewModel.personTvSeries?.postValue(it)
        }
    }
}
