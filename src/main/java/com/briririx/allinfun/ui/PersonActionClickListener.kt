/*
 * Handles clicks for the person page's action buttons, choosing one of six actions by the integer
 * code given at construction. Every action reads its data from the MoviePersonActivity it holds:
 * the IMDb id, the name, the id and the social handles. Most actions build an Intent and start it
 * from that activity. When no handler is found they either show a toast or, for the social links,
 * retry with a plain web URL. Codes 0 to 5 map to IMDb, share, Facebook, Instagram, Twitter and
 * Google search.
 */
package com.briririx.allinfun.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import com.briririx.allinfun.free.R

import java.net.URLEncoder

/**
 * The host's fields are read at click time, not at construction, so values that arrive later from
 * person details are picked up.
 */
class PersonActionClickListener(private val actionType: Int, private val host: MoviePersonActivity) :
        View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // An id that is null, empty or the text "null" counts as absent. The profile URL
                // is used when an id is present; otherwise an IMDb search for the URL-encoded
                // person name is used.
                val url: String = if (!host.personImdbId.isNullOrEmpty() && host.personImdbId != "null" && host.personImdbId != "") {
                    "https://www.imdb.com/name/${host.personImdbId}"
                } else {
                    "https://www.imdb.com/find?q=" + URLEncoder.encode(host.personName, "UTF-8")
                }
                val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
                try {
                    host.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                            host, host.getString(R.string.viewError),
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
            1 -> {
                // The shared text is the name, a profile link, the localized sentVia line and a
                // store link. The link points at IMDb when an id is known and at the themoviedb
                // person page otherwise.
                val url: String = if (!host.personImdbId.isNullOrEmpty() && host.personImdbId != "null" && host.personImdbId != "") {
                    StringBuilder().append(host.personName).append("\n")
                            .append("https://www.imdb.com/name/")
                            .append(host.personImdbId)
                            .append("\n\n").append(host.getString(R.string.sentVia)).append("\n")
                            .append("https://play.google.com/store/apps/details?id=com.example.app")
                            .toString()
                } else {
                    StringBuilder().append(host.personName).append("\n")
                            .append("https://www.themoviedb.org/person/")
                            .append(host.personId).append("\n\n")
                            .append(host.getString(R.string.sentVia)).append("\n")
                            .append("https://play.google.com/store/apps/details?id=com.example.app")
                            .toString()
                }
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, url)
                try {
                    // A chooser lets the user pick the target app for the plain-text share.
                    host.startActivity(Intent.createChooser(share, "Share"))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                            host, host.getString(R.string.shareError),
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> if (host.facebookId.isNullOrEmpty() || host.facebookId == "null" || host.facebookId == ""
            ) {
                Toast.makeText(
                        host, host.getString(R.string.noFacebookPageErrorPerson),
                        Toast.LENGTH_SHORT
                ).show()
            } else {
                val facebookIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/"
                                + host.facebookId)
                )
                val intentExplicit = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/" + host.facebookId)
                )
                try {
                    host.startActivity(facebookIntent)
                } catch (e: ActivityNotFoundException) {
                    host.startActivity(intentExplicit)
                }
            }
            // The /_u/ path is tried first, and the plain profile URL is opened if no handler is
            // found.
            3 -> if (host.instagramId.isNullOrEmpty() || host.instagramId == "null"
                    || host.instagramId == ""
            ) {
                Toast.makeText(
                        host, host.getString(R.string.noInstagramPageErrorPerson),
                        Toast.LENGTH_SHORT
                ).show()
            } else {
                val instagramIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://instagram.com/_u/" + host.instagramId)
                )
                val instaExp = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://instagram.com/" + host.instagramId)
                )
                try {
                    host.startActivity(instagramIntent)
                } catch (e: ActivityNotFoundException) {
                    host.startActivity(instaExp)
                }
            }
            4 -> if (host.twitterId.isNullOrEmpty() || host.twitterId == "null"
                    || host.twitterId == ""
            ) {
                Toast.makeText(
                        host, host.getString(R.string.noTwitterPageErrorPerson),
                        Toast.LENGTH_SHORT
                ).show()
            } else {
                val twitterIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("twitter://user?screen_name=" + host.twitterId)
                )
                val twitExp = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/" + host.twitterId)
                )
                try {
                    host.startActivity(twitterIntent)
                } catch (e: ActivityNotFoundException) {
                    host.startActivity(twitExp)
                }
            }
            5 -> {
                // The name is URL-encoded as UTF-8 so spaces and symbols survive in the query
                // string.
                val q = URLEncoder.encode(host.personName, "UTF-8")
                val googleUri = Uri.parse("https://www.google.com/search?q=$q")
                val googleIntent = Intent(Intent.ACTION_VIEW, googleUri)
                try {
                    host.startActivity(googleIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                            host, host.getString(R.string.viewError),
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> throw NullPointerException()
        }
    }

}
