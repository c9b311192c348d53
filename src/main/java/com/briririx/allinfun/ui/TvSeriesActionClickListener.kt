/*
 * Turns a tap on one of the TV series detail screen's action views into an outgoing Intent:
 * sharing text, opening the seasons screen, or opening a social, streaming-guide, search,
 * homepage, IMDb or soundtrack page. The constructor's action code picks the branch in onClick,
 * and every branch reads its data from the owning TvSeriesDetailActivity. Branches 1 to 5 return
 * on every path they handle themselves. Branches 6, 7, 8, 9 and 0 return only once an activity
 * starts; otherwise they fall through to one shared toast whose message comes from errorText.
 */
package com.briririx.allinfun.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.search.SearchTerms
import com.briririx.allinfun.free.R
import java.net.URLEncoder
import java.util.Locale

/**
 * The action code is fixed when the listener is built, so each view needs its own instance; owner
 * must be a TvSeriesDetailActivity at click time.
 */
class TvSeriesActionClickListener(private val action: Int, private val owner: Any) : View.OnClickListener {
    /**
     * Message resource for the shared failure toast; onClick resets it to viewError before any
     * branch, and a branch that finds its data missing overwrites it.
     */
    private var errorText = -1

    /**
     * The cast runs on every access, so a click throws ClassCastException if owner is any other
     * type.
     */
    private val detail: TvSeriesDetailActivity
        get() = owner as TvSeriesDetailActivity

