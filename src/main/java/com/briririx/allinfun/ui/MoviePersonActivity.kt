/*
 * Builds a person's details page. It shows the biography, photo and external links, and lists the
 * person's movie and TV credits in two horizontal lists. It also lets the user save the person as
 * a favourite and switch notification and calendar flags on the saved record. All setup runs in
 * onCreate, in this order: count screen openings for an interstitial ad, check connectivity and
 * stop early when offline, read the person id and name from the intent, wire the buttons, and
 * start three ViewModel loads. Each load has a LiveData observer that fills views and sets
 * activity fields. PersonActionClickListener and the database tasks receive the activity itself,
 * so those public fields are the state they share.
 */
package com.briririx.allinfun.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.briririx.allinfun.databases.MovieDatabase
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.tvseries.tasks.AddPersonMoviesCoroutine
import app.tvseries.tasks.AddPersonToDatabaseCoroutine
import app.tvseries.tasks.AddPersonToTvDatabaseCoroutine
import app.tvseries.tasks.AddPersonTvSeriesCoroutine
import app.tvseries.tasks.MoviePersonAdListener
import app.tvseries.tasks.MoviePersonAdLoadCallback
import app.tvseries.tasks.MoviePersonDatabaseLoader
import app.tvseries.tasks.MoviePersonMoviesRemoveTask
import app.tvseries.tasks.MoviePersonRemoveTask
import app.tvseries.tasks.PersonMovieDbCheck
import app.tvseries.tasks.PersonTvSeriesDbCheck
import app.tvseries.tasks.RemovePersonTvSeriesCoroutine
import app.tvseries.tasks.TvPersonLoadTask
import app.tvseries.tasks.TvPersonRemoveTask
import app.tvseries.tasks.UpdateMoviePersonCoroutine
import app.tvseries.tasks.UpdateTvSeriesPersonCoroutine
import app.adapters.MovieSearchAdapter
import app.adapters.TvSeriesListAdapter4
import app.data.CastMember
import app.data.CrewMember
import app.model.MovieSearchResult
import app.model.Person
import app.model.PersonDetails
import app.network.loaders.PersonViewModel
import app.network.loaders.SeriesInfoViewModel
import app.network.loaders.TvSeriesDetailViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.asSuspendBlock

import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

/**
 * Both the favourite controls and the link buttons depend on fields set by the observers below. A
 * click before the matching data has arrived finds those fields still at their initial values.
 */
class MoviePersonActivity : AppCompatActivity() {

    /**
     * True while the person is stored as a favourite. The favourite button uses it to choose
     * between the remove branch and the add branch.
     */
    var isFavourite = false
    /**
     * Mirrors the notification toggle. It is written into both favourite records whenever either
     * toggle is clicked, and passed to their constructors when details arrive.
     */
    var notificationsEnabled = true
    /**
     * Filled from the details response. PersonActionClickListener treats null, empty or the text
     * "null" as no page and shows a toast instead of opening a link.
     */
    var facebookId: String? = null
    var instagramId: String? = null
    var twitterId: String? = null
    /**
     * Mirrors the calendar toggle and is kept in step with the records the same way as
     * notificationsEnabled.
     */
    var calendarEnabled = true
    /**
     * Declared nullable but only ever assigned non-null Booleans, so the !! reads in the click
     * handlers hold. It stays false until the movie credits arrive, and while false the add,
     * remove and update calls for movies are skipped.
     */
    var hasMovies: Boolean? = false
    var hasTvSeries: Boolean? = false
    lateinit var movieDatabase: MovieDatabase
    lateinit var tvSeriesDatabase: TvSeriesDatabase

    /**
     * Candidate record for the movie-side favourite store. It stays null until person details
     * load, which is why every write to it is null-checked.
     */
    @JvmField var personMovieFavourite: app.data.CrewMember? = null
    @JvmField var personTvFavourite: app.data.CastMember? = null
    /**
     * Result of the startup database lookup. A non-null value means the person was already saved
     * from the movie side, and its flags then set the initial toggle icons.
     */
    var savedPersonMovie: app.data.CrewMember? = null
    var savedPersonTvSeries: app.data.CastMember? = null
    /**
     * Last movie credits received from the ViewModel. It is stored after the database check
     * coroutine is launched, not before it.
     */
    @JvmField var movieCredits: MovieSearchResult? = null
    @JvmField var tvCredits: Person? = null
    lateinit var personMovieAdapter: MovieSearchAdapter
    lateinit var personTvSeriesAdapter: TvSeriesListAdapter4
    /**
     * Required intent extra. It is lateinit and is read unconditionally by the lookups, the URLs
     * and the tasks below, so it must be set before any of them run.
     */
    lateinit var personId: String
    lateinit var personName: String
    /**
     * Set only from person details. Until then the IMDb and share actions take their search or
     * themoviedb fallback.
     */
    var personImdbId: String? = null

