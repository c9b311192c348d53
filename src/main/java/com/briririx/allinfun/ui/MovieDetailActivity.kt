/*
 * Shows one movie's details. onCreate counts openings to decide on an interstitial ad, checks for
 * a network, reads the movie id and title from the intent, wires the action buttons to
 * ActionClickListener, and starts a ViewModel-held fetch whose LiveData result fills the views.
 * When a movie arrives, its homepage and social ids are copied into public fields that
 * ActionClickListener reads at click time, and a MovieDetail snapshot is kept in movieEntry. The
 * favourite, watched and notification buttons toggle in-memory flags, copy them into movieEntry
 * and pass saving, updating or removal to coroutines on the IO dispatcher. savedEntry is loaded
 * first so those buttons start in the stored state.
 */
package com.briririx.allinfun.ui

import android.app.Activity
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
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.briririx.allinfun.databases.MovieDatabase
import com.briririx.allinfun.free.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.tvseries.tasks.MovieDetailAdCallback
import app.tvseries.tasks.MovieDetailAdListener
import app.tvseries.tasks.MovieDetailRemoveCoroutine
import app.tvseries.tasks.MovieDetailSaveTask
import app.tvseries.tasks.MovieDetailUpdateCoroutine
import app.tvseries.tasks.checkIfMovieDirectorIsInDatabase
import app.tvseries.tasks.MovieLoadTask2
import app.tvseries.tasks.checkIfMoviePlayerIsInDatabase
import app.tvseries.tasks.checkIfMovieWriterIsInDatabase
import app.tvseries.tasks.checkSimilarMoviesInDatabase
import app.tvseries.tasks.displayTraktRating
import app.adapters.CommentsAdapter
import app.adapters.MovieCreditsAdapter
import app.adapters.MovieListAdapter2
import app.adapters.PlayerAdapter
import app.adapters.WriterAdapter
import app.data.CrewMember
import app.data.MovieDetail
import app.model.Movie
import app.network.loaders.GetMovieContinuation
import app.network.loaders.MovieDetailNetworkViewModel
import app.network.loaders.fetchMovieTrailer
import app.network.loaders.OverviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.asSuspendBlock
import org.json.JSONArray
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Most fields are public because the listener, adapters and task helpers all receive this activity
 * and read or write its state directly.
 */
class MovieDetailActivity : AppCompatActivity() {
    /**
     * These three flags mirror the button icons; the defaults (not favourite, not watched,
     * notifications on) match the reset applied when no saved entry exists.
     */
    var isFavourite: Boolean = false
    var isWatched: Boolean = false
    var notificationsEnabled: Boolean = true
    /**
     * Set only in the connected branch of onCreate, so it stays null when the screen opens
     * offline.
     */
    @JvmField var database: MovieDatabase? = null
    /**
     * Null until the first movie result is observed; the click handlers write into it with safe
     * calls, so clicks before that change only the flags and icons.
     */
    @JvmField var movieEntry: MovieDetail? = null
    /**
     * The stored row for this movie, loaded once at start; null means the movie is not saved as a
     * favourite.
     */
    var savedEntry: MovieDetail? = null
    /**
     * These adapters are created only when a connection was found; reading them after an offline
     * start throws UninitializedPropertyAccessException.
     */
    lateinit var movieDetailPlayersAdapter: PlayerAdapter
    lateinit var movieDetailDirectorsAdapter: MovieCreditsAdapter
    lateinit var movieDetailWritersAdapter: WriterAdapter
    lateinit var movieDetailSimilarMoviesAdapter: MovieListAdapter2
    lateinit var movieDetailTraktUserCommentsAdapter: CommentsAdapter
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Set to this activity at the start of onCreate.
     */
    @JvmField var hostActivity: Activity? = null
    lateinit var mMovieDetailModel: MovieDetailNetworkViewModel
    lateinit var mMovieTrailerModel: OverviewViewModel
    /**
     * Mirrors the count kept in default shared preferences under the movie_detail_ad_counter key.
     */
    private var adCounter = 0

