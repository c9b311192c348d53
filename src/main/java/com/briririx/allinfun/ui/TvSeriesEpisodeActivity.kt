/*
 * Shows the details of one TV series episode: after checking for an active network, it reads the
 * series id, season, episode and titles from the launching intent, builds two episode request URLs
 * and hands them to a shared ViewModel, then fills the screen whenever that ViewModel's episode
 * LiveData emits. The ViewModel outlives configuration changes, so the request is started only
 * while its episode LiveData is still null, and the observer refills the views from the last
 * value. The episode IMDb id set by the observer is read back by two buttons through
 * getEpisodeImdbId, which gives an empty string until data has arrived. The credit lists use three
 * horizontal RecyclerViews whose adapters are created with null data, and
 * loadTvSeriesEpisodePersonById reads stored people from the series database off the main thread.
 */
package com.briririx.allinfun.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.CastListAdapter
import app.adapters.DirectorAdapter
import app.adapters.PlayerAdapter2
import app.data.CastMember
import app.model.CreditsList
import app.network.loaders.GetTvSeriesEpisodeContinuation
import app.network.loaders.TvSeriesEpisodeNetworkViewModel
import app.tvseries.tasks.checkIfTvSeriesEpisodeDirectorIsInDatabase
import app.tvseries.tasks.checkIfTvSeriesEpisodePlayerIsInDatabase
import app.tvseries.tasks.checkIfTvSeriesEpisodeWriterIsInDatabase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Holds the episode identifiers as fields so the click listeners, the URL building and the
 * observer share them; apart from the companion, every field is set in onCreate only on the online
 * path.
 */
