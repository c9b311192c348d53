/*
 * Maps a numeric action id to one of nine outside actions for the movie detail screen:
 * soundtracks, sharing, social pages, streaming search, homepage, Google search and the IMDb page.
 * Each click reads the activity's fields at that moment, so the result depends on whether the
 * movie details have loaded yet. Each action builds an Intent, starts it through the activity, and
 * shows a toast when the data is missing or no app can open it.
 */
package com.briririx.allinfun.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.briririx.allinfun.free.R
import app.search.SearchTerms.searchTerms
import java.net.URLEncoder
import java.util.Locale

/**
 * actionId picks the branch in onClick; activity supplies the ids, title and the context used to
 * start intents and show toasts.
 */
class ActionClickListener(val actionId: Int, val activity: MovieDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only ids 0 to 8 are handled; any other id throws IllegalStateException on the first
        // click, not at construction.
        when (actionId){
            0 -> {
                // A missing id can be null, empty or the literal text "null"; all three count as
                // missing here and in the other branches.
                if (activity.imdbId != null && activity.imdbId != "null" && activity.imdbId != "") {
                    val allSoundTracksUrlString = "https://www.imdb.com/title/" + activity.imdbId + "/soundtrack"
                    val soundtrackWebIntent = Intent(Intent.ACTION_VIEW)
                    soundtrackWebIntent.data = Uri.parse(allSoundTracksUrlString)
                    // ActivityNotFoundException means no installed app handles the web intent, so
                    // a generic view error is shown instead of crashing.
                    try {
                        activity.startActivity(soundtrackWebIntent)
                    }
                    catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, activity.getString(R.string.viewError), Toast.LENGTH_SHORT).show()
                    }
                }
                else Toast.makeText(activity, activity.getString(R.string.noImdbLinkError), Toast.LENGTH_SHORT).show()
            }
            1 -> {
                // Assigned exactly once in whichever branch runs, and that value is also the
                // branch result used as descToShare.
                val shareDesc: String?
                val descToShare = if (activity.imdbId != null && activity.imdbId != "null" && activity.imdbId != ""){
                    // The shared text is the title, a movie link, a blank line, the sent-via line
                    // and the store link, each on its own line.
                    shareDesc = StringBuilder()
                            .append(activity.movieTitle)
                            .append("\n")
                            .append("https://www.imdb.com/title/")
                            .append(activity.imdbId)
                            .append("\n\n")
                            .append(activity.getString(R.string.sentVia))
                            .append("\n")
                            .append("https://play.google.com/store/apps/details?id=com.briririx.allinfun.free")
                            .toString()
                    shareDesc
                } else{
                    // Without an IMDb id the link falls back to the TMDB movie page, built from
                    // the intent's movieId, which is always present at this point.
                    shareDesc = StringBuilder()
                            .append(activity.movieTitle)
                            .append("\n")
                            .append("https://www.themoviedb.org/movie/")
                            .append(activity.movieId)
                            .append("\n\n")
                            .append(activity.getString(R.string.sentVia))
                            .append("\n")
                            .append("https://play.google.com/store/apps/details?id=com.briririx.allinfun.free")
                            .toString()
                    shareDesc
                }
                // A plain-text SEND intent wrapped in a chooser lets the user pick any app that
                // accepts shared text.
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, descToShare)
                try {
                    activity.startActivity(Intent.createChooser(share, "Share"))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, activity.getString(R.string.shareError), Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                if (activity.facebookId != null && activity.facebookId != "null" && activity.facebookId != "") {
                    // Both intents are built up front: the app deep link is tried first and the
                    // plain web page is used only if no app handles it.
                    val fbScheme = Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/" + activity.facebookId))
                    val fbAddress = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + activity.facebookId))
                    try {
                        activity.startActivity(fbScheme)
                    } catch (e: ActivityNotFoundException) {
                        activity.startActivity(fbAddress)
                    }
                }
                else Toast.makeText(activity, activity.getString(R.string.noFacebookPageError), Toast.LENGTH_SHORT).show()
            }
            3 -> {
                if (activity.instagramId != null && activity.instagramId != "null" && activity.instagramId != "") {
                    // The "_u" path is tried first; the plain profile address is the fallback when
                    // it cannot be opened.
                    val instagramScheme = Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/_u/" + activity.instagramId))
                    val instagramAddress = Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + activity.instagramId))
                    try {
                        activity.startActivity(instagramScheme)
                    } catch (e: ActivityNotFoundException) {
                        activity.startActivity(instagramAddress)
                    }
                }
                else Toast.makeText(activity, activity.getString(R.string.noInstagramPageError), Toast.LENGTH_SHORT).show()
            }
            4 -> {
                if (activity.twitterId != null && activity.twitterId != "null" && activity.twitterId != "") {
                    // The app's screen_name scheme is tried first, then the web profile.
                    val twitterScheme = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + activity.twitterId))
                    val twitterAddress = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + activity.twitterId))
                    try {
                        activity.startActivity(twitterScheme)
                    } catch (e: ActivityNotFoundException) {
                        activity.startActivity(twitterAddress)
                    }
                }
                else Toast.makeText(activity, activity.getString(R.string.noTwitterPageError), Toast.LENGTH_SHORT).show()
            }
            5 -> {
                // The lowercased device country, for example "US" becoming "us", is matched
                // against the first element of each searchTerms pair, and the second element
                // becomes the path segment; no match yields ("none", "none").
                val searchTermIsoCode = searchTerms.firstOrNull{it.first == Locale.getDefault().country.lowercase(Locale.getDefault())} ?: Pair("none", "none")
                // A country with no entry cannot build a search address, so only the error toast
                // is shown.
                if (searchTermIsoCode.second == "none") {
                    Toast.makeText(activity, activity.getString(R.string.just_watch_error), Toast.LENGTH_SHORT).show()
                }
                else {
                    // The title is URL-encoded as UTF-8, so "Up Close" becomes "Up+Close" in the
                    // query.
                    val justwatchMovieUrl = "https://www.justwatch.com/" + Locale.getDefault().country.lowercase(Locale.getDefault()) + "/" +
                            searchTermIsoCode.second + "?q=" + URLEncoder.encode(activity.movieTitle, "UTF-8")
                    val justwatchIntent = Intent(Intent.ACTION_VIEW)
                    justwatchIntent.data = Uri.parse(justwatchMovieUrl)
                    try {
                        activity.startActivity(justwatchIntent)
                    }
                    catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, activity.getString(R.string.viewError), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            6 -> {
                if (activity.homepage != null && activity.homepage != "null" && activity.homepage != "") {
                    // The homepage text is parsed as it stands; it is not checked as a web address
                    // before starting the intent.
                    val webpage = Uri.parse(activity.homepage)
                    val goToHomepage = Intent(Intent.ACTION_VIEW, webpage)
                    try {
                        activity.startActivity(goToHomepage)
                    }
                    catch (e: ActivityNotFoundException){
                        Toast.makeText(activity, activity.getString(R.string.viewError), Toast.LENGTH_SHORT).show()
                    }
                }
                else Toast.makeText(activity, activity.getString(R.string.noHomepageError), Toast.LENGTH_SHORT).show()
            }
            7 -> {
                // The title is encoded the same way as in the streaming search, so spaces become
                // "+".
                val searchTerm = "https://www.google.com/search?q=" + URLEncoder.encode(activity.movieTitle, "UTF-8")
                val searchOnGoogle = Intent(Intent.ACTION_VIEW, Uri.parse(searchTerm))
                try {
                    activity.startActivity(searchOnGoogle)
                }
                catch (e: ActivityNotFoundException){
                    Toast.makeText(activity, activity.getString(R.string.viewError), Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                val searchIntent = Intent(Intent.ACTION_VIEW)
                // With an id the IMDb title page is opened directly; without one, the raw title
                // takes the id's place in the path.
                if (activity.imdbId != null && activity.imdbId != "null" && activity.imdbId != ""){
                    val searchImdb = "https://www.imdb.com/title/" + activity.imdbId
                    searchIntent.data = Uri.parse(searchImdb)
                }
                else {
                    val searchImdb = "https://www.imdb.com/title/" + activity.movieTitle
                    searchIntent.data = Uri.parse(searchImdb)
                }
                try {
                    activity.startActivity(searchIntent)
                }
                catch (e: ActivityNotFoundException){
                    Toast.makeText(activity, activity.getString(R.string.viewError), Toast.LENGTH_SHORT).show()
                }
            }
            else -> throw IllegalStateException()
        }
    }
}