    // Read from the intent in onCreate
    lateinit var movieId: String
    lateinit var movieTitle: String
    /**
     * homepage, facebookId, instagramId, twitterId and imdbId stay null until a movie arrives, so
     * earlier clicks take the listener's missing-value path.
     */
    var homepage: String? = null
    var facebookId: String? = null
    var instagramId: String? = null
    var twitterId: String? = null
    var imdbId: String? = null

    /**
     * The DAO call runs on the IO dispatcher; the result is null while database is unset, and
     * otherwise whatever the DAO returns for the id.
     */
    suspend fun loadMoviePersonById(personId: String): CrewMember? = withContext(Dispatchers.IO) {
        database?.movieDao()?.loadMoviePersonById(personId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = this@MovieDetailActivity
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The stored count is read, incremented and written back on every creation, including
        // recreation after rotation.
        adCounter = sharedPrefs.getInt(getString(R.string.movie_detail_ad_counter), 0)
        adCounter++
        val editor = sharedPrefs.edit()
        editor.putInt(getString(R.string.movie_detail_ad_counter), adCounter)
        // apply writes asynchronously; the in-memory adCounter already holds the new value used
        // just below.
        editor.apply()
        //Load the ad every 7 times the user opens a movie detail
        if (adCounter % 7 == 0) {
            val adRequest = AdRequest.Builder().build()
            // For example, a stored count of 6 becomes 7, and 7 % 7 == 0 starts an ad load whose
            // result is handled by MovieDetailAdCallback.
            InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, MovieDetailAdCallback(this))
            interstitialAd?.fullScreenContentCallback = MovieDetailAdListener(this)
        }
        // The layout must be set before any findViewById call below, or those lookups would find
        // nothing.
        setContentView(R.layout.activity_movie_detail)
        // Only Wi-Fi, cellular or Ethernet transports count as connected; any other active network
        // leaves this false.
        var isConnected = false
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and later expose NetworkCapabilities for the active network; older versions fall
        // back to activeNetworkInfo and its type constants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        isConnected = true
                    }
                }
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                if (networkInfo.type == ConnectivityManager.TYPE_MOBILE || networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_ETHERNET) {
                    isConnected = true
                }
            }
        }
        // Offline, only the no-internet text is shown and nothing else is set up: no listeners,
        // view models, adapters or fetch.
        if (!isConnected) {
            findViewById<TextView>(R.id.movie_detail_no_internet_view).visibility = View.VISIBLE
            findViewById<ScrollView>(R.id.movieDetailContainer).visibility = View.GONE
            findViewById<ProgressBar>(R.id.MovieDetailProgressBar).visibility = View.GONE
        }
        else {
            findViewById<TextView>(R.id.movie_detail_no_internet_view).visibility = View.GONE
            findViewById<ScrollView>(R.id.movieDetailContainer).visibility = View.VISIBLE
            // The progress bar is hidden in both branches; it reappears only while a favourite
            // save or removal is running.
            findViewById<ProgressBar>(R.id.MovieDetailProgressBar).visibility = View.GONE
            // The extras are read on every creation, since the intent is kept on recreation.
            // Reading movieId or movieTitle before assignment throws
            // UninitializedPropertyAccessException.
            run {
                val extras = intent
                if (extras.hasExtra(getString(R.string.movie_detail_intent_key))) {
                    movieId = extras.getStringExtra(getString(R.string.movie_detail_intent_key)).toString()
                }
                if (extras.hasExtra(getString(R.string.movie_detail_intent_key_name))) {
                    movieTitle = extras.getStringExtra(getString(R.string.movie_detail_intent_key_name)).toString()
                }
            }
            // Setup ViewModel.
            mMovieDetailModel = ViewModelProvider(this).get(MovieDetailNetworkViewModel::class.java)
            // Both view models are scoped to this activity, so their LiveData fields survive
            // recreation and the null checks below skip fetching again.
            mMovieTrailerModel = ViewModelProvider(this).get(OverviewViewModel::class.java)
            // The database must be assigned before the coroutines below load or save through the
            // task helpers.
            database = MovieDatabase.getInstance(application)

            setSupportActionBar(findViewById<Toolbar>(R.id.movieDetailToolbar))

            // The action ids wired here follow the listener's branches: Facebook 2, Instagram 3,
            // Twitter 4, streaming 5, homepage 6, and later Google 7, IMDb 8, soundtracks 0 and
            // share 1.
            findViewById<ImageView>(R.id.goToFacebookPageButton).setOnClickListener(
                ActionClickListener(
                    2,
                    this
                )
            )
            findViewById<ImageView>(R.id.goToInstagramPageButton).setOnClickListener(
                ActionClickListener(
                    3,
                    this
                )
            )
            findViewById<ImageView>(R.id.goToTwitterPageButton).setOnClickListener(
                ActionClickListener(
                    4,
                    this
                )
            )
            findViewById<LinearLayout>(R.id.streamingMovie).setOnClickListener(
                ActionClickListener(
                    5,
                    this
                )
            )
            findViewById<LinearLayout>(R.id.goToHomepageMovie).setOnClickListener(
                ActionClickListener(
                    6,
                    this
                )
            )
            //Fetch trailers dynamically
            findViewById<LinearLayout>(R.id.watchTrailerButton).setOnClickListener { _: View? ->
                val trailerModel = mMovieTrailerModel
                // movieId is read at click time; it throws if the intent carried no id.
                val movId = movieId
                val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                //Build the url to fetch the keys of available trailers for this movie
                val trailerVidKeyUrl = Uri.parse("https://api.themoviedb.org/3/movie/" + movId + "/videos").buildUpon()
                        .appendQueryParameter("api_key", prefs.getString(getString(R.string.tmdb_api_key), ""))
                        .appendQueryParameter("language", "en-US")
                        .build()
                // Stays null when the built address is malformed, and fetchMovieTrailer then
                // receives null.
                var trailerVidKeyUrlString: URL? = null
                try {
                    trailerVidKeyUrlString = URL(trailerVidKeyUrl.toString())
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                // The trailer request runs only once per view model lifetime; later clicks reuse
                // the same LiveData and its stored key.
                if (trailerModel.overview == null) {
                    trailerModel.overview = MutableLiveData()
                    trailerModel.viewModelScope.launch { fetchMovieTrailer(trailerModel, trailerVidKeyUrlString) }
                }
                // Removing old observers first keeps exactly one observer, so repeated clicks do
                // not each open the trailer again when a value arrives.
                trailerModel.overview?.removeObservers(this@MovieDetailActivity)
                // LiveData delivers its current value to a new active observer, so after the first
                // fetch a click opens the trailer at once.
                trailerModel.overview?.observe(this@MovieDetailActivity) { trailerVideoKeys: String? ->
                    val preferredTrailerKey: String?
                    if (trailerVideoKeys != null && trailerVideoKeys.isNotEmpty() && trailerVideoKeys != "null") {
                        // The key is used only if it is not null, not empty and not the text
                        // "null"; anything else shows the no-trailer toast.
                        preferredTrailerKey = trailerVideoKeys
                        // The YouTube app scheme is tried first, and the watch page in a browser
                        // is the fallback.
                        val openInYouTubeApp = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$preferredTrailerKey"))
                        val openInBrowser = Intent( Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + preferredTrailerKey))
                        try {
                            startActivity(openInYouTubeApp)
                        } catch (e: ActivityNotFoundException ) {
                            startActivity(openInBrowser)
                        }
                    }
                    else {
                        Toast.makeText(this, getString(R.string.noTrailerError), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            findViewById<LinearLayout>(R.id.searchOnGoogleButton).setOnClickListener(
                ActionClickListener(
                    7,
                    this
                )
            )
            findViewById<LinearLayout>(R.id.searchOnImdbButton).setOnClickListener(
                ActionClickListener(
                    8,
                    this
                )
            )
            findViewById<LinearLayout>(R.id.seeSoundtracksButton).setOnClickListener(
                ActionClickListener(
                    0,
                    this
                )
            )
            findViewById<ImageView>(R.id.movieDetailShareButton).setOnClickListener(
                ActionClickListener(
                    1,
                    this
                )
            )

            // Runs on Main so the view updates below are allowed, while the stored-row lookup runs
            // inside withContext on IO.
            lifecycleScope.launch(Dispatchers.Main) {
                val movieIdToLoad = movieId
                savedEntry = withContext(Dispatchers.IO, MovieLoadTask2(this@MovieDetailActivity, movieIdToLoad, null).asSuspendBlock())
                // No stored row: favourite is off, and the watched and notification buttons are
                // hidden because they apply only to saved movies.
                if (savedEntry == null) {
                    isWatched = false
                    isFavourite = false
                    notificationsEnabled = true
                    findViewById<ImageView>(R.id.movieDetailFavouriteButton).setImageResource(R.drawable.favourite_button_not_added_foreground)
                    findViewById<ImageView>(R.id.movieDetailWatchedButton).visibility = View.GONE
                    findViewById<ImageView>(R.id.movieDetailNotificationButton).visibility = View.GONE
                }
                else {
                    // A stored row makes the favourite button active and shows the other two
                    // buttons with the row's own watched and notification state.
                    isFavourite = true
                    findViewById<ImageView>(R.id.movieDetailFavouriteButton).setImageResource(R.drawable.favourite_button_foreground)
                    findViewById<ImageView>(R.id.movieDetailWatchedButton).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.movieDetailNotificationButton).visibility = View.VISIBLE
                    if (savedEntry!!.isWatched) {
                        isWatched = true
                        findViewById<ImageView>(R.id.movieDetailWatchedButton).setImageResource(R.drawable.watched_button_foreground)
                    }
                    else {
                        isWatched = false
                        findViewById<ImageView>(R.id.movieDetailWatchedButton).setImageResource(R.drawable.watched_button_not_added_foreground)
                    }
                    if (savedEntry!!.isNotificationOn) {
                        notificationsEnabled = true
                        findViewById<ImageView>(R.id.movieDetailNotificationButton).setImageResource(R.drawable.notification_on_icon_foreground)
                    }
                    else {
                        notificationsEnabled = false
                        findViewById<ImageView>(R.id.movieDetailNotificationButton).setImageResource(R.drawable.notification_off_icon_foreground)
                    }
                }
            }

            //Handle clicks for the buttons to add the current movie to favourites, watched or remove notifications
            findViewById<ImageView>(R.id.movieDetailFavouriteButton).setOnClickListener {
                // The bar stays visible until the coroutine below finishes its IO work.
                findViewById<ProgressBar>(R.id.MovieDetailProgressBar).visibility = View.VISIBLE
                // A new save always starts unwatched with notifications on; the remove branch gets
                // the same reset.
                movieEntry?.isWatched = false
                movieEntry?.isNotificationOn = true
                if (isFavourite) {
                    // Removal runs by movieId, so it works even when movieEntry is still null.
                    lifecycleScope.launch(Dispatchers.Main) {
                        withContext(Dispatchers.IO, MovieDetailRemoveCoroutine(
                            this@MovieDetailActivity, movieId, null
                        ).asSuspendBlock())
                        findViewById<ProgressBar>(R.id.MovieDetailProgressBar).visibility = View.GONE
                    }
                    // Flags and icons switch at once, without waiting for the removal; only the
                    // progress bar waits for it.
                    isFavourite = false
                    isWatched = false
                    notificationsEnabled = true
                    findViewById<ImageView>(R.id.movieDetailWatchedButton).visibility = View.GONE
                    findViewById<ImageView>(R.id.movieDetailNotificationButton).visibility =View.GONE
                    findViewById<ImageView>(R.id.movieDetailFavouriteButton)
                            .setImageResource(R.drawable.favourite_button_not_added_foreground)
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The save task receives only this activity and null, so whatever it
                        // stores comes from the activity's state at the time it runs.
                        withContext(Dispatchers.IO, MovieDetailSaveTask(this@MovieDetailActivity, null).asSuspendBlock())
                        findViewById<ProgressBar>(R.id.MovieDetailProgressBar).visibility = View.GONE
                    }
                    // After a save, watched is off and notifications are on, matching the values
                    // written into movieEntry above.
                    isFavourite = true
                    isWatched = false
                    notificationsEnabled = true
                    findViewById<ImageView>(R.id.movieDetailWatchedButton).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.movieDetailWatchedButton)
                            .setImageResource(R.drawable.watched_button_not_added_foreground)
                    findViewById<ImageView>(R.id.movieDetailNotificationButton).visibility =View.VISIBLE
                    findViewById<ImageView>(R.id.movieDetailNotificationButton)
                            .setImageResource(R.drawable.notification_on_icon_foreground)
                    findViewById<ImageView>(R.id.movieDetailFavouriteButton)
                            .setImageResource(R.drawable.favourite_button_foreground)
                }
            }

            findViewById<ImageView>(R.id.movieDetailNotificationButton).setOnClickListener {
                // This toggles the flag and the icon together, so they always match.
                if (notificationsEnabled) {
                    notificationsEnabled = false
                    findViewById<ImageView>(R.id.movieDetailNotificationButton)
                            .setImageResource(R.drawable.notification_off_icon_foreground)
                }
                else {
                    notificationsEnabled = true
                    findViewById<ImageView>(R.id.movieDetailNotificationButton)
                            .setImageResource(R.drawable.notification_on_icon_foreground)
                }
                // Both flags are copied, so the update also carries the current watched state, not
                // just the notification change.
                movieEntry?.isNotificationOn = notificationsEnabled
                movieEntry?.isWatched = isWatched
                // The coroutine already starts on IO, so the inner withContext adds no thread
                // switch.
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.IO, MovieDetailUpdateCoroutine(this@MovieDetailActivity, null).asSuspendBlock())
                }
            }

            findViewById<ImageView>(R.id.movieDetailWatchedButton).setOnClickListener {
                // Same pattern as the notification toggle: flip the flag, swap the icon, copy both
                // flags into movieEntry, then update on IO.
                if (isWatched) {
                    isWatched = false
                    findViewById<ImageView>(R.id.movieDetailWatchedButton)
                            .setImageResource(R.drawable.watched_button_not_added_foreground)
                    movieEntry?.isWatched = isWatched
                    movieEntry?.isNotificationOn = notificationsEnabled
                }
                else {
                    isWatched = true
                    findViewById<ImageView>(R.id.movieDetailWatchedButton)
                            .setImageResource(R.drawable.watched_button_foreground)
                    movieEntry?.isNotificationOn = notificationsEnabled
                    movieEntry?.isWatched = isWatched
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.IO, MovieDetailUpdateCoroutine(this@MovieDetailActivity, null).asSuspendBlock())
                }
            }

            // Each adapter starts with null data; the database check coroutines launched when the
            // movie arrives are handed the movie to work with.
            movieDetailPlayersAdapter = PlayerAdapter(this@MovieDetailActivity, null)
            movieDetailDirectorsAdapter = MovieCreditsAdapter(this@MovieDetailActivity, null)
            movieDetailWritersAdapter = WriterAdapter(this@MovieDetailActivity, null)
            movieDetailSimilarMoviesAdapter = MovieListAdapter2(this@MovieDetailActivity, null)
            movieDetailTraktUserCommentsAdapter = CommentsAdapter(this@MovieDetailActivity, null)

            // Each RecyclerView gets its own LayoutManager, because one manager cannot be attached
            // to two views at once.
            val horizontalLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.detailMoviePlayersView).layoutManager = horizontalLayoutManager
            findViewById<RecyclerView>(R.id.detailMoviePlayersView).adapter = movieDetailPlayersAdapter
            // setHasFixedSize tells the RecyclerView that content changes do not change its own
            // size, so it can skip some layout passes.
            findViewById<RecyclerView>(R.id.detailMoviePlayersView).setHasFixedSize(true)

            val horizontalLayoutManager3 = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.detailMovieDirectorsView).layoutManager =
                horizontalLayoutManager3
            findViewById<RecyclerView>(R.id.detailMovieDirectorsView).adapter = movieDetailDirectorsAdapter
            findViewById<RecyclerView>(R.id.detailMovieDirectorsView).setHasFixedSize(true)

            val horizontalLayoutManager4 = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.detailMovieWritersView).layoutManager =
                horizontalLayoutManager4
            findViewById<RecyclerView>(R.id.detailMovieWritersView).adapter = movieDetailWritersAdapter
            findViewById<RecyclerView>(R.id.detailMovieWritersView).setHasFixedSize(true)

            val horizontalLayoutManager5 = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.detailMovieSimilarMoviesView).layoutManager =
                horizontalLayoutManager5
            findViewById<RecyclerView>(R.id.detailMovieSimilarMoviesView).adapter =
                movieDetailSimilarMoviesAdapter
            findViewById<RecyclerView>(R.id.detailMovieSimilarMoviesView).setHasFixedSize(true)

            val horizontalLayoutManager6 = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.detailTraktUserComments).layoutManager =
                horizontalLayoutManager6
            findViewById<RecyclerView>(R.id.detailTraktUserComments).adapter = movieDetailTraktUserCommentsAdapter
            findViewById<RecyclerView>(R.id.detailTraktUserComments).setHasFixedSize(true)

            /* Build the details url to fetch movie details from tmdb api and send it to MovieDetailNetworkViewModel
            where it will be used to fetch information about the current movie. */
            val movieDetailsURL = Uri.parse("https://api.themoviedb.org/3/movie/" + movieId).buildUpon()
                    .appendQueryParameter("api_key", PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.tmdb_api_key), ""))
                    .appendQueryParameter("append_to_response", "credits,external_ids,recommendations,release_dates")
                    .appendQueryParameter("language", "en-US")
                    .build()
            // Becomes null when the built address is malformed; this request asks for English text
            // plus credits, external ids, recommendations and release dates in one call.
            val movieDetailsURLString: URL? = try {
                URL(movieDetailsURL.toString())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                null
            }
            val language = Locale.getDefault().language
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            // The second request uses the device language, for example "de", without appended
            // sections.
            val movieDetailsURL2 = Uri.parse("https://api.themoviedb.org/3/movie/" + movieId).buildUpon()
                    .appendQueryParameter("api_key", prefs.getString(getString(R.string.tmdb_api_key), ""))
                    .appendQueryParameter("language", language)
                    .build()
            val movieDetailsURLString2: URL? = try {
                URL(movieDetailsURL2.toString())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                null
            }
            // The fetch starts only when the view model has no LiveData yet, so recreation reuses
            // the already fetched movie.
            if (mMovieDetailModel.movie == null) {
                mMovieDetailModel.movie = MutableLiveData()
                mMovieDetailModel.viewModelScope.launch { GetMovieContinuation(
                    mMovieDetailModel, movieDetailsURLString, movieDetailsURLString2
                ) }
            }
            // Observing again on each creation redraws the views from the stored value.
            mMovieDetailModel.movie?.observe(this@MovieDetailActivity) { movie: Movie? ->
                if (movie != null) {
                    // The five coroutines are launched independently on Main; nothing fixes the
                    // order in which they finish.
                    lifecycleScope.launch(Dispatchers.Main) { displayTraktRating(movie) }
                    lifecycleScope.launch(Dispatchers.Main) { checkIfMoviePlayerIsInDatabase(movie) }
                    lifecycleScope.launch(Dispatchers.Main) { checkIfMovieDirectorIsInDatabase(movie) }
                    lifecycleScope.launch(Dispatchers.Main) { checkIfMovieWriterIsInDatabase(movie) }
                    lifecycleScope.launch(Dispatchers.Main) { checkSimilarMoviesInDatabase(movie) }
                    movie.let {
                        // The non-null assertion throws if the movie has no genre list.
                        val genres = it.genres!!
                        // For example, genres Drama and Crime display as "Drama, Crime".
                        val moviGenres: String = genres.joinToString(separator = ", ")
                        val genresArray = JSONArray(genres)
                        val movieGenres = JSONObject()
                        // The JSON form {"genresArray": [...]} is what gets stored in movieEntry.
                        movieGenres.put("genresArray", genresArray)
                        findViewById<TextView>(R.id.detailMovieGenresText).text = moviGenres
                        // A vote average of 7.5 displays as "7.5 / 10".
                        findViewById<TextView>(R.id.detailMovieRatingText).text = it.voteAverage.toString() + " / 10"
                        findViewById<TextView>(R.id.detailMovieReleaseDateText).text = it.releaseDate
                        findViewById<TextView>(R.id.detailMovieStatusText).text = it.status
                        findViewById<TextView>(R.id.detailMovieRunTimeText).text = it.runtime
                        findViewById<TextView>(R.id.detailMovieOverviewText).text = it.overview
                        findViewById<TextView>(R.id.detailMoviePopularityText).text =
                            ((it.popularity.toDouble() * 10).roundToInt() / 10.0).toString()
                        findViewById<TextView>(R.id.detailMovieOriginalLanguageText).text =
                            it.originalLanguage
                        Glide.with(this).asBitmap()
                            .transform(CenterCrop(), GranularRoundedCorners(50.0f, 50.0f, 50.0f, 50.0f))
                            .load("https://image.tmdb.org/t/p/w185/" + it.posterPath)
                            .placeholder(R.drawable.no_image_width_icon)
                            .into(findViewById<ImageView>(R.id.movieDetailPoster))
                        // These fields are read by ActionClickListener on each click, so the
                        // action buttons use the latest movie values.
                        homepage = it.homepage
                        facebookId = it.facebookId
                        instagramId = it.instagramId
                        twitterId = it.twitterId
                        imdbId = it.imdbId
                        findViewById<TextView>(R.id.movieDetailTitleText).text = it.title
                        // Sizes above 1 use the plural text; 0 or 1 use the singular text, and "-"
                        // is replaced by the count, so 3 players gives the plural text with "3".
                        findViewById<TextView>(R.id.numOfMovieDetailPlayersText).text =
                            (if (it.players.size > 1) getString(R.string.num_of_movie_players_text) else getString(
                                R.string.num_of_movie_players_text_single
                            )).replace("-", it.players.size.toString())
                        findViewById<TextView>(R.id.numOfMovieDetailDirectorsText).text =
                            (if (it.directors.size > 1) getString(R.string.num_of_movie_directors_text) else getString(
                                R.string.num_of_movie_directors_text_single
                            )).replace("-", it.directors.size.toString())
                        findViewById<TextView>(R.id.numOfMovieDetailWritersText).text =
                            (if (it.writers.size > 1) getString(R.string.num_of_movie_writers_text) else getString(
                                R.string.num_of_movie_writers_text_single
                            )).replace("-", it.writers.size.toString())
                        findViewById<TextView>(R.id.numOfMovieDetailRecommendationsText).text =
                            (if (it.recommendations.size > 1) getString(R.string.num_of_movies_text) else getString(
                                R.string.num_of_movies_text_single
                            )).replace("-", it.recommendations.size.toString())

                        //Keep the current movie's information in movieEntry so it can be stored in the local database
                        val checkedRunTime = it.runtime.let {
                            // Empty, "null", "Null", "[]" and "0" all become "null", so a runtime
                            // of "0" is stored as "null" while "120" is kept.
                            if (!it.isNullOrEmpty() && it != "null" && it != "Null" && it != "[]" && it != "0") it
                            else "null"
                        }
                        // Rebuilt on each emission from the intent's movieId and movieTitle, not
                        // the fetched title, and from the flags' current values.
                        movieEntry = MovieDetail(movieId, it.imdbId, movieTitle, it.posterPath, it.voteAverage, it.releaseDate, isWatched, notificationsEnabled, movieGenres.toString(), checkedRunTime, 0)
                    }
                }
            }
        }
    }

}