class TvSeriesEpisodeActivity: AppCompatActivity() {
    /**
     * Obtained through ViewModelProvider, so the same instance and its episode LiveData are handed
     * back after a configuration change.
     */
    lateinit var mTvSeriesEpisodeModel: TvSeriesEpisodeNetworkViewModel
    /**
     * These adapters are assigned only on the online path of onCreate, so they must not be read
     * while the no-internet view is shown.
     */
    lateinit var tvSeriesEpisodePlayersAdapter: PlayerAdapter2
    lateinit var tvSeriesEpisodeDirectorsAdapter: DirectorAdapter
    lateinit var tvSeriesEpisodeWritersAdapter: CastListAdapter
    /**
     * Nullable because it is assigned only on the online path; loadTvSeriesEpisodePersonById
     * relies on the safe calls to return null while it is unset.
     */
    private var database: TvSeriesDatabase? = null
    /**
     * Set only when the matching intent extra is present; both request URLs interpolate it, so the
     * launching intent is expected to supply it along with the season and episode numbers.
     */
    private lateinit var tvSeriesId: String
    private lateinit var episodeImdbId: String
    private lateinit var tvSeriesSeasonNum: String
    private lateinit var tvSeriesEpisodeNum: String
    /**
     * Episode text taken from the intent and placed at the end of the composed title in both
     * layout directions.
     */
    private lateinit var tvSeriesEpisodeNumTitle: String
    /**
     * Defaults to empty so that the title builder can choose the shorter form, without the series
     * name, when no title extra was passed.
     */
    private var tvSeriesTitle: String = ""

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Returns the IMDb id once the observer has set it and an empty string before that,
         * letting the click listeners test for a missing id instead of reading an uninitialized
         * lateinit property, which would throw.
         */
        fun getEpisodeImdbId(activity: TvSeriesEpisodeActivity): String{
            return if (activity::episodeImdbId.isInitialized) activity.episodeImdbId else ""
        }
    }

    /**
     * Order matters here: the layout must be set before any findViewById, and the connectivity
     * result decides whether the ViewModel, the database, the adapters and the listeners are
     * created at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PreferenceManager.getDefaultSharedPreferences(this)
        setContentView(R.layout.activity_tv_series_episode)
        //Check if the app have internet access
        val result: Boolean
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active Network's capabilities are checked; only a Wi-Fi, cellular or
        // Ethernet transport counts as connected, so a missing network or missing capabilities
        // gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network == null) {
                result = false
            }else {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                result = when {
                    capabilities == null -> false
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            }
        } else {
            // Older releases lack activeNetwork, so the NetworkInfo type is compared against the
            // same three connection kinds; a null info means not connected.
            val netInfo = connectivityManager.activeNetworkInfo
            // Check if we have internet access
            // (including cellular data)
            result = (netInfo != null &&
                    (netInfo.type == ConnectivityManager.TYPE_WIFI
                            || netInfo.type == ConnectivityManager.TYPE_MOBILE
                            || netInfo.type == ConnectivityManager.TYPE_ETHERNET))
        }

        // When offline, only the message view is visible and nothing below runs, so no request is
        // made; a recreated activity repeats this check from the start.
        if(!result){
            findViewById<TextView>(R.id.tv_series_episode_no_internet_view).visibility = View.VISIBLE
            findViewById<ScrollView>(R.id.TvSeriesEpisodeContainer).visibility = View.GONE
        }else {
            findViewById<TextView>(R.id.tv_series_episode_no_internet_view).visibility = View.GONE
            findViewById<ScrollView>(R.id.TvSeriesEpisodeContainer).visibility = View.VISIBLE
//      Retrieve the tv series id, title, season and episode numbers from the intent that started the current Activity
//      And assign those values into variables
            run {
                val intent = intent
                if (intent.hasExtra(getString(R.string.tv_series_episode_intent_key))) {
                    // getStringExtra can return null, and toString then yields the text "null"
                    // rather than failing; the same holds for the other extras read below.
                    tvSeriesId = intent.getStringExtra(getString(R.string.tv_series_episode_intent_key)).toString()
                }
                if (intent.hasExtra(getString(R.string.tv_series_episode_title_intent_key))) {
                    tvSeriesTitle = intent.getStringExtra(getString(R.string.tv_series_episode_title_intent_key)).toString()
                }
                if (intent.hasExtra(getString(R.string.tv_series_season_num_intent_key))) {
                    tvSeriesSeasonNum = intent.getStringExtra(getString(R.string.tv_series_season_num_intent_key)).toString()
                }
                if (intent.hasExtra(getString(R.string.tv_series_episode_num_intent_key))) {
                    tvSeriesEpisodeNum = intent.getStringExtra(getString(R.string.tv_series_episode_num_intent_key)).toString()
                }
                if( intent.hasExtra(getString(R.string.tv_series_episode_num_title_intent_key))){
                    tvSeriesEpisodeNumTitle = intent.getStringExtra(getString(R.string.tv_series_episode_num_title_intent_key)).toString()
                }
            }
//      Instance of the tv series database
            database = TvSeriesDatabase.getInstance(application)
//      Get ViewModel from the ViewModelProvider, this will check if there is
//      an existing ViewModel (maybe because of an screen orientation) with
//      the same ViewModel or create one if not exist
            mTvSeriesEpisodeModel = ViewModelProvider(this)[TvSeriesEpisodeNetworkViewModel::class.java]


            // creating toolbar object
            val toolbar = findViewById<Toolbar>(R.id.tvSeriesEpisodeToolbar)
            // setting toolbar as your activity's default action bar
            setSupportActionBar(toolbar)

            val searchTvSeriesEpisodeOnImdbButton: LinearLayout = findViewById(R.id.searchTvSeriesEpisodeOnImdbButton)
            // Both IMDb buttons follow one pattern: with no id a toast explains it; otherwise an
            // ACTION_VIEW intent opens the title page and returns early, so no toast is shown.
            searchTvSeriesEpisodeOnImdbButton.setOnClickListener(object: View.OnClickListener{
                @SuppressLint("QueryPermissionsNeeded")
                override fun onClick(p0: View?) {
                    val episodeError: Int
                    when {
                        // An empty id means the observer has not set it yet; the literal text
                        // "null" is treated as no id as well.
                        getEpisodeImdbId(this@TvSeriesEpisodeActivity) == "null" || getEpisodeImdbId(this@TvSeriesEpisodeActivity) == "" -> {
                            episodeError = R.string.noImdbLinkErrorEpisode
                        }
                        else -> {
                            val seeEpisodeOnImdb = "https://www.imdb.com/title/${getEpisodeImdbId(this@TvSeriesEpisodeActivity)}"
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(seeEpisodeOnImdb)
                            // If no installed app can handle the view intent, startActivity throws
                            // ActivityNotFoundException and the generic view error toast is shown
                            // instead.
                            try {
                                startActivity(intent)
                                return
                            } catch (e: ActivityNotFoundException) {
                                episodeError = R.string.viewError
                            }
                        }
                    }
                    // Reached only on the two error paths; episodeError is a val assigned exactly
                    // once on each of them.
                    Toast.makeText(this@TvSeriesEpisodeActivity, getString(episodeError), Toast.LENGTH_SHORT).show()
                }
            })

            val getTvSeriesEpisodeSoundtrackButton: LinearLayout = findViewById(R.id.seeTvSeriesEpisodeSoundtrackButton)
            getTvSeriesEpisodeSoundtrackButton.setOnClickListener(object: View.OnClickListener{
                @SuppressLint("QueryPermissionsNeeded")
                override fun onClick(p0: View?) {
                    val episodeError: Int
                    when {
                        getEpisodeImdbId(this@TvSeriesEpisodeActivity) == "null" || getEpisodeImdbId(this@TvSeriesEpisodeActivity) == "" -> {
                            episodeError = R.string.noImdbLinkErrorEpisode
                        }
                        else -> {
                            // Same flow as the episode button, but /soundtrack is appended to the
                            // title page path.
                            val seeTvSeriesSoundtrackOnImdb = "https://www.imdb.com/title/${getEpisodeImdbId(this@TvSeriesEpisodeActivity)}/soundtrack"
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(seeTvSeriesSoundtrackOnImdb)
                            try {
                                startActivity(intent)
                                return
                            } catch (e: ActivityNotFoundException) {
                                episodeError = R.string.viewError
                            }
                        }
                    }
                    Toast.makeText(this@TvSeriesEpisodeActivity, getString(episodeError), Toast.LENGTH_SHORT).show()
                }
            })
            // Episode credits RecyclerViews setup
            // Create adapter for the recyclerView players
            // Null parameter for now, will set data when we have data to set.
            tvSeriesEpisodePlayersAdapter = PlayerAdapter2(this, null)
            // Create adapter for the recyclerView directors
            // Null parameter for now, will set data when we have data to set.
            tvSeriesEpisodeDirectorsAdapter = DirectorAdapter(this, null)
            // Create adapter for the recyclerView writers
            // Null parameter for now, will set data when we have data to set.
            tvSeriesEpisodeWritersAdapter = CastListAdapter(this, null)
            // LinearLayoutManager for players RecyclerView
            val playersLayoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
            // Set the LayoutManager to the RecyclerView
            findViewById<RecyclerView>(R.id.detailTvSeriesEpisodePlayersView).layoutManager = playersLayoutManager
            // Set the Adapter to the recyclerView
            findViewById<RecyclerView>(R.id.detailTvSeriesEpisodePlayersView).adapter = tvSeriesEpisodePlayersAdapter
            // The RecyclerView has a fixed size
            findViewById<RecyclerView>(R.id.detailTvSeriesEpisodePlayersView).setHasFixedSize(true)
            // LinearLayoutManager for directors RecyclerView
            val directorsLayoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
            // Set the LayoutManager to the RecyclerView
            findViewById<RecyclerView>(R.id.detailTvSeriesEpisodeDirectorsView).layoutManager = directorsLayoutManager
            // Set the Adapter to the recyclerView
            findViewById<RecyclerView>(R.id.detailTvSeriesEpisodeDirectorsView).adapter = tvSeriesEpisodeDirectorsAdapter
            // The RecyclerView has a fixed size
            findViewById<RecyclerView>(R.id.detailTvSeriesEpisodeDirectorsView).setHasFixedSize(true)
            // LinearLayoutManager for writers RecyclerView
            val writersLayoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
            // Set the LayoutManager to the RecyclerView
            findViewById<RecyclerView>(R.id.detailTvSeriesEpisodeWritersView).layoutManager = writersLayoutManager
            // Set the Adapter to the recyclerView
            findViewById<RecyclerView>(R.id.detailTvSeriesEpisodeWritersView).adapter = tvSeriesEpisodeWritersAdapter
            // The RecyclerView has a fixed size
            findViewById<RecyclerView>(R.id.detailTvSeriesEpisodeWritersView).setHasFixedSize(true)
            // The first request asks for the episode with credits and external ids appended, in a
            // fixed en-US language; its path joins the series id, season and episode number read
            // from the intent.
            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            val episodeBuilder = Uri.parse("https://api.themoviedb.org/3/tv/$tvSeriesId/season/$tvSeriesSeasonNum/episode/$tvSeriesEpisodeNum")
                .buildUpon()
                .appendQueryParameter("api_key", preferences.getString(getString(R.string.tmdb_api_key), ""))
            val episodeBuild = episodeBuilder
                .appendQueryParameter("append_to_response", "credits,external_ids")
                .appendQueryParameter("language", "en-US")
                .build()
            // Stays null if the built string is not a valid URL; that null is passed on to the
            // loader unchanged.
            var url: URL? = null
            try {
                url = URL(episodeBuild.toString())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
            // Two-letter language code of the device locale, for example fr on a French device,
            // used for the second request.
            val lang = Locale.getDefault().language
            val trailerBuilder = PreferenceManager.getDefaultSharedPreferences(this)
                .let { preferences ->
                    Uri.parse("https://api.themoviedb.org/3/tv/$tvSeriesId/season/$tvSeriesSeasonNum/episode/$tvSeriesEpisodeNum")
                        .buildUpon()
                        .appendQueryParameter("api_key", preferences.getString(getString(R.string.tmdb_api_key), ""))
                }

            // The second request targets the same episode path without append_to_response and uses
            // the device language instead of en-US.
            val viewModelUrl = trailerBuilder
                .appendQueryParameter("language", lang)
                .build()

            // Built like url, but as a try expression that yields null when the string is
            // malformed.
            val episodeUrl: URL? = try {
                URL(viewModelUrl.toString())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                null
            }

            // A retained ViewModel already holds its LiveData after a rotation, so the load runs
            // only the first time; recreated activities just observe the existing value.
            if(mTvSeriesEpisodeModel.episode == null){
                mTvSeriesEpisodeModel.episode = MutableLiveData()

                // Launched in viewModelScope, so the load continues across activity recreation and
                // stops only when the ViewModel is cleared; the loader receives the ViewModel and
                // both URLs.
                mTvSeriesEpisodeModel.viewModelScope.launch {
                    GetTvSeriesEpisodeContinuation(mTvSeriesEpisodeModel, url, episodeUrl)
                }
            }

            // Observing with the activity as owner delivers the latest episode again to each new
            // activity instance and stops on destroy, so the views are refilled after a rotation
            // without a new request.
            mTvSeriesEpisodeModel.episode?.observe(this, object: Observer<CreditsList?> {
                @SuppressLint("SetTextI18n")
                override fun onChanged(episode: CreditsList?) {
                    // A null emission leaves every view unchanged.
                    if (episode != null) {
                        // Three separate coroutines, each given the whole episode, so the player,
                        // director and writer checks run independently; lifecycleScope cancels
                        // them if the activity is destroyed.
                        lifecycleScope.launch(Dispatchers.Main) {
                            checkIfTvSeriesEpisodePlayerIsInDatabase(episode)
                        }
                        lifecycleScope.launch(Dispatchers.Main) {
                            checkIfTvSeriesEpisodeDirectorIsInDatabase(episode)
                        }
                        lifecycleScope.launch(Dispatchers.Main) {
                            checkIfTvSeriesEpisodeWriterIsInDatabase(episode)
                        }
                        // Set episode name
                        val name = findViewById<TextView>(R.id.tvSeriesEpisodeNameText)
                        name.text = episode.name

                        // Set tv series season number
                        val tvSeriesSeasonNumText = findViewById<TextView>(R.id.tvSeriesEpisodeSeasonNumText)
                        // The season and episode numbers shown here come from the response, not
                        // from the intent values used to build the URLs.
                        tvSeriesSeasonNumText.text = episode.seasonNumber

                        // Set tv series episode number
                        val tvSeriesEpisodeNumText = findViewById<TextView>(R.id.tvSeriesEpisodeEpisodeNumText)
                        tvSeriesEpisodeNumText.text = episode.episodeNumber

                        // Set episode release date
                        val releaseDate = findViewById<TextView>(R.id.tvSeriesEpisodeReleaseDateText)
                        releaseDate.text = episode.releaseDate

                        // Set episode rating, rounded to one decimal
                        val numbersFormat = "${(episode.rating.toDouble() * 10).roundToInt() / 10.0} / 10"
                        // The rating is scaled by ten, rounded and divided back, e.g. 7.46 becomes
                        // 74.6, then 75, then 7.5, shown as "7.5 / 10"; a whole rating of 8 shows
                        // as "8.0 / 10".
                        val tvSeriesRating = findViewById<TextView>(R.id.tvSeriesEpisodeRatingText)
                        tvSeriesRating.text = numbersFormat

                        // Set episode overview
                        val overview = findViewById<TextView>(R.id.tvSeriesEpisodeOverviewText)
                        overview.text = episode.overview

                        //Set Episode Imdb id
                        episodeImdbId = episode.imdbId

                        // Using Glide library to load the episode poster image with rounded corners
                        val glide = Glide.with(this@TvSeriesEpisodeActivity)
                            .asBitmap()
                            .transform(MultiTransformation(CenterCrop(), GranularRoundedCorners(50f, 50f, 50f, 50f)))
                        // Display image in imageView using it's path and Glide library
                        glide.load("https://image.tmdb.org/t/p/w185/" + episode.posterPath)
                            .placeholder(R.drawable.no_image_height_icon)
                            .into(
                                this@TvSeriesEpisodeActivity.findViewById<ImageView>(
                                    R.id.tvSeriesEpisodePoster))

                        // Build the episode title, in reversed order on right-to-left screens
                        val tvSeriesSeasonNum: String
                        // These locals shadow the fields of the same names, which is why the
                        // fields are read through this@TvSeriesEpisodeActivity below.
                        val tvSeriesEpisodeNum: String
                        val tvSeriesEpisodeNumTitle: String
                        val tvSeriesTitle: String

                        // On right-to-left layouts the parts run in reverse order and the series
                        // title is left out: episode text 5 and season 2 give 5, the episode
                        // label, "-", 2 and the season label, joined with no spaces added.
                        if (this@TvSeriesEpisodeActivity.resources
                                .getBoolean(R.bool.is_right_to_left)
                        ){
                            tvSeriesSeasonNum = getString(R.string.season)
                            tvSeriesEpisodeNum = getString(R.string.episode)
                            tvSeriesEpisodeNumTitle = this@TvSeriesEpisodeActivity.tvSeriesEpisodeNumTitle

                            // The season number here comes from the response, while the trailing
                            // episode text comes from the intent extra.
                            val moviesCast = tvSeriesEpisodeNumTitle +
                                    tvSeriesEpisodeNum +
                                    "-" +
                                    episode.seasonNumber +
                                    tvSeriesSeasonNum

                            findViewById<TextView>(R.id.tvSeriesEpisodeTitleText).text =
                                moviesCast
                        }
                        else {
                            tvSeriesTitle = this@TvSeriesEpisodeActivity.tvSeriesTitle
                            tvSeriesSeasonNum = getString(R.string.season)
                            tvSeriesEpisodeNum = getString(R.string.episode)
                            tvSeriesEpisodeNumTitle = this@TvSeriesEpisodeActivity.tvSeriesEpisodeNumTitle
                            // Left-to-right example: series "Show", season 2, episode text "5" and
                            // the labels Season and Episode give "Show - Season 2 / Episode 5"; an
                            // empty series title drops the leading "Show - ".
                            val moviesCast = if (tvSeriesTitle == "") {
                                tvSeriesSeasonNum +
                                        " " +
                                        episode.seasonNumber +
                                        " / " +
                                        tvSeriesEpisodeNum +
                                        " " +
                                        tvSeriesEpisodeNumTitle
                            }
                            else {
                                tvSeriesTitle +
                                        " - " +
                                        tvSeriesSeasonNum +
                                        " " +
                                        episode.seasonNumber +
                                        " / " +
                                        tvSeriesEpisodeNum +
                                        " " +
                                        tvSeriesEpisodeNumTitle
                            }

                            findViewById<TextView>(R.id.tvSeriesEpisodeTitleText).text =
                                moviesCast
                        }
                        // Set number text of the Players, directors and the writers of the current episode
                        findViewById<TextView>(R.id.numOfTvSeriesEpisodePlayersText).text =
                            (if (episode.players.size > 1) getString(R.string.num_of_movie_players_text)
                            else getString(R.string.num_of_movie_players_text_single))
                                .replace("-", episode.players.size.toString(), false)

                        // As with the players above, a count above one picks the plural text, and
                        // zero or one picks the singular text; every "-" in that text is replaced
                        // by the count, so 3 directors put 3 into the plural string.
                        findViewById<TextView>(R.id.numOfTvSeriesEpisodeDirectorsText).text =
                            (if (episode.directors.size > 1) getString(R.string.num_of_movie_directors_text)
                            else getString(R.string.num_of_movie_directors_text_single))
                                .replace("-", episode.directors.size.toString(), false)

                        // Writers follow the same rule, so an episode with no writers still shows
                        // the singular text with 0.
                        findViewById<TextView>(R.id.numOfTvSeriesEpisodeWritersText).text =
                            (if (episode.writers.size > 1) getString(R.string.num_of_movie_writers_text)
                            else getString(R.string.num_of_movie_writers_text_single))
                                .replace("-", episode.writers.size.toString(), false)
                    }
                }
            })

        }
    }

     /**
      * Runs the DAO lookup on the IO dispatcher and resumes the caller with its result; returns
      * null when the database was never assigned, as after an offline start, or when no person
      * matches the original id.
      */
     suspend fun loadTvSeriesEpisodePersonById(id: String): CastMember? = withContext(Dispatchers.IO){
        database?.seriesDao()?.getPeopleByOriginalId(id)
    }
}
