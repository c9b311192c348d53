/*
 * Builds request URLs for TMDB v3 endpoints and performs the GET that reads a response body as
 * text. Each builder reads the API key from default shared preferences under the key named by the
 * tmdb_api_key string resource, adds language en-US and usually the caller's page, then converts
 * the Uri to a java.net.URL, giving null if that conversion fails. LoadTvSeriesContinuation, for
 * one, passes such a URL to fetchBody on the IO dispatcher, since fetchBody blocks on the network.
 * The TmdbApi object re-exposes the same functions as static-callable members.
 */
package app.network.tmdb

import android.content.Context
import android.net.Uri
import androidx.preference.PreferenceManager
import com.briririx.allinfun.free.R
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Scanner

/**
 * The preference is read on every call, so a key changed in settings applies to the next URL
 * built.
 */
fun tvAiringTodayUrl(pageNum: String, context: Context): URL? {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var url: URL? = null
    // The page is passed through as text without checks; for pageNum "2" the query ends with
    // language=en-US&page=2, each value percent-encoded by appendQueryParameter.
    val builtUri: Uri =
        Uri.parse("https://api.themoviedb.org/3/tv/airing_today")
            .buildUpon()
            .appendQueryParameter("api_key", sharedPref.getString(context.getString(R.string.tmdb_api_key), ""))
            .appendQueryParameter("language", "en-US")
            .appendQueryParameter("page", pageNum)
            .build()
    // If URL rejects the string, the exception is only logged and null is returned; fetchBody
    // given that null fails on its cast instead of returning null.
    try {
        url = URL(builtUri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}

/**
 * Same shape as the other page builders, plus region=US, giving the order api_key, language,
 * region, page.
 */
fun nowPlayingMovieUrl(pageNum: String, context: Context): URL? {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var url: URL? = null
    val builtUri: Uri =
        Uri.parse("https://api.themoviedb.org/3/movie/now_playing")
            .buildUpon()
            .appendQueryParameter("api_key", sharedPref.getString(context.getString(R.string.tmdb_api_key), ""))
            .appendQueryParameter("language", "en-US")
            .appendQueryParameter("region", "US")
            .appendQueryParameter("page", pageNum)
            .build()
    try {
        url = URL(builtUri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}

/**
 * Differs from tvAiringTodayUrl only in the path segment.
 */
fun onTheAirTvUrl(pageNum: String, context: Context): URL? {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var url: URL? = null
    val builtUri: Uri =
        Uri.parse("https://api.themoviedb.org/3/tv/on_the_air")
            .buildUpon()
            .appendQueryParameter("api_key", sharedPref.getString(context.getString(R.string.tmdb_api_key), ""))
            .appendQueryParameter("language", "en-US")
            .appendQueryParameter("page", pageNum)
            .build()
    try {
        url = URL(builtUri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}

//Popular Movie Url
fun popularMovieUrl(pageNum: String, context: Context): URL? {
    // Same pattern as the other page builders: key, language, page, with no region parameter.
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var url: URL? = null
    val builtUri: Uri =
        Uri.parse("https://api.themoviedb.org/3/movie/popular")
            .buildUpon()
            .appendQueryParameter("api_key", sharedPref.getString(context.getString(R.string.tmdb_api_key), ""))
            .appendQueryParameter("language", "en-US")
            .appendQueryParameter("page", pageNum)
            .build()
    try {
        url = URL(builtUri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}


/**
 * Same parameters as popularMovieUrl; only the path differs.
 */
fun popularPersonUrl(pageNum: String, context: Context): URL? {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var url: URL? = null
    val builtUri: Uri =
        Uri.parse("https://api.themoviedb.org/3/person/popular")
            .buildUpon()
            .appendQueryParameter("api_key", sharedPref.getString(context.getString(R.string.tmdb_api_key), ""))
            .appendQueryParameter("language", "en-US")
            .appendQueryParameter("page", pageNum)
            .build()
    try {
        url = URL(builtUri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}


/**
 * TV counterpart of popularMovieUrl with identical parameters.
 */
fun popularTvUrl(pageNum: String, context: Context): URL? {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var url: URL? = null
    val builtUri: Uri =
        Uri.parse("https://api.themoviedb.org/3/tv/popular")
            .buildUpon()
            .appendQueryParameter("api_key", sharedPref.getString(context.getString(R.string.tmdb_api_key), ""))
            .appendQueryParameter("language", "en-US")
            .appendQueryParameter("page", pageNum)
            .build()
    try {
        url = URL(builtUri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}

/**
 * Same parameters as popularMovieUrl under the top_rated path.
 */
fun topRatedMovieUrl(pageNum: String, context: Context): URL? {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var url: URL? = null
    val builtUri: Uri =
        Uri.parse("https://api.themoviedb.org/3/movie/top_rated")
            .buildUpon()
            .appendQueryParameter("api_key", sharedPref.getString(context.getString(R.string.tmdb_api_key), ""))
            .appendQueryParameter("language", "en-US")
            .appendQueryParameter("page", pageNum)
            .build()
    try {
        url = URL(builtUri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}


/**
 * TV counterpart of topRatedMovieUrl.
 */
fun topRatedTvUrl(pageNum: String, context: Context): URL? {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var url: URL? = null
    val builtUri: Uri =
        Uri.parse("https://api.themoviedb.org/3/tv/top_rated")
            .buildUpon()
            .appendQueryParameter("api_key", sharedPref.getString(context.getString(R.string.tmdb_api_key), ""))
            .appendQueryParameter("language", "en-US")
            .appendQueryParameter("page", pageNum)
            .build()
    try {
        url = URL(builtUri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}

/**
 * Unlike the page builders, this sends no page parameter; for id "42" and season "3" the path is
 * /3/tv/42/season/3, and an empty season gives a trailing /season/.
 */
fun tvSeasonUrl(
    tvSeriesId: String,
    tvSeriesSeasonNum: String,
    context: Context
): URL? {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var url: URL? = null
    // The ids are interpolated before Uri.parse, so unlike query values they are not
    // percent-encoded.
    val builtUri: Uri = Uri.parse("https://api.themoviedb.org/3/tv/$tvSeriesId/season/$tvSeriesSeasonNum")
        .buildUpon()
        .appendQueryParameter("api_key", sharedPref.getString(context.getString(R.string.tmdb_api_key), ""))
        .appendQueryParameter("language", "en-US")
        .build()
    try {
        url = URL(builtUri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}

/**
 * Mirrors nowPlayingMovieUrl, including region=US; only the upcoming path segment differs.
 */
fun upcomingMovieUrl(pageNum: String, context: Context): URL? {
    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    var url: URL? = null
    val builtUri: Uri =
        Uri.parse("https://api.themoviedb.org/3/movie/upcoming")
            .buildUpon()
            .appendQueryParameter("api_key", sharedPref.getString(context.getString(R.string.tmdb_api_key), ""))
            .appendQueryParameter("language", "en-US")
            .appendQueryParameter("region", "US")
            .appendQueryParameter("page", pageNum)
            .build()
    try {
        url = URL(builtUri.toString())
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
    return url
}


//Make Http call using the url return string
fun fetchBody(url: URL?): String? {
    // The non-null cast throws when url is null, and also when the URL opens a non-HTTP
    // connection; an https URL yields an HttpsURLConnection, which passes.
    val urlConnection = url?.openConnection() as HttpURLConnection
    try {
        // Reading inputStream sends the GET and throws IOException for error statuses such as 404,
        // so callers get an exception, not the error body.
        val `is` = urlConnection.inputStream
        val s = Scanner(`is`)
        // \A matches only at the start of input, so the whole stream becomes one token and next()
        // returns the entire body.
        s.useDelimiter("\\A")
        // An empty body has no token, giving null rather than an empty string.
        return if (s.hasNext()) s.next() else null
    } finally {
        // Runs after the return and after any exception alike, releasing the connection either
        // way.
        urlConnection.disconnect()
    }
}

/**
 * The same builders and fetch under the name TmdbApi, for callers that qualify them with the class
 * name (Java statics and Kotlin object calls). Each member only delegates to the top-level function.
 */
object TmdbApi {
    @JvmStatic
    fun tvAiringTodayUrl(pageNum: String, context: Context): URL? = app.network.tmdb.tvAiringTodayUrl(pageNum, context)

    @JvmStatic
    fun nowPlayingMovieUrl(pageNum: String, context: Context): URL? = app.network.tmdb.nowPlayingMovieUrl(pageNum, context)

    @JvmStatic
    fun onTheAirTvUrl(pageNum: String, context: Context): URL? = app.network.tmdb.onTheAirTvUrl(pageNum, context)

    @JvmStatic
    fun popularMovieUrl(pageNum: String, context: Context): URL? = app.network.tmdb.popularMovieUrl(pageNum, context)

    @JvmStatic
    fun popularPersonUrl(pageNum: String, context: Context): URL? = app.network.tmdb.popularPersonUrl(pageNum, context)

    @JvmStatic
    fun popularTvUrl(pageNum: String, context: Context): URL? = app.network.tmdb.popularTvUrl(pageNum, context)

    @JvmStatic
    fun topRatedMovieUrl(pageNum: String, context: Context): URL? = app.network.tmdb.topRatedMovieUrl(pageNum, context)

    @JvmStatic
    fun topRatedTvUrl(pageNum: String, context: Context): URL? = app.network.tmdb.topRatedTvUrl(pageNum, context)

    @JvmStatic
    fun upcomingMovieUrl(pageNum: String, context: Context): URL? = app.network.tmdb.upcomingMovieUrl(pageNum, context)

    /**
     * This and getTvSeasonUrl share one target, so both names return the same URL.
     */
    @JvmStatic
    fun tvSeasonUrl(tvSeriesId: String, tvSeriesSeasonNum: String, context: Context): URL? =
        app.network.tmdb.tvSeasonUrl(tvSeriesId, tvSeriesSeasonNum, context)

    // TvSeriesSeasonsFragment calls the season builder by this name.
    @JvmStatic
    fun getTvSeasonUrl(tvSeriesId: String, tvSeriesSeasonNum: String, context: Context): URL? =
        app.network.tmdb.tvSeasonUrl(tvSeriesId, tvSeriesSeasonNum, context)

    /**
     * Both this and fetchTvSeries reach the same top-level fetchBody, with its cast and
     * error-status behaviour.
     */
    @JvmStatic
    fun fetchBody(url: URL?): String? = app.network.tmdb.fetchBody(url)

    // FetchAiringTodayTvSeriesPage fetches its page by this name.
    @JvmStatic
    fun fetchTvSeries(url: URL?): String? = app.network.tmdb.fetchBody(url)
}
