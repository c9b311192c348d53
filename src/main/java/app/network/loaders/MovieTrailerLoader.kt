package app.network.loaders

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

suspend fun loadMovieTrailer(viewModel: OverviewViewModel, url: URL?) {
    try {
        var data: String? = null
        val localURLConnection = url?.openConnection() as HttpURLConnection
        try {
            val s = java.util.Scanner(localURLConnection.inputStream)
            s.useDelimiter("\\A")
            if ((s.hasNext())) {
                data = s.next()
            }
        } finally {
            // Disconnect runs even when reading throws.
            localURLConnection.disconnect()
        }
        val json = JSONObject(data as String?)
        val results = json.optJSONArray("results")
        // No results gives an empty key. A missing results array throws and is caught, and
        // overview is then cleared to an empty key.
        val key = if (results.length() != 0) results.optJSONObject(0).optString("key") else ""
        if (key != null) {
            viewModel?.overview?.postValue(key)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel?.overview?.postValue("")
    }
}