    /**
     * Supplies person details through its personDetails LiveData. The property name and the class
     * name are used as they stand.
     */
    lateinit var personViewModel: TvSeriesDetailViewModel
    lateinit var movieCreditsViewModel: SeriesInfoViewModel
    lateinit var tvCreditsViewModel: PersonViewModel

    /**
     * Exposed as a field so code given this activity, such as the ad load callback, can reach it.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    /**
     * Running count of openings of this screen, persisted in the default shared preferences.
     */
    var adCounter = 0

    /**
     * Points back to this activity so code holding it through the field can use it as an Activity.
     */
    @JvmField var activity: Activity? = null

    /**
     * Performs the whole screen setup in one pass. If there is no connection it only shows the
     * offline message and returns without wiring buttons or starting any load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity = this@MoviePersonActivity

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                this
        )
        // The stored count plus one. For example, a stored 6 becomes 7, which passes the % 7 check
        // below, and 7 is written back.
        adCounter =
                sharedPreferences.getInt(getString(R.string.person_ad_counter), 0) + 1

        // apply() writes asynchronously, so the new count is in memory at once even though it
        // reaches disk later.
        val editor = sharedPreferences.edit()
        editor.putInt(getString(R.string.person_ad_counter), adCounter)
        editor.apply()

        // Load an interstitial ad on every seventh opening of this screen
        if (adCounter % 7 == 0) {
            val adRequest = AdRequest.Builder().build()
            // The load completes asynchronously and hands its result to MoviePersonAdLoadCallback,
            // which receives this activity.
            InterstitialAd.load(
                    this,
                    getString(R.string.interstitial_ad_unit_id),
                    adRequest,
                    MoviePersonAdLoadCallback(this)
            )
            interstitialAd?.fullScreenContentCallback =
                    MoviePersonAdListener(this)
        }

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_movie_person)
        // Reading applicationContext inside an Activity gives a non-null value here, so the cast
        // on the next line succeeds.
        val context: Context? = applicationContext
        val connectivityManager: ConnectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connected: Boolean
        // API 23 and above inspects the active network's capabilities, while older releases read
        // the legacy NetworkInfo type. In both paths only Wi-Fi, cellular or Ethernet count as
        // connected. Any other transport, or no active network, is treated as offline.
        connected = if (Build.VERSION.SDK_INT >= 23) {
            val network: Network? = connectivityManager.activeNetwork
            if (network == null) {
                false
            } else {
                val networkCapabilities: NetworkCapabilities? =
                        connectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities == null) {
                    false
                } else if (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI
                        ) || networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                        ) || networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_ETHERNET
                        )) {
                    true
                } else {
                    false
                }
            }
        } else {
            // Legacy path: a null activeNetworkInfo means no default network at all.
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo == null) {
                false
            } else if (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE || networkInfo.type == ConnectivityManager.TYPE_ETHERNET) {
                true
            } else {
                false
            }
        }
        // Offline: the message is shown while the page and the spinner are hidden. No further
        // setup happens, so none of the buttons on the page get listeners.
        if (!connected) {
            val noInternetView: TextView = findViewById(R.id.movie_person_no_internet_view)
            noInternetView.visibility = View.VISIBLE
            val container: ScrollView = findViewById(R.id.MoviePersonPageContainer)
            container.visibility = View.GONE
            val progressBar: ProgressBar = findViewById(R.id.MoviePersonProgressBar)
            progressBar.visibility = View.GONE
        } else {
            // Online: the page is shown and the spinner stays hidden until a favourite click shows
            // it.
            val noInternetView: TextView = findViewById(R.id.movie_person_no_internet_view)
            noInternetView.visibility = View.GONE
            val container: ScrollView = findViewById(R.id.MoviePersonPageContainer)
            container.visibility = View.VISIBLE
            val progressBar: ProgressBar = findViewById(R.id.MoviePersonProgressBar)
            progressBar.visibility = View.GONE

            // The intent extras are read on every creation, since the intent is kept on recreation.
            run {
                // Reading from the activity's own intent property means a recreated activity gets
                // the same id and name back.
                val intent: Intent = intent

                if (intent.hasExtra(getString(R.string.movie_person_intent_key))) {
                    // toString() turns a missing string value into the text "null" rather than
                    // leaving the field unset.
                    personId = intent.getStringExtra(getString(R.string.movie_person_intent_key)).toString()
                }

                if (intent.hasExtra(getString(R.string.movie_person_name_intent_key))) {
                    personName = intent.getStringExtra(getString(R.string.movie_person_name_intent_key)).toString()
                }
            }

            // Both database handles are assigned before any coroutine below is started, so code
            // later given this activity finds them set.
            movieDatabase = MovieDatabase.getInstance(
                    application
            )
            tvSeriesDatabase = TvSeriesDatabase.getInstance(
                    application
            )

            // The toolbar in this layout becomes the action bar.
            setSupportActionBar(findViewById(R.id.moviePersonToolbar))

            // The numeric code passed to PersonActionClickListener selects its action: 2 is
            // Facebook, 3 is Instagram and 4 is Twitter.
            val facebookPageButton: ImageView = findViewById(R.id.goToFacebookPageButtonPerson)
            facebookPageButton.setOnClickListener(PersonActionClickListener(2, this))

            val instagramPageButton: ImageView =
                    findViewById(R.id.goToInstagramPageButtonPerson)
            instagramPageButton.setOnClickListener(PersonActionClickListener(3, this))

            val twitterPageButton: ImageView = findViewById(R.id.goToTwitterPageButtonPerson)
            twitterPageButton.setOnClickListener(PersonActionClickListener(4, this))

            // Check whether the person is already saved as a favourite
            lifecycleScope.launch(Dispatchers.Main) {
                // The movie store is queried first and then the TV store, one after the other on
                // IO. The results come back on Main, where the buttons below are updated.
                savedPersonMovie = withContext(Dispatchers.IO,
                    MoviePersonDatabaseLoader(
                            this@MoviePersonActivity,
                            personId, null
                    ).asSuspendBlock()
                )

                savedPersonTvSeries = withContext(Dispatchers.IO,
                    TvPersonLoadTask(this@MoviePersonActivity, personId, null).asSuspendBlock()
                )

                // The person is not saved in either store. All three flags are cleared and the
                // notification and calendar toggles are hidden, because they only apply to a saved
                // person.
                if (savedPersonMovie == null && savedPersonTvSeries == null) {
                    isFavourite = false
                    notificationsEnabled = false
                    calendarEnabled = false
                    val favouriteButton: ImageView = findViewById(R.id.moviePersonFavouriteButton)
                    favouriteButton.setImageResource(R.drawable.favourite_button_not_added_foreground)
                    val notificationButton: ImageView =
                            findViewById(R.id.moviePersonNotificationButton)
                    notificationButton.visibility = View.GONE
                    val calendarButton: ImageView = findViewById(R.id.moviePersonCalendarButton)
                    calendarButton.visibility = View.GONE
                } else {
                    // The person is saved in at least one store. The movie record decides both
                    // toggle states when it exists, and the TV record is used only when the movie
                    // record is null.
                    isFavourite = true
                    val notificationButton: ImageView =
                            findViewById(R.id.moviePersonNotificationButton)
                    notificationButton.visibility = View.VISIBLE
                    val calendarButton: ImageView = findViewById(R.id.moviePersonCalendarButton)
                    calendarButton.visibility = View.VISIBLE
                    val favouriteButton: ImageView = findViewById(R.id.moviePersonFavouriteButton)
                    favouriteButton.setImageResource(R.drawable.favourite_button_foreground)
                    if (savedPersonMovie != null) {
                        // isNotificationOn drives the notification toggle and isCalendarOn drives the calendar
                        // toggle. The TV branch below follows the same rule.
                        if (savedPersonMovie!!.isNotificationOn) {
                            notificationsEnabled = true
                            val button: ImageView = findViewById(R.id.moviePersonNotificationButton)
                            button.setImageResource(R.drawable.notification_on_icon_foreground)
                        } else {
                            notificationsEnabled = false
                            val button: ImageView = findViewById(R.id.moviePersonNotificationButton)
                            button.setImageResource(R.drawable.notification_off_icon_foreground)
                        }

                        if (savedPersonMovie!!.isCalendarOn) {
                            calendarEnabled = true
                            val button: ImageView = findViewById(R.id.moviePersonCalendarButton)
                            button.setImageResource(R.drawable.calendar_icon_filled_foreground)
                        } else {
                            calendarEnabled = false
                            val button: ImageView = findViewById(R.id.moviePersonCalendarButton)
                            button.setImageResource(R.drawable.calendar_icon_foreground)
                        }
                    } else {
                        // Reached only when savedPersonMovie is null, and the outer condition then
                        // guarantees savedPersonTvSeries is not null, so the !! holds.
                        if (savedPersonTvSeries!!.isNotificationOn) {
                            notificationsEnabled = true
                            val button: ImageView = findViewById(R.id.moviePersonNotificationButton)
                            button.setImageResource(R.drawable.notification_on_icon_foreground)
                        } else {
                            notificationsEnabled = false
                            val button: ImageView = findViewById(R.id.moviePersonNotificationButton)
                            button.setImageResource(R.drawable.notification_off_icon_foreground)
                        }

                        if (savedPersonTvSeries!!.isCalendarOn) {
                            calendarEnabled = true
                            val button: ImageView = findViewById(R.id.moviePersonCalendarButton)
                            button.setImageResource(R.drawable.calendar_icon_filled_foreground)
                        } else {
                            calendarEnabled = false
                            val button: ImageView = findViewById(R.id.moviePersonCalendarButton)
                            button.setImageResource(R.drawable.calendar_icon_foreground)
                        }
                    }
                }
            }


            // Flips the favourite state. The UI and the flags change immediately, while the
            // database work runs in a coroutine that only hides the spinner when it ends.
            val favouriteButton: ImageView = findViewById(R.id.moviePersonFavouriteButton)
            favouriteButton.setOnClickListener {
                val progressBar: ProgressBar = findViewById(R.id.MoviePersonProgressBar)
                progressBar.visibility = View.VISIBLE
                // Both toggles are forced on for the pending records before branching. A newly
                // added favourite is therefore saved with notifications and calendar on, matching
                // the icons set in the add branch.
                if (personMovieFavourite != null) {
                    personMovieFavourite!!.isNotificationOn = true
                }
                if (personTvFavourite != null) {
                    personTvFavourite!!.isNotificationOn = true
                }
                if (personMovieFavourite != null) {
                    personMovieFavourite!!.isCalendarOn = true
                }
                if (personTvFavourite != null) {
                    personTvFavourite!!.isCalendarOn = true
                }
                // The branch follows the flag as it was before this click, and the flag is flipped
                // right after the coroutine is launched.
                if (isFavourite) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // For each credit kind, the person record is removed first and then its
                        // credits, and only for kinds with a non-empty credit list. If the credits
                        // have not loaded yet, both flags are false and nothing is removed.
                        if (hasMovies!!) {
                            withContext(Dispatchers.IO,
                                MoviePersonRemoveTask(
                                        this@MoviePersonActivity,
                                        personId, null
                                ).asSuspendBlock()
                            )
                            withContext(Dispatchers.IO,
                                MoviePersonMoviesRemoveTask(
                                        this@MoviePersonActivity,
                                        personId, null
                                ).asSuspendBlock()
                            )
                        }
                        // TV removal runs after the movie removal has finished, since each
                        // withContext call suspends until its block returns.
                        if (hasTvSeries!!) {
                            withContext(Dispatchers.IO,
                                TvPersonRemoveTask(
                                        this@MoviePersonActivity,
                                        personId, null
                                ).asSuspendBlock()
                            )
                            withContext(Dispatchers.IO,
                                app.tvseries.tasks.RemovePersonTvSeriesCoroutine(
                                        this@MoviePersonActivity,
                                        personId, null
                                ).asSuspendBlock()
                            )
                        }
                        // Hidden only after every removal task has returned.
                        val progressBar: ProgressBar = findViewById(R.id.MoviePersonProgressBar)
                        progressBar.visibility = View.GONE
                    }
                    // These updates run at once, before the removal coroutine finishes.
                    isFavourite = false
                    notificationsEnabled = false
                    calendarEnabled = false
                    val noti: ImageView = findViewById(R.id.moviePersonNotificationButton)
                    noti.visibility = View.GONE
                    val calendar: ImageView = findViewById(R.id.moviePersonCalendarButton)
                    calendar.visibility = View.GONE
                    val favourite: ImageView = findViewById(R.id.moviePersonFavouriteButton)
                    favourite.setImageResource(R.drawable.favourite_button_not_added_foreground)
                } else {
                    // Same sequence as the removal branch, but these tasks receive no personId
                    // argument, only this activity.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (hasMovies!!) {
                            // The person record is added first and then the person's movies.
                            withContext(Dispatchers.IO,
                                AddPersonToDatabaseCoroutine(
                                        this@MoviePersonActivity, null
                                ).asSuspendBlock()
                            )
                            withContext(Dispatchers.IO,
                                AddPersonMoviesCoroutine(
                                        this@MoviePersonActivity, null
                                ).asSuspendBlock()
                            )
                        }
                        if (hasTvSeries!!) {
                            withContext(Dispatchers.IO,
                                AddPersonToTvDatabaseCoroutine(
                                        this@MoviePersonActivity, null
                                ).asSuspendBlock()
                            )
                            withContext(Dispatchers.IO,
                                AddPersonTvSeriesCoroutine(
                                        this@MoviePersonActivity, null
                                ).asSuspendBlock()
                            )
                        }
                        val progressBar: ProgressBar = findViewById(R.id.MoviePersonProgressBar)
                        progressBar.visibility = View.GONE
                    }
                    // The flags are set to true right away, matching the isNotificationOn and
                    // isCalendarOn values forced on above.
                    isFavourite = true
                    notificationsEnabled = true
                    calendarEnabled = true
                    val noti: ImageView = findViewById(R.id.moviePersonNotificationButton)
                    noti.visibility = View.VISIBLE
                    val calendar: ImageView = findViewById(R.id.moviePersonCalendarButton)
                    calendar.visibility = View.VISIBLE
                    val favourite: ImageView = findViewById(R.id.moviePersonFavouriteButton)
                    favourite.setImageResource(R.drawable.favourite_button_foreground)
                    // Both icons are reset to their on states, whatever they showed before.
                    val notificationButton: ImageView =
                            findViewById(R.id.moviePersonNotificationButton)
                    notificationButton.setImageResource(R.drawable.notification_on_icon_foreground)
                    val calendarButton: ImageView = findViewById(R.id.moviePersonCalendarButton)
                    calendarButton.setImageResource(R.drawable.calendar_icon_filled_foreground)
                }
            }

            val notificationButton: ImageView = findViewById(R.id.moviePersonNotificationButton)
            notificationButton.setOnClickListener {
                // Worked example: notifications on and calendar off. A click sets
                // notificationsEnabled to false, and both records get isNotificationOn false and
                // isCalendarOn false.
                if (notificationsEnabled) {
                    notificationsEnabled = false
                    val button: ImageView = findViewById(R.id.moviePersonNotificationButton)
                    button.setImageResource(R.drawable.notification_off_icon_foreground)
                    // Both isNotificationOn and isCalendarOn are written back from the current flags, so each
                    // record matches the two toggles whichever one was clicked.
                    if (personMovieFavourite != null) {
                        personMovieFavourite!!.isNotificationOn = notificationsEnabled
                    }
                    if (personTvFavourite != null) {
                        personTvFavourite!!.isNotificationOn = notificationsEnabled
                    }
                    if (personMovieFavourite != null) {
                        personMovieFavourite!!.isCalendarOn = calendarEnabled
                    }
                    if (personTvFavourite != null) {
                        personTvFavourite!!.isCalendarOn = calendarEnabled
                    }
                } else {
                    notificationsEnabled = true
                    val button: ImageView = findViewById(R.id.moviePersonNotificationButton)
                    button.setImageResource(R.drawable.notification_on_icon_foreground)
                    if (personMovieFavourite != null) {
                        personMovieFavourite!!.isNotificationOn = notificationsEnabled
                    }
                    if (personTvFavourite != null) {
                        personTvFavourite!!.isNotificationOn = notificationsEnabled
                    }
                    if (personMovieFavourite != null) {
                        personMovieFavourite!!.isCalendarOn = calendarEnabled
                    }
                    if (personTvFavourite != null) {
                        personTvFavourite!!.isCalendarOn = calendarEnabled
                    }
                }
                // The update runs on IO after the records have been changed on Main. Only kinds
                // with non-empty credits are written, movies first and then TV.
                lifecycleScope.launch(Dispatchers.IO) {
                    if (hasMovies!!) {
                        withContext(Dispatchers.IO,
                            UpdateMoviePersonCoroutine(
                                    this@MoviePersonActivity, null
                            ).asSuspendBlock()
                        )
                    }
                    if (hasTvSeries!!) {
                        withContext(Dispatchers.IO,
                            UpdateTvSeriesPersonCoroutine(
                                    this@MoviePersonActivity, null
                            ).asSuspendBlock()
                        )
                    }
                }
            }

            // Only visible while the person is a favourite, because the startup lookup and the
            // favourite click hide it otherwise.
            val calendarButton: ImageView = findViewById(R.id.moviePersonCalendarButton)
            calendarButton.setOnClickListener {
                // Same as the notification toggle with the roles swapped: isCalendarOn follows
                // calendarEnabled and isNotificationOn follows notificationsEnabled.
                if (calendarEnabled) {
                    calendarEnabled = false
                    val button: ImageView = findViewById(R.id.moviePersonCalendarButton)
                    button.setImageResource(R.drawable.calendar_icon_foreground)
                    if (personMovieFavourite != null) {
                        personMovieFavourite!!.isCalendarOn = calendarEnabled
                    }
                    if (personTvFavourite != null) {
                        personTvFavourite!!.isCalendarOn = calendarEnabled
                    }
                    if (personMovieFavourite != null) {
                        personMovieFavourite!!.isNotificationOn = notificationsEnabled
                    }
                    if (personTvFavourite != null) {
                        personTvFavourite!!.isNotificationOn = notificationsEnabled
                    }
                } else {
                    calendarEnabled = true
                    val button: ImageView = findViewById(R.id.moviePersonCalendarButton)
                    button.setImageResource(R.drawable.calendar_icon_filled_foreground)
                    if (personMovieFavourite != null) {
                        personMovieFavourite!!.isCalendarOn = calendarEnabled
                    }
                    if (personTvFavourite != null) {
                        personTvFavourite!!.isCalendarOn = calendarEnabled
                    }
                    if (personMovieFavourite != null) {
                        personMovieFavourite!!.isNotificationOn = notificationsEnabled
                    }
                    if (personTvFavourite != null) {
                        personTvFavourite!!.isNotificationOn = notificationsEnabled
                    }
                }
                // The same update sequence as the notification toggle, gated by the same hasMovies
                // and hasTvSeries flags.
                lifecycleScope.launch(Dispatchers.IO) {
                    if (hasMovies!!) {
                        withContext(Dispatchers.IO,
                            UpdateMoviePersonCoroutine(
                                    this@MoviePersonActivity, null
                            ).asSuspendBlock()
                        )
                    }
                    if (hasTvSeries!!) {
                        withContext(Dispatchers.IO,
                            UpdateTvSeriesPersonCoroutine(
                                    this@MoviePersonActivity, null
                            ).asSuspendBlock()
                        )
                    }
                }
            }

            // Codes 5, 0 and 1 select Google search, IMDb and share in PersonActionClickListener.
            val googleSearchButton: LinearLayout = findViewById(R.id.searchOnGoogleButtonPerson)
            googleSearchButton.setOnClickListener(PersonActionClickListener(5, this))

            val imdbSearchButton: LinearLayout = findViewById(R.id.searchOnImdbButtonPerson)
            imdbSearchButton.setOnClickListener(PersonActionClickListener(0, this))

            val shareButton: ImageView = findViewById(R.id.moviePersonShareButton)
            shareButton.setOnClickListener(PersonActionClickListener(1, this))

            // ViewModelProvider(this) returns the same instances across configuration changes. The
            // null checks on their LiveData below therefore start each network load only once, and
            // a recreated activity just re-observes the existing data.
            personViewModel = ViewModelProvider(this).get(TvSeriesDetailViewModel::class.java)
            movieCreditsViewModel = ViewModelProvider(this).get(SeriesInfoViewModel::class.java)
            tvCreditsViewModel = ViewModelProvider(this).get(PersonViewModel::class.java)

            // The adapters start with no data. PersonMovieDbCheck and
            // PersonTvSeriesDbCheck receive the loaded credits.
            personMovieAdapter = MovieSearchAdapter(this, null)
            personTvSeriesAdapter = TvSeriesListAdapter4(this, null)
            // Both credit lists scroll horizontally and each needs its own layout manager
            // instance, since one manager cannot serve two RecyclerViews.
            val moviesLayoutManager: RecyclerView.LayoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val tvSeriesLayoutManager: RecyclerView.LayoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val moviesList: RecyclerView = findViewById(R.id.moviePersonMoviesList)
            moviesList.layoutManager = moviesLayoutManager
            val tvSeriesList: RecyclerView = findViewById(R.id.moviePersonTvSeriesList)
            tvSeriesList.layoutManager = tvSeriesLayoutManager
            val detailMoviesView: RecyclerView = findViewById(R.id.moviePersonMoviesList)
            detailMoviesView.adapter = personMovieAdapter
            val detailTvSeriesView: RecyclerView = findViewById(R.id.moviePersonTvSeriesList)
            detailTvSeriesView.adapter = personTvSeriesAdapter
            val moviesRecyclerView: RecyclerView = findViewById(R.id.moviePersonMoviesList)
            // Tells each RecyclerView that adapter changes do not alter its own size, so it can
            // skip relayout of the whole list on updates.
            moviesRecyclerView.setHasFixedSize(true)
            val tvSeriesRecyclerView: RecyclerView = findViewById(R.id.moviePersonTvSeriesList)
            tvSeriesRecyclerView.setHasFixedSize(true)

            // Person details, once with English texts and external ids, once in the device language
            val personModel = personViewModel
            val detailsPersonId = personId
            // The API key is read from the default shared preferences under the tmdb_api_key
            // resource key. append_to_response=external_ids makes the same response carry the IMDb
            // and social ids used by the link buttons.
            val personDetailsUri: Uri = Uri.parse("https://api.themoviedb.org/3/person/" + detailsPersonId).buildUpon()
                    .appendQueryParameter(
                            "api_key",
                            PreferenceManager.getDefaultSharedPreferences(this)
                                    .getString(getString(R.string.tmdb_api_key), "")
                    )
                    .appendQueryParameter("append_to_response", "external_ids")
                    .appendQueryParameter("language", "en-US")
                    .build()
            // A malformed URL is logged and replaced by null, which is then passed unchanged to
            // the loader.
            val personDetailsUrl: URL? = try {
                URL(personDetailsUri.toString())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                null
            }
            // Locale.getDefault().language is the device's ISO language code, such as "fr", so
            // this second request asks for texts in that language.
            val language: String = Locale.getDefault().language
            val localizedDetailsUri: Uri = Uri.parse("https://api.themoviedb.org/3/person/" + detailsPersonId).buildUpon()
                    .appendQueryParameter(
                            "api_key",
                            PreferenceManager.getDefaultSharedPreferences(this)
                                    .getString(getString(R.string.tmdb_api_key), "")
                    )
                    .appendQueryParameter("language", language)
                    .build()
            val localizedDetailsUrl: URL? = try {
                URL(localizedDetailsUri.toString())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                null
            }
            // A null LiveData marks a ViewModel that has never loaded. The LiveData is created
            // here before the load starts, so the observe call below always has something to
            // attach to.
            if (personModel.personDetails == null) {
                personModel.personDetails = MutableLiveData()
                personModel.viewModelScope.launch {
                    personModel.loadPersonDetails(personDetailsUrl, localizedDetailsUrl)
                }
            }
            // Runs on each emission while this activity is at least started. It fills the header
            // views and then rebuilds both favourite records from the latest details.
            personModel.personDetails?.observe(this, Observer { details: PersonDetails? ->
                if (details != null) {
                    val nameText: TextView = findViewById(R.id.moviePersonNameText)
                    nameText.text = details.name
                    val birthdayText: TextView = findViewById(R.id.moviePersonBirthdayText)
                    birthdayText.text = details.birthday
                    val deathDayText: TextView = findViewById(R.id.moviePersonDeathDayText)
                    // The text "null" is compared, not a null reference, so a missing death date
                    // from the response is shown as a dash.
                    if (details.deathday == "null") {
                        deathDayText.text = "-"
                    } else {
                        deathDayText.text = details.deathday
                    }
                    val jobText: TextView = findViewById(R.id.moviePersonJobText)
                    jobText.text = details.knownForDepartment
                    val biographyText: TextView = findViewById(R.id.moviePersonBiographyText)
                    biographyText.text = details.biography
                    // Loads the w185 profile image with rounded corners and shows the placeholder
                    // while loading. When profilePath is missing, the URL simply ends in that
                    // missing value.
                    Glide.with(this).asBitmap()
                            .transform(FitCenter(), GranularRoundedCorners(50.0f, 50.0f, 50.0f, 50.0f))
                            .load("https://image.tmdb.org/t/p/w185/" + details.profilePath)
                            .placeholder(R.drawable.no_image_width_icon)
                            .into(findViewById<ImageView>(R.id.moviePersonPoster))
                    val titleText: TextView = findViewById(R.id.moviePersonTitleText)
                    titleText.text = details.name
                    // Kept on the activity so PersonActionClickListener can build links from them.
                    personImdbId = details.imdbId
                    facebookId = details.facebookId
                    instagramId = details.instagramId
                    twitterId = details.twitterId
                    // The name comes from the intent's personName, not from details.name. The two
                    // toggle flags are copied in, so a re-emission keeps the current toggle
                    // states.
                    personMovieFavourite = CrewMember(
                            personId,
                            details.imdbId,
                            personName,
                            details.profilePath,
                            details.knownForDepartment,
                            notificationsEnabled,
                            calendarEnabled
                    )
                    // Same fields as the movie record, for the TV-side store.
                    personTvFavourite = CastMember(
                            personId,
                            details.imdbId,
                            personName,
                            details.profilePath,
                            details.knownForDepartment,
                            notificationsEnabled,
                            calendarEnabled
                    )
                }
            })

            // Movie credits are always requested in en-US, whatever the device language.
            val moviesModel = movieCreditsViewModel
            val moviesUri: Uri = Uri.parse("https://api.themoviedb.org/3/person/" + personId + "/movie_credits").buildUpon()
                    .appendQueryParameter(
                            "api_key",
                            PreferenceManager.getDefaultSharedPreferences(this)
                                    .getString(getString(R.string.tmdb_api_key), "")
                    )
                    .appendQueryParameter("language", "en-US")
                    .build()
            val moviesUrl: URL? = try {
                URL(moviesUri.toString())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                null
            }
            // Same load-once guard as for person details.
            if (moviesModel.personMovies == null) {
                moviesModel.personMovies = MutableLiveData()
                moviesModel.viewModelScope.launch {
                    moviesModel.loadPersonMovies(moviesUrl)
                }
            }
            // Each non-null credits result is handed to PersonMovieDbCheck in its own coroutine.
            // The count and hasMovies are updated in the same observer call.
            moviesModel.personMovies?.observe(this, Observer { movies: MovieSearchResult? ->
                if (movies != null) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        PersonMovieDbCheck(this@MoviePersonActivity, movies)()
                    }
                    movieCredits = movies
                    val countText: TextView = findViewById(R.id.numOfPersonMoviesText)
                    // Any count other than more than one uses the singular string, so zero results
                    // also take it.
                    val text: String = if (movies.results.size > 1) {
                        getString(R.string.num_of_movies_text)
                    } else {
                        getString(R.string.num_of_movies_text_single)
                    }
                    // The first "-" in the resource string is swapped for the count. For example,
                    // 12 results put "12" into the plural string in place of the dash.
                    countText.text = text.replace("-", movies.results.size.toString(), false)
                    // This is the gate read by the favourite and toggle clicks: an empty credit
                    // list means movie-side records are neither added, removed nor updated.
                    hasMovies = movies.results.isNotEmpty()
                }
            })

            val tvSeriesModel = tvCreditsViewModel
            val tvSeriesUri: Uri = Uri.parse("https://api.themoviedb.org/3/person/" + personId + "/tv_credits").buildUpon()
                    .appendQueryParameter(
                            "api_key",
                            PreferenceManager.getDefaultSharedPreferences(this)
                                    .getString(getString(R.string.tmdb_api_key), "")
                    )
                    .appendQueryParameter("language", "en-US")
                    .build()
            val tvSeriesUrl: URL? = try {
                URL(tvSeriesUri.toString())
            } catch (e: MalformedURLException) {
                e.printStackTrace()
                null
            }
            // Same load-once guard as for the other two loads.
            if (tvSeriesModel.personTvSeries == null) {
                tvSeriesModel.personTvSeries = MutableLiveData()
                tvSeriesModel.viewModelScope.launch {
                    tvSeriesModel.loadPersonTvSeries(tvSeriesUrl)
                }
            }
            // TV credits arrive typed as Person. They drive the TV list through
            // PersonTvSeriesDbCheck, the TV count text and hasTvSeries.
            tvSeriesModel.personTvSeries?.observe(this, Observer { tvSeries: Person? ->
                if (tvSeries != null) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        PersonTvSeriesDbCheck(this@MoviePersonActivity, tvSeries)()
                    }
                    tvCredits = tvSeries
                    val countText: TextView = findViewById(R.id.numOfPersonTvSeriesText)
                    // Same rule as for movies: the plural string only when there is more than one
                    // result.
                    val text: String = if (tvSeries.results.size > 1) {
                        getString(R.string.num_of_tv_series_text)
                    } else {
                        getString(R.string.num_of_tv_series_text_single)
                    }
                    countText.text = text.replace("-", tvSeries.results.size.toString(), false)
                    // Gates every TV-side add, remove and update above.
                    hasTvSeries = tvSeries.results.isNotEmpty()
                }
            })

        }

    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