    /**
     * An id counts as missing when it is null, empty, or the literal text "null", and each branch
     * checks it that way before building a URL.
     */
    override fun onClick(v: View) {
        errorText = R.string.viewError
        when (this.action) {
            1 -> {
                val i2 = Intent("android.intent.action.SEND")
                val sb = StringBuilder()
                val imdb = detail!!.imdbId
                // Shares an IMDb title link when an IMDb id is known and a themoviedb.org link
                // built from the series id otherwise; both bodies end with the sentVia text and
                // the store link.
                if (imdb == null || imdb == "null" || imdb == "") {
                    sb.append(TvSeriesDetailActivity.getTvSeriesTitle(detail))
                    sb.append("\n")
                    sb.append("https://www.themoviedb.org/tv/")
                    sb.append(TvSeriesDetailActivity.getTvSeriesId(detail!!))
                    sb.append("\n\n")
                    sb.append(detail!!.getString(R.string.sentVia))
                    sb.append("\n")
                    sb.append("https://play.google.com/store/apps/details?id=com.briririx.allinfun.free")
                } else {
                    sb.append(TvSeriesDetailActivity.getTvSeriesTitle(detail))
                    sb.append("\n")
                    sb.append("https://www.imdb.com/title/")
                    sb.append(detail!!.imdbId)
                    sb.append("\n\n")
                    sb.append(detail!!.getString(R.string.sentVia))
                    sb.append("\n")
                    sb.append("https://play.google.com/store/apps/details?id=com.briririx.allinfun.free")
                }
                // The title and links go in EXTRA_TEXT as plain text, and the chooser lets the
                // user pick the target app.
                i2.type = "text/plain"
                i2.putExtra("android.intent.extra.TEXT", sb.toString())
                try {
                    detail!!.startActivity(Intent.createChooser(i2, "Share"))
                    return
                } catch (ignored: ActivityNotFoundException) {
                    Toast.makeText(detail, detail!!.getString(R.string.shareError), 0).show()
                    return
                }

            }
            2 -> {
                val seasonsIntent = Intent(detail, TvSeriesSeasonsActivity::class.java)
                // The seasons screen gets the series id, the title, and the season count copied as
                // text from the detail screen's TextView, so that view must already be filled in.
                seasonsIntent.putExtra(detail!!.getString(R.string.tv_series_seasons_intent_key), TvSeriesDetailActivity.getTvSeriesId(detail!!))
                seasonsIntent.putExtra(detail!!.getString(R.string.tv_series_seasons_intent_key_name), TvSeriesDetailActivity.getTvSeriesTitle(detail))
                seasonsIntent.putExtra(detail!!.getString(R.string.tv_series_seasons_intent_key_num_seasons), detail!!.findViewById<TextView>(R.id.detailTvSeriesNumOfSeasonsText).text.toString())
                detail!!.startActivity(seasonsIntent)
                return
            }
            3 -> {
                val facebook = detail!!.facebookId
                if (facebook == null || facebook == "null" || facebook == "") {
                    Toast.makeText(detail, detail!!.getString(R.string.noFacebookPageErrorTvSeries), 0).show()
                    return
                }
                // Tries the Facebook app's deep link first; if no activity handles it, the catch
                // opens the same page in a browser.
                val facebookIntent = Intent("android.intent.action.VIEW", Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/$facebook"))
                val webIntent = Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/$facebook"))
                try {
                    detail!!.startActivity(facebookIntent)
                    return
                } catch (ignored: ActivityNotFoundException) {
                    detail!!.startActivity(webIntent)
                    return
                }

            }
            4 -> {
                val instagram = detail!!.instagramId
                if (instagram == null || instagram == "null" || instagram == "") {
                    Toast.makeText(detail, detail!!.getString(R.string.noInstagramPageErrorTvSeries), 0).show()
                    return
                }
                // The _u path is tried first, and the catch falls back to the plain profile URL.
                val instagramIntent = Intent("android.intent.action.VIEW", Uri.parse("https://instagram.com/_u/$instagram"))
                val webIntent = Intent("android.intent.action.VIEW", Uri.parse("https://instagram.com/$instagram"))
                try {
                    detail!!.startActivity(instagramIntent)
                    return
                } catch (ignored: ActivityNotFoundException) {
                    detail!!.startActivity(webIntent)
                    return
                }

            }
            5 -> {
                // The screen name is the series' twitter id, which the activity keeps in
                // loadedPersonName.
                val twitter = detail!!.loadedPersonName
                if (twitter == null || twitter == "null" || twitter == "") {
                    Toast.makeText(detail, detail!!.getString(R.string.noTwitterPageErrorTvSeries), 0).show()
                    return
                }
                // Uses the app scheme first and the web profile as the fallback.
                val twitterIntent = Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=$twitter"))
                val webIntent = Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/$twitter"))
                try {
                    detail!!.startActivity(twitterIntent)
                    return
                } catch (ignored: ActivityNotFoundException) {
                    detail!!.startActivity(webIntent)
                    return
                }

            }
            6 -> {
                // Example: device country "DE" becomes "de", and if SearchTerms holds ("de", "X")
                // the loop sets locale to "X".
                val formattedLocale = Locale.getDefault().country.lowercase(Locale.getDefault())
                // Look up the JustWatch path for the device's country; the first match wins
                var locale = "none"
                for (kv in SearchTerms.searchTerms) {
                    if (kv.first == formattedLocale) {
                        locale = kv.second
                        break
                    }
                }
                // With no match, nothing is launched and the toast shows just_watch_error.
                if (locale == "none") {
                    errorText = R.string.just_watch_error
                } else {
                    val formattedUrl = "https://www.justwatch.com/" + Locale.getDefault().country.lowercase(Locale.getDefault()) + "/" + locale + "?q=" + URLEncoder.encode(TvSeriesDetailActivity.getTvSeriesTitle(detail), "UTF-8")
                    val justWatchIntent = Intent(Intent.ACTION_VIEW)
                    justWatchIntent.data = Uri.parse(formattedUrl)
                    try {
                        detail!!.startActivity(justWatchIntent)
                        return
                    } catch (ignored: ActivityNotFoundException) {
                    }

                }
            }
            7 -> {
                val homepage = detail!!.homepageUrl
                // A missing homepage sets noHomepageErrorTv; a homepage that no activity can open
                // keeps viewError.
                if (homepage == null || homepage == "null" || homepage == "") {
                    errorText = R.string.noHomepageErrorTv
                } else {
                    val uri = Uri.parse(homepage)
                    val homepageIntent = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        detail!!.startActivity(homepageIntent)
                        return
                    } catch (ignored: ActivityNotFoundException) {
                    }

                }
            }
            8 ->
                try {
                    // Opens a web search for the encoded title; if nothing can handle it, the
                    // catch falls through to the viewError toast.
                    detail!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + URLEncoder.encode(TvSeriesDetailActivity.getTvSeriesTitle(detail), "UTF-8"))))
                    return
                } catch (ignored: ActivityNotFoundException) {
                }
            9 ->
                try {
                    val imdb = detail!!.imdbId
                    if (imdb == null || imdb == "null" || imdb == "") {
                        detail!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.imdb.com/find?q=" + URLEncoder.encode(TvSeriesDetailActivity.getTvSeriesTitle(detail), "UTF-8") + "&ref_=nv_sr_sm")))
                    } else {
                        detail!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.imdb.com/title/$imdb")))
                    }
                    return
                } catch (ignored: ActivityNotFoundException) {
                }
            0 -> {
                // Action 0 needs an IMDb id and opens that title's soundtrack page; without an id
                // the toast shows noImdbLinkErrorTv.
                val imdbId = detail!!.imdbId
                if (imdbId == null || imdbId == "null" || imdbId == "") {
                    errorText = R.string.noImdbLinkErrorTv
                } else {
                    val imdbLink = "https://www.imdb.com/title/$imdbId/soundtrack"
                    val imdbIntent = Intent(Intent.ACTION_VIEW)
                    imdbIntent.data = Uri.parse(imdbLink)
                    try {
                        detail!!.startActivity(imdbIntent)
                        return
                    } catch (ignored: ActivityNotFoundException) {
                    }

                }
            }
            else -> throw NullPointerException()
        }
        // Reached only by branches 6, 7, 8, 9 and 0 when they launched nothing, and it shows
        // whichever message errorText holds at that point.
        Toast.makeText(detail, detail!!.getString(errorText), 0).show()
    }
}
