/*
 * Shows the detail page of one TV series whose id and title arrive as intent extras. onCreate
 * counts openings in shared preferences to decide when to load an interstitial ad and checks
 * connectivity. Only when online does it wire the buttons, build the horizontal lists and start
 * one ViewModel-held fetch of TMDB detail data; that LiveData's observer fills the views, starts
 * the rating and database checks, and rebuilds tvSeriesEntity. The saved favourite row is read
 * from TvSeriesDatabase into favouriteEntity, and the favourite, notification and calendar buttons
 * flip the activity's flags before handing the activity itself to task classes on the IO
 * dispatcher. Because those tasks and the companion getters receive the activity, its public
 * fields and the lateinit tvSeriesId act as shared state, so the id extra must be present before
 * any of them run.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.adapters.CastAdapter
import app.adapters.CrewAdapter
import app.adapters.CrewListAdapter2
import app.adapters.TopBottomListAdapter
import app.adapters.TvChannelAdapter
import app.adapters.UserCommentsAdapter
import com.briririx.allinfun.databases.TvSeriesDatabase
import app.data.TvSeriesDetail
import com.briririx.allinfun.databases.TvSeriesPerson
import com.briririx.allinfun.free.R
import app.model.SeriesDetail
import app.network.loaders.TextViewModel
import app.network.loaders.TvSeriesDetailFetch
import app.network.loaders.TvSeriesPersonNetworkViewModel
import app.network.loaders.fetchTvSeriesTrailer
import app.tvseries.tasks.InterstitialAdCallback
import app.tvseries.tasks.TraktRatingFetch
import app.tvseries.tasks.TvSeriesAdCallback
import app.tvseries.tasks.TvSeriesAddToDatabase
import app.tvseries.tasks.TvSeriesDatabaseLoader
import app.tvseries.tasks.TvSeriesDetailsUpdater
import app.tvseries.tasks.TvSeriesEpisodeRemover
import app.tvseries.tasks.TvSeriesEpisodesSaver
import app.tvseries.tasks.TvSeriesRemover
import app.tvseries.tasks.TvSeriesWriterDbCheck2
import app.tvseries.tasks.checkIfSimilarTvSeriesIsInDatabase
import app.tvseries.tasks.checkIfTvSeriesDirectorIsInDatabase
import app.tvseries.tasks.checkIfTvSeriesPlayerIsInDatabase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.bumptech.glide.load.resource.bitmap.FitCenter
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import support.asSuspendBlock

class TvSeriesDetailActivity : AppCompatActivity() {
    /**
     * Obtained from ViewModelProvider in the online branch of onCreate, so it outlives a rotation.
     * Its tvSeriesDetail LiveData is created only once and is re-observed by each new activity
     * instance instead of being fetched again.
     */
    lateinit var mTvSeriesDetailModel: TvSeriesPersonNetworkViewModel
    /**
     * Holds the trailerKey LiveData. The trailer button creates and fills it on the first click
     * only, and later clicks reuse the stored key.
     */
    lateinit var mTvSeriesTrailerModel: TextViewModel
    /**
     * Chooses the branch of the favourite button: true removes the series and its episodes, false
     * saves them. It starts false, is set from the database lookup in onCreate, and is flipped by
     * each click before that click's database work has finished.
     */
    @kotlin.jvm.JvmField
    var isFavourite = false
    /**
     * TvSeriesDatabase instance
     */
    @kotlin.jvm.JvmField
    var database: TvSeriesDatabase? = null
    /**
     * Null until the first detail emission. After that, every emission replaces it with a new
     * TvSeriesDetail built from that detail and the current notification and calendar flags. While
     * it is null, the favourite and toggle handlers skip their flag writes through the safe calls.
     */
    @kotlin.jvm.JvmField
    var tvSeriesEntity: TvSeriesDetail? = null
    /**
     * Result of TvSeriesDatabaseLoader for this series id. Null means no saved row, which the
     * onCreate coroutine treats as not favourite. It is loaded once, at creation, and the
     * favourite button does not update it.
     */
    @kotlin.jvm.JvmField
    var favouriteEntity: TvSeriesDetail? = null
    /**
     * Stays 0 until a detail arrives, then holds detail.numOfSeasons parsed as an Int.
     */
    @kotlin.jvm.JvmField
    var numOfSeasons = 0
    /**
     * Data Adapters for RecyclerViews
     * @param tvSeriesDetailPlayersAdapter
     * @param tvSeriesDetailDirectorsAdapter
     * @param tvSeriesDetailWritersAdapter
     * @param tvSeriesDetailSimilarTvSeriesAdapter
     * @param tvSeriesDetailTraktUserCommentsAdapter
     */
    lateinit var tvSeriesDetailPlayersAdapter: CastAdapter
    lateinit var tvSeriesDetailDirectorsAdapter: CrewAdapter
    lateinit var tvSeriesDetailWritersAdapter: CrewListAdapter2
    lateinit var tvSeriesDetailSimilarTvSeriesAdapter: TopBottomListAdapter
    lateinit var tvSeriesDetailTraktUserCommentsAdapter: UserCommentsAdapter
    /**
     * InterstitialAd.load hands its result to InterstitialAdCallback, which receives this
     * activity. onCreate attaches a full screen callback here through a safe call, so nothing is
     * attached while this field is still null.
     */
    @kotlin.jvm.JvmField
    var interstitialAd: InterstitialAd? = null
    /**
     * Number of times this screen has been created. It is persisted under the tv_detail_ad_counter
     * preference, so it keeps growing across app launches.
     */
    var adCounter = 0
    /**
     * Set to this at the start of onCreate.
     */
    @kotlin.jvm.JvmField
    var activity: Activity? = null
    /**
     * ExternalIDs
     * @param imdbId
     * @param originalId
     * @param facebookId
     * @param instagramId
     */
    @kotlin.jvm.JvmField
    var imdbId: String? = null
    /**
     * These four fields, like imdbId, stay null until the first detail emission copies them from
     * SeriesDetail, and each later emission overwrites them.
     */
    @kotlin.jvm.JvmField
    var originalId: String? = null
    @kotlin.jvm.JvmField
    var facebookId: String? = null
    @kotlin.jvm.JvmField
    var instagramId: String? = null
    /**
     * Variables for Series Id and TvSeriesName
     * @param tvSeriesId
     * @param tvSeriesTitle
     */
    lateinit var tvSeriesId: String
    /**
     * tvSeriesId and this title are assigned only when the matching intent extra exists. Reading
     * either before that throws UninitializedPropertyAccessException, and that includes the
     * companion getters. The title from the intent, not detail.title, is what tvSeriesEntity
     * stores.
     */
    lateinit var tvSeriesTitle: String
    /**
     * Booleans for the Notification and Calendar Buttons
     * @param notificationEnabled
     * @param calendarEnabled
     */
    @kotlin.jvm.JvmField
    var notificationEnabled = true
    /**
     * Both flags start true. The favourite lookup in onCreate sets them to false when no row
     * exists, or to the saved isNotificationOn and isCalendarOn values when one does.
     */
    @kotlin.jvm.JvmField
    var calendarEnabled = true
    /**
     * Copied from detail.loadedPersonName on each detail emission and null before that.
     */
    var loadedPersonName: String? = null
    /**
     * Read by the homepage button; set from the loaded detail's homepage (empty or null shows
     * noHomepageErrorTv).
     */
    var homepageUrl: String? = null

    /**
     * Loads the person with the given id from the database on the IO dispatcher
     */
    suspend fun loadTvSeriesPersonById(id: String): TvSeriesPerson? = withContext(Dispatchers.IO) {
        // Returns null while database is unassigned, which is always the case after an offline
        // creation because onCreate assigns it only in the online branch. Otherwise it returns
        // whatever getPeopleByOriginalId gives for the id.
        database?.tvSeriesDao()?.getPeopleByOriginalId(id)
    }

    /**
     * Fetches the Trakt rating and user comments of the series on the IO dispatcher, shows the
     * rating rounded to one decimal and hands the comments to the comments adapter, as the movie
     * screen does with displayTraktRating.
     */
    suspend fun displayTraktRating(detail: SeriesDetail) {
        // The fetch runs on IO. The method then resumes on the caller's dispatcher, which is Main
        // for the call in this file, so the view updates below run on the UI thread.
        val rating = withContext(Dispatchers.IO) {
            TraktRatingFetch(this@TvSeriesDetailActivity, tvSeriesId)()
        }
        var rat: Double? = rating?.biography?.toDouble()
        if (rat != null) {
            // Rounds to one decimal: 7.86 becomes 78.6, rounds to 79, and 79 / 10.0 gives 7.9,
            // which is shown as "7.9 / 10".
            rat = Math.round(rat * 10).toDouble() / 10.0
        }
        // A missing rating shows "- / 10" rather than hiding the row.
        findViewById<TextView>(R.id.detailTvSeriesTraktRatingText).text = if (rat != null) "$rat / 10" else "- / 10"
        // The whole result object, possibly null, goes to the comments adapter.
        // notifyDataSetChanged redraws the list because no item ranges are tracked.
        tvSeriesDetailTraktUserCommentsAdapter.comments = rating
        tvSeriesDetailTraktUserCommentsAdapter.notifyDataSetChanged()
    }

    /**
     * Everything after the connectivity check runs only when a suitable transport exists. Offline,
     * the method ends after swapping the views: listeners stay unset, the lateinit adapters and
     * models stay unassigned, and no data is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //get Activity instance
        activity = this
        //set sharedPreferences
        val mSharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        //get ad count from SharedPreferences and update its value
        adCounter = mSharedPref.getInt(getString(R.string.tv_detail_ad_counter), 0)
        // Incremented before the check below, so a stored 6 becomes 7 and this opening loads an
        // ad, while a stored 0 becomes 1 and does not.
        adCounter += 1
        //save Ad counter
        val mEditor = mSharedPref.edit()
        // apply writes to disk asynchronously. The in-memory adCounter is used right away, so the
        // check below does not wait for the write.
        mEditor.putInt(getString(R.string.tv_detail_ad_counter), adCounter)
        mEditor.apply()

        //Load Ad if adCounter is a multiple of 7
        if (adCounter % 7 == 0) {
            //load interstitial ad
            val adRequest = AdRequest.Builder().build()
            // Reached on every seventh creation (7, 14, 21 and so on). The load is asynchronous,
            // and its outcome goes to InterstitialAdCallback instead of being returned here.
            InterstitialAd.load(
                this,
                getString(R.string.interstitial_ad_unit_id),
                adRequest,
                InterstitialAdCallback(this))
            interstitialAd?.fullScreenContentCallback = TvSeriesAdCallback(this)
        }
        // The layout must be set before any findViewById below, including the lookups of the
        // no-internet views in the offline branch.
        setContentView(R.layout.activity_tv_series_detail)
        val mConnectivityManager =
            applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean
        // API 23 and above read the capabilities of activeNetwork. Older versions use
        // activeNetworkInfo instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networks = mConnectivityManager.activeNetwork
            if (networks == null) {
                isConnected = false
            } else {
                val activeNetwork = mConnectivityManager.getNetworkCapabilities(networks)
                // Only Wi-Fi, cellular or Ethernet transports count. Null capabilities, or a
                // network with only some other transport, are treated as offline.
                isConnected = activeNetwork != null && (activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI) || activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR) || activeNetwork.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET))
            }
        } else {
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            isConnected = if (mNetworkInfo == null) {
                false
            } else {
                val mNetworkType = mNetworkInfo.type
                // The older path accepts the same three kinds of network through the type
                // constants.
                mNetworkType == ConnectivityManager.TYPE_MOBILE || mNetworkType == ConnectivityManager.TYPE_WIFI || mNetworkType == ConnectivityManager.TYPE_ETHERNET
            }
        }
        // Offline shows only the no-internet view. The progress bar is hidden in both branches and
        // is shown later only by the favourite button.
        if (!isConnected) {
            findViewById<View>(R.id.tv_series_detail_no_internet_view).visibility = View.VISIBLE
            findViewById<View>(R.id.TvSeriesDetailPageContainer).visibility = View.GONE
            findViewById<View>(R.id.TvSeriesDetailProgressBar).visibility = View.GONE
        } else {
            findViewById<View>(R.id.tv_series_detail_no_internet_view).visibility = View.GONE
            findViewById<View>(R.id.TvSeriesDetailPageContainer).visibility = View.VISIBLE
            findViewById<View>(R.id.TvSeriesDetailProgressBar).visibility = View.GONE
            // Intent extras are read on every creation. If an extra is present but its value
            // is null, toString() stores the text "null".
            run {
                val mIntent = intent
                if (mIntent.hasExtra(getString(R.string.tv_series_detail_intent_key))) {
                    // Without this extra, tvSeriesId stays unassigned and the URL building further
                    // down throws.
                    tvSeriesId =
                        mIntent.getStringExtra(getString(R.string.tv_series_detail_intent_key))
                            .toString()
                }
                if (mIntent.hasExtra(getString(R.string.tv_series_detail_intent_key_name))) {
                    tvSeriesTitle =
                        mIntent.getStringExtra(
                            getString(R.string.tv_series_detail_intent_key_name))
                            .toString()
                }
            }
            // Both providers are scoped to this activity, so a recreated activity gets the same
            // instances, along with any LiveData they already hold.
            mTvSeriesDetailModel = ViewModelProvider(this)[TvSeriesPersonNetworkViewModel::class.java]
            mTvSeriesTrailerModel = ViewModelProvider(this)[TextViewModel::class.java]
            // This is the only assignment, so offline creations leave database null.
            database = TvSeriesDatabase.getInstance(application)
            val mToolbar = findViewById<Toolbar>(R.id.tvSeriesDetailToolbar)
            setSupportActionBar(mToolbar)
            val mFacebookButton = findViewById<ImageView>(R.id.goToFacebookPageButtonTvSeries)
            // Each button passes its own integer code, together with the activity, to
            // TvSeriesActionClickListener, which picks the action from that code. The same class
            // also serves the seasons, search, soundtrack and share buttons below.
            mFacebookButton.setOnClickListener(TvSeriesActionClickListener(3, this))
            val mInstagramButton = findViewById<ImageView>(R.id.goToInstagramPageButtonTvSeries)
            mInstagramButton.setOnClickListener(TvSeriesActionClickListener(4, this))
            val mTwitterButton = findViewById<ImageView>(R.id.goToTwitterPageButtonTvSeries)
            mTwitterButton.setOnClickListener(TvSeriesActionClickListener(5, this))
            val mStreamingButton = findViewById<LinearLayout>(R.id.streamingTvSeries)
            mStreamingButton.setOnClickListener(TvSeriesActionClickListener(6, this))
            val mHomepageButton = findViewById<LinearLayout>(R.id.goToHomepageTvSeries)
            mHomepageButton.setOnClickListener(TvSeriesActionClickListener(7, this))
            val mWatchTvSeriesTrailer =
                findViewById<LinearLayout>(R.id.watchTvSeriesTrailerButton)
            // The trailer URL is rebuilt on every click, but it is used only when no trailer
            // request has yet been started for this ViewModel.
            mWatchTvSeriesTrailer.setOnClickListener {
                val trailerModel = mTvSeriesTrailerModel
                val tvSeriesId = getTvSeriesId(
                    this)
                // The TMDB key is read from default shared preferences under the tmdb_api_key
                // string key, with an empty string when unset. The language of the video list is
                // fixed to en-US.
                val builtURI =
                    Uri.parse("https://api.themoviedb.org/3/tv/" + tvSeriesId + "/videos")!!
                        .buildUpon()
                        .appendQueryParameter("api_key",
                            PreferenceManager
                                .getDefaultSharedPreferences(this@TvSeriesDetailActivity)
                                .getString(this@TvSeriesDetailActivity.getString(R.string.tmdb_api_key),
                                    ""))
                        .appendQueryParameter("language",
                            "en-US")
                        .build()
                val builtURL = builtURI.toString()
                // A MalformedURLException is only printed, which leaves url null, and that null is
                // passed to fetchTvSeriesTrailer unchanged.
                var url: URL? = null
                try {
                    url = URL(builtURL)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                val movieTrailerUrl: URL? = url
                // The null check makes the fetch happen once per ViewModel. The first click
                // creates the LiveData and launches fetchTvSeriesTrailer in viewModelScope, which
                // keeps running through a rotation and is cancelled when the ViewModel is cleared.
                if (trailerModel.trailerKey == null) {
                    trailerModel.trailerKey = MutableLiveData()
                    trailerModel.viewModelScope.launch {
                        fetchTvSeriesTrailer(
                            trailerModel,
                            movieTrailerUrl) }
                }
                // Each click replaces the previous observer; LiveData hands its current value to a new
                // active observer, so a repeat click replays the stored key.
                val mTextLiveData = trailerModel.trailerKey
                // Without the removal, each earlier click's observer would also fire on the next
                // value, opening the trailer once for every past click.
                mTextLiveData?.removeObservers(this@TvSeriesDetailActivity)
                // The observer runs on the main thread when the key changes, and once on attach if
                // a value is already stored. A null, empty or "null" key shows the no-trailer
                // toast.
                mTextLiveData?.observe(this@TvSeriesDetailActivity,
                    { mText ->
                        if (mText == null || mText.isEmpty() || mText == "null") {
                            Toast.makeText(this@TvSeriesDetailActivity,
                                getString(R.string.noTrailerErrorTv),
                                Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            // Any other key is put into a vnd.youtube URI for the YouTube app and
                            // into a youtube.com watch URL kept as the fallback.
                            val watchVideo =
                                Intent(Intent.ACTION_VIEW,
                                    Uri.parse("vnd.youtube:$mText"))
                            val watchVideoWeb: Intent =
                                Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.youtube.com/watch?v=$mText"))
                            // ActivityNotFoundException means no installed app handles the
                            // vnd.youtube scheme, so the web intent is started instead and opens
                            // in a browser.
                            try {
                                startActivity(watchVideo)
                            } catch (ex: ActivityNotFoundException) {
                                startActivity(watchVideoWeb)
                            }
                        }
                    })
            }
            val mSearchOnGoogleButton =
                findViewById<LinearLayout>(R.id.searchTvSeriesOnGoogleButton)
            mSearchOnGoogleButton.setOnClickListener(TvSeriesActionClickListener(8, this))
            val mSearchOnImdbButton =
                findViewById<LinearLayout>(R.id.searchTvSeriesOnImdbButton)
            mSearchOnImdbButton.setOnClickListener(TvSeriesActionClickListener(9, this))
            val mSoundtrackButton =
                findViewById<LinearLayout>(R.id.seeTvSeriesSoundtrackButton)
            mSoundtrackButton.setOnClickListener(TvSeriesActionClickListener(0, this))
            val mShareButton = findViewById<ImageView>(R.id.tvSeriesDetailShareButton)
            mShareButton.setOnClickListener(TvSeriesActionClickListener(1, this))
            // The coroutine runs on Main, and only the database read moves to IO through
            // withContext, so the view changes after it happen on the UI thread. asSuspendBlock
            // turns the loader into the block that withContext runs.
            lifecycleScope.launch(Dispatchers.Main) {
                //get the tv series from database if it is already favourite and put it in favouriteEntity
                favouriteEntity = withContext(Dispatchers.IO,
                    TvSeriesDatabaseLoader(this@TvSeriesDetailActivity,
                        getTvSeriesId(this@TvSeriesDetailActivity), null).asSuspendBlock())
                // With no saved row, the series is not favourite and both flags are forced false.
                // The notification and calendar buttons are therefore shown only for saved series.
                if (favouriteEntity == null) {
                    this@TvSeriesDetailActivity.isFavourite = false
                    this@TvSeriesDetailActivity.notificationEnabled = false
                    this@TvSeriesDetailActivity.calendarEnabled = false

                    findViewById<ImageView>(R.id.tvSeriesDetailFavouriteButton)
                        .setImageResource(R.drawable.favourite_button_not_added_foreground)

                    findViewById<ImageView>(R.id.tvSeriesDetailNotificationButton).visibility =
                        View.GONE
                    findViewById<ImageView>(R.id.tvSeriesDetailCalendarButton).visibility =
                        View.GONE
                } else {
                    // A saved row makes the notification and calendar buttons visible and restores
                    // both flags and both icons from it.
                    this@TvSeriesDetailActivity.isFavourite = true

                    findViewById<ImageView>(R.id.tvSeriesDetailFavouriteButton)
                        .setImageResource(R.drawable.favourite_button_foreground)

                    findViewById<ImageView>(R.id.tvSeriesDetailNotificationButton).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.tvSeriesDetailCalendarButton).visibility =
                        View.VISIBLE

                    //restore the notification and calendar states saved with the series
                    this@TvSeriesDetailActivity.notificationEnabled =
                        favouriteEntity!!.isNotificationOn
                    // The notification preference is persisted in the entity's isNotificationOn
                    // field and the calendar preference in isCalendarOn, so the saved row is read
                    // back through those two fields.
                    if (favouriteEntity!!.isNotificationOn) {
                        findViewById<ImageView>(R.id.tvSeriesDetailNotificationButton)
                            .setImageResource(R.drawable.notification_on_icon_foreground)
                    } else {
                        findViewById<ImageView>(R.id.tvSeriesDetailNotificationButton)
                            .setImageResource(R.drawable.notification_off_icon_foreground)
                    }
                    // Calendar state comes from isCalendarOn, which the calendar toggle writes
                    // calendarEnabled into.
                    this@TvSeriesDetailActivity.calendarEnabled =
                        favouriteEntity!!.isCalendarOn
                    // The filled calendar icon means on and the plain icon means off; the calendar
                    // toggle below uses the same pair.
                    if (favouriteEntity!!.isCalendarOn) {
                        findViewById<ImageView>(R.id.tvSeriesDetailCalendarButton)
                            .setImageResource(R.drawable.calendar_icon_filled_foreground)
                    } else {
                        findViewById<ImageView>(R.id.tvSeriesDetailCalendarButton)
                            .setImageResource(R.drawable.calendar_icon_foreground)
                    }
                }
            }
            // The click updates the flags, icons and isFavourite at once on the main thread. The
            // database work runs in a coroutine that hides the progress bar only after its second
            // step finishes.
            findViewById<ImageView>(R.id.tvSeriesDetailFavouriteButton)
                .setOnClickListener {
                    findViewById<ProgressBar>(R.id.TvSeriesDetailProgressBar).visibility =
                        View.VISIBLE

                    // Both saved flags are set true before either branch runs, matching the
                    // defaults the add branch gives notificationEnabled and calendarEnabled.
                    // Before the first detail arrives, tvSeriesEntity is null and this step is
                    // skipped.
                    if (tvSeriesEntity != null) {
                        tvSeriesEntity!!.isNotificationOn = true
                        tvSeriesEntity!!.isCalendarOn = true
                    }
                    // Removal runs TvSeriesRemover and then TvSeriesEpisodeRemover, each given the
                    // activity and the series id. Each withContext waits for its block, so the
                    // episode removal starts only after the series removal returns.
                    if (isFavourite) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            withContext(Dispatchers.IO,
                                TvSeriesRemover(this@TvSeriesDetailActivity,
                                    getTvSeriesId(this@TvSeriesDetailActivity), null).asSuspendBlock())
                            withContext(Dispatchers.IO,
                                TvSeriesEpisodeRemover(this@TvSeriesDetailActivity,
                                    getTvSeriesId(this@TvSeriesDetailActivity), null).asSuspendBlock())
                            findViewById<View>(R.id.TvSeriesDetailProgressBar).visibility =
                                View.GONE
                        }

                        //Set value of isFavourite
                        isFavourite = false
                        // The series is no longer favourite, so both flags go false and their
                        // buttons are hidden. This matches the state set when the database lookup
                        // finds no row.
                        notificationEnabled = false
                        calendarEnabled = false
                        findViewById<View>(R.id.tvSeriesDetailNotificationButton).visibility =
                            View.GONE
                        findViewById<View>(R.id.tvSeriesDetailCalendarButton).visibility =
                            View.GONE
                        findViewById<ImageView>(R.id.tvSeriesDetailFavouriteButton)
                            .setImageResource(R.drawable.favourite_button_not_added_foreground)
                    } else {
                        // Saving runs TvSeriesAddToDatabase and then TvSeriesEpisodesSaver in that
                        // order. Neither is passed the series or the entity directly; each gets
                        // only the activity and null.
                        lifecycleScope.launch(Dispatchers.Main) {
                            withContext(Dispatchers.IO,
                                TvSeriesAddToDatabase(this@TvSeriesDetailActivity, null).asSuspendBlock())
                            withContext(Dispatchers.IO,
                                TvSeriesEpisodesSaver(this@TvSeriesDetailActivity, null).asSuspendBlock())
                            findViewById<View>(R.id.TvSeriesDetailProgressBar).visibility =
                                View.GONE
                        }
                        // A newly saved series starts with notifications and calendar on, so both
                        // buttons are shown with their on icons.
                        isFavourite = true

                        //Enable notification and calendar by default
                        notificationEnabled = true
                        calendarEnabled = true
                        findViewById<View>(R.id.tvSeriesDetailNotificationButton).visibility =
                            View.VISIBLE
                        findViewById<View>(R.id.tvSeriesDetailCalendarButton).visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.tvSeriesDetailNotificationButton)
                            .setImageResource(R.drawable.notification_on_icon_foreground)
                        findViewById<ImageView>(R.id.tvSeriesDetailCalendarButton)
                            .setImageResource(R.drawable.calendar_icon_filled_foreground)
                        findViewById<ImageView>(R.id.tvSeriesDetailFavouriteButton)
                            .setImageResource(R.drawable.favourite_button_foreground)
                    }
                }
            // Each tap flips notificationEnabled and its icon, copies both flags into
            // tvSeriesEntity and then starts TvSeriesDetailsUpdater. For example, with both flags
            // on, a tap leaves isNotificationOn false and isCalendarOn true.
            findViewById<ImageView>(R.id.tvSeriesDetailNotificationButton)
                .setOnClickListener {
                    //Toggle notifications
                    if (notificationEnabled) {
                        notificationEnabled = false
                        findViewById<ImageView>(R.id.tvSeriesDetailNotificationButton)
                            .setImageResource(R.drawable.notification_off_icon_foreground)
                        // Both flags are rewritten on every toggle so the entity mirrors
                        // notificationEnabled in isNotificationOn and calendarEnabled in isCalendarOn before
                        // the updater persists it.
                        tvSeriesEntity?.isNotificationOn = notificationEnabled
                        tvSeriesEntity?.isCalendarOn = calendarEnabled
                    } else {
                        notificationEnabled = true
                        findViewById<ImageView>(R.id.tvSeriesDetailNotificationButton)
                            .setImageResource(R.drawable.notification_on_icon_foreground)
                        tvSeriesEntity?.isNotificationOn = notificationEnabled
                        tvSeriesEntity?.isCalendarOn = calendarEnabled
                    }
                    // The updater is launched on IO whether or not tvSeriesEntity exists yet, and
                    // the click handler returns without waiting for it.
                    lifecycleScope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.IO,
                            TvSeriesDetailsUpdater(this@TvSeriesDetailActivity, null).asSuspendBlock())
                    }
                }
            // Mirrors the notification toggle: it flips calendarEnabled and its icon, copies both
            // flags into tvSeriesEntity and launches TvSeriesDetailsUpdater.
            findViewById<ImageView>(R.id.tvSeriesDetailCalendarButton)
                .setOnClickListener {
                    //Toggle calendar
                    if (calendarEnabled) {
                        calendarEnabled = false
                        findViewById<ImageView>(R.id.tvSeriesDetailCalendarButton)
                            .setImageResource(R.drawable.calendar_icon_foreground)
                        // Same mapping as the notification toggle: calendarEnabled goes to
                        // isCalendarOn and notificationEnabled to isNotificationOn.
                        tvSeriesEntity?.isCalendarOn = calendarEnabled
                        tvSeriesEntity?.isNotificationOn = notificationEnabled
                    } else {
                        calendarEnabled = true
                        findViewById<ImageView>(R.id.tvSeriesDetailCalendarButton)
                            .setImageResource(R.drawable.calendar_icon_filled_foreground)
                        tvSeriesEntity?.isCalendarOn = calendarEnabled
                        tvSeriesEntity?.isNotificationOn = notificationEnabled
                    }
                    lifecycleScope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.IO,
                            TvSeriesDetailsUpdater(this@TvSeriesDetailActivity, null).asSuspendBlock())
                    }
                }
            val mSeasonsButton =
                findViewById<LinearLayout>(R.id.tvSeriesDetailSeasonsButton)
            mSeasonsButton.setOnClickListener(TvSeriesActionClickListener(2, this))
            // Every adapter starts with null data. In this file only the channels adapter (in the
            // observer) and the comments adapter (in displayTraktRating) are given data; the other
            // four stay reachable through their public fields.
            tvSeriesDetailPlayersAdapter = CastAdapter(this, null)
            tvSeriesDetailDirectorsAdapter = CrewAdapter(this, null)
            tvSeriesDetailWritersAdapter = CrewListAdapter2(this, null)
            tvSeriesDetailSimilarTvSeriesAdapter = TopBottomListAdapter(this, null)
            // This adapter is a local value, and the observer below captures it.
            val tvSeriesDetailTvChannelsAdapter =
                TvChannelAdapter(this, null)
            tvSeriesDetailTraktUserCommentsAdapter =
                UserCommentsAdapter(this, null)
            //Instantiate Players RecyclerView
            val tvSeriesDetailPlayersLayoutManager =
                LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL,
                    false)
            // Every list uses a horizontal LinearLayoutManager that is not reversed, so items
            // scroll sideways starting from the layout's start edge.
            val tvSeriesDetailPlayersRecyclerView =
                findViewById<RecyclerView>(R.id.detailTvSeriesPlayersView)
            tvSeriesDetailPlayersRecyclerView.layoutManager =
                tvSeriesDetailPlayersLayoutManager
            tvSeriesDetailPlayersRecyclerView.adapter = tvSeriesDetailPlayersAdapter
            // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter the
            // list's own size. Every list here gets the same setting.
            findViewById<RecyclerView>(R.id.detailTvSeriesPlayersView).setHasFixedSize(true)
            //Instantiate Directors RecyclerView
            val tvSeriesDetailDirectorsLayoutManager =
                LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL,
                    false)
            val tvSeriesDetailDirectorsRecyclerView =
                findViewById<RecyclerView>(R.id.detailTvSeriesDirectorsView)
            tvSeriesDetailDirectorsRecyclerView.layoutManager =
                tvSeriesDetailDirectorsLayoutManager
            tvSeriesDetailDirectorsRecyclerView.adapter = tvSeriesDetailDirectorsAdapter
            findViewById<RecyclerView>(R.id.detailTvSeriesDirectorsView)
                .setHasFixedSize(true)
            //Instantiate Writers RecyclerView
            val tvSeriesDetailWritersLayoutManager =
                LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL,
                    false)
            val tvSeriesDetailWritersRecyclerView =
                findViewById<RecyclerView>(R.id.detailTvSeriesWritersView)
            tvSeriesDetailWritersRecyclerView.layoutManager =
                tvSeriesDetailWritersLayoutManager
            tvSeriesDetailWritersRecyclerView.adapter = tvSeriesDetailWritersAdapter
            findViewById<RecyclerView>(R.id.detailTvSeriesWritersView)
                .setHasFixedSize(true)
            //Instantiate Similar Tv Series RecyclerView
            val tvSeriesDetailSimilarTvSeriesLayoutManager =
                LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL,
                    false)
            val tvSeriesDetailSimilarTvSeriesRecyclerView =
                findViewById<RecyclerView>(R.id.detailTvSeriesSimilarTvSeriesView)
            tvSeriesDetailSimilarTvSeriesRecyclerView.layoutManager =
                tvSeriesDetailSimilarTvSeriesLayoutManager
            tvSeriesDetailSimilarTvSeriesRecyclerView.adapter =
                tvSeriesDetailSimilarTvSeriesAdapter
            findViewById<RecyclerView>(R.id.detailTvSeriesSimilarTvSeriesView)
                .setHasFixedSize(true)
            //Instantiate Tv Channel RecyclerView
            val tvSeriesDetailTvChannelsLayoutManager =
                LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL,
                    false)
            val tvSeriesDetailTvChannelsRecyclerView =
                findViewById<RecyclerView>(R.id.detailTvSeriesTvChannelsView)
            tvSeriesDetailTvChannelsRecyclerView.layoutManager =
                tvSeriesDetailTvChannelsLayoutManager
            tvSeriesDetailTvChannelsRecyclerView.adapter = tvSeriesDetailTvChannelsAdapter
            findViewById<RecyclerView>(R.id.detailTvSeriesTvChannelsView)
                .setHasFixedSize(true)
            //Instantiate Trakt User Comments RecyclerView
            val tvSeriesDetailTraktUserCommentsLayoutManager =
                LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL,
                    false)
            val tvSeriesDetailTraktUserCommentsRecyclerView =
                findViewById<RecyclerView>(R.id.tvSeriesDetailTraktUserComments)
            tvSeriesDetailTraktUserCommentsRecyclerView.layoutManager =
                tvSeriesDetailTraktUserCommentsLayoutManager
            tvSeriesDetailTraktUserCommentsRecyclerView.adapter =
                tvSeriesDetailTraktUserCommentsAdapter
            findViewById<RecyclerView>(R.id.tvSeriesDetailTraktUserComments)
                .setHasFixedSize(true)

            //Load first batch of data(TvSeriesDetail Info)
            val detailModel = mTvSeriesDetailModel
            // The main request appends credits, external_ids and recommendations to one call, so
            // the cast, crew, external ids and recommendations come back with the English details.
            val builtSimilarTvUri =
                Uri.parse("https://api.themoviedb.org/3/tv/" + tvSeriesId)!!
                    .buildUpon()
                    .appendQueryParameter("api_key",
                        PreferenceManager
                            .getDefaultSharedPreferences(this@TvSeriesDetailActivity)
                            .getString(this@TvSeriesDetailActivity.getString(R.string.tmdb_api_key),
                                ""))
                    .appendQueryParameter("append_to_response",
                        "credits,external_ids,recommendations")
                    .appendQueryParameter("language",
                        "en-US")
                    .build()
            // fullSimilarTvURL is reused for the second URL below, while seriesDetailUrl keeps the
            // first one.
            var fullSimilarTvURL = builtSimilarTvUri.toString()
            var seriesDetailUrl: URL? = null
            try {
                // A malformed URL is printed and leaves the variable null, and that null is passed
                // to TvSeriesDetailFetch unchanged.
                seriesDetailUrl = URL(fullSimilarTvURL)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
            // This is the device's ISO language code; for example, "de" for a German locale gives
            // language=de in the second request.
            val isoDeviceLanguage = Locale.getDefault().language

            //Load second batch of data(TvSeriesDetail locale-specific Info)
            val builtLocaleSpecificTvUri =
                Uri.parse("https://api.themoviedb.org/3/tv/" + tvSeriesId)!!
                    .buildUpon()
                    .appendQueryParameter("api_key",
                        PreferenceManager
                            .getDefaultSharedPreferences(this@TvSeriesDetailActivity)
                            .getString(this@TvSeriesDetailActivity.getString(R.string.tmdb_api_key),
                                ""))
                    .appendQueryParameter("language",
                        isoDeviceLanguage)
                    .build()
            // The locale request has no append_to_response, so it carries only the series fields,
            // in the device language.
            fullSimilarTvURL = builtLocaleSpecificTvUri.toString()
            var localeSeriesDetailUrl: URL? = null
            try {
                localeSeriesDetailUrl = URL(fullSimilarTvURL)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }

            //Start load
            if (detailModel.tvSeriesDetail == null) {
                detailModel.tvSeriesDetail = MutableLiveData()
                detailModel.viewModelScope.launch {
                    TvSeriesDetailFetch(
                        detailModel, seriesDetailUrl, localeSeriesDetailUrl).fetch() }
            }
            // The activity is the lifecycle owner, so updates arrive only while it is at least
            // started and stop when it is destroyed.
            val liveData = detailModel.tvSeriesDetail
            liveData?.observe(this,
                object : Observer<SeriesDetail?> {
                    // A null detail is ignored. Every non-null one refreshes all views, replaces
                    // the external ids and homepage, and rebuilds tvSeriesEntity.
                    override fun onChanged(detail: SeriesDetail?) {
                        if (detail != null) {
                            // launch on Dispatchers.Main posts each of these five blocks to the
                            // main thread. They start only after onChanged returns and then
                            // interleave at their suspension points, while the view updates below
                            // continue at once.
                            lifecycleScope.launch(Dispatchers.Main) {
                                checkIfSimilarTvSeriesIsInDatabase(detail) }
                            lifecycleScope.launch(Dispatchers.Main) {
                                displayTraktRating(detail) }
                            lifecycleScope.launch(Dispatchers.Main) {
                                checkIfTvSeriesPlayerIsInDatabase(detail) }
                            lifecycleScope.launch(Dispatchers.Main) {
                                checkIfTvSeriesDirectorIsInDatabase(detail) }
                            lifecycleScope.launch(Dispatchers.Main) {
                                TvSeriesWriterDbCheck2(this@TvSeriesDetailActivity, detail)() }
                            // The channels adapter receives the whole detail and redraws through
                            // notifyDataSetChanged.
                            tvSeriesDetailTvChannelsAdapter.data = detail
                            tvSeriesDetailTvChannelsAdapter.notifyDataSetChanged()

                            //Update the TvSeriesDetail UI
                            val mGenresList = ArrayList<String>()
                            var genresText = ""
                            // genres must be non-null here, because indices!! throws otherwise.
                            // For ["Drama", "Crime"] the loop gives "Drama, Crime", since the
                            // separator follows every element except the last.
                            for (i in detail.genres?.indices!!) {
                                genresText += detail.genres?.get(i)
                                mGenresList.add(detail.genres?.get(i)!!)
                                if (i < detail.genres?.size!! - 1) {
                                    genresText += ", "
                                }
                            }
                            // The same genres are also kept as a JSON object, for example
                            // {"genresTvSeriesArray":["Drama","Crime"]}, whose string form goes
                            // into tvSeriesEntity.
                            val mGsonGenres = JSONObject()
                            mGsonGenres.put("genresTvSeriesArray", JSONArray(mGenresList))
                            val genresGsonString = mGsonGenres.toString()
                            // numOfSeasons arrives as text and must hold a whole number, or toInt
                            // throws NumberFormatException.
                            numOfSeasons = detail.numOfSeasons.toInt()
                            findViewById<TextView>(R.id.detailTvSeriesGenresText).text = genresText
                            // The TMDB rating text is shown unrounded with " / 10" appended, for
                            // example "8.3 / 10".
                            val vte = detail.rating + " / " + "10"
                            findViewById<TextView>(R.id.detailTvSeriesRatingText).text = vte //Update series rating
                            findViewById<TextView>(R.id.detailTvSeriesOverviewText).text = detail.overview //Update series overview
                            findViewById<TextView>(R.id.detailTvSeriesFirstEpisodeDateText).text = detail.firstEpisodeDate
                            findViewById<TextView>(R.id.detailTvSeriesLastEpisodeDateText).text = detail.lastEpisodeDate
                            findViewById<TextView>(R.id.detailTvSeriesNumOfSeasonsText).text = detail.numOfSeasons
                            findViewById<TextView>(R.id.detailTvSeriesNumOfEpisodesText).text = detail.numOfEpisodes
                            findViewById<TextView>(R.id.detailTvSeriesStatusText).text = detail.status
                            findViewById<TextView>(R.id.detailTvSeriesEpisodeRunTimeText).text = detail.episodeRunTime
                            findViewById<TextView>(R.id.detailTvSeriesOriginCountryText).text = detail.originCountry
                            findViewById<TextView>(R.id.detailTvSeriesOriginalLanguageText).text = detail.originalLanguage
                            // The popularity text must be numeric. For example, 123.456 becomes
                            // 1234.56, rounds to 1235, and 1235 / 10.0 gives 123.5.
                            val popularity =
                                Math.round(detail.popularity.toDouble() * 10) / 10.0
                            findViewById<TextView>(R.id.detailTvSeriesPopularityText).text =
                                popularity.toString()
                            // Glide loads the poster as a bitmap, fits it to the view and rounds
                            // all four corners by 50 pixels. The placeholder shows until the image
                            // loads, and posterPath is appended to the w185 image base URL.
                            Glide.with(this@TvSeriesDetailActivity)
                                .asBitmap()
                                .transform(FitCenter(),
                                    GranularRoundedCorners(50.0f, 50.0f, 50.0f, 50.0f))
                                .load("https://image.tmdb.org/t/p/w185/" + detail.posterPath)
                                .placeholder(R.drawable.no_image_width_icon)
                                .into(findViewById<ImageView>(R.id.tvSeriesDetailPoster))
                            //Get ExternalIDs
                            imdbId = detail.imdbId
                            originalId = detail.originalId
                            facebookId = detail.facebookId
                            instagramId = detail.instagramId
                            //Get loadedPersonName
                            loadedPersonName = detail.loadedPersonName
                            // Updated on every emission, so the homepage button always reads the
                            // latest value.
                            homepageUrl = detail.homepage
                            findViewById<TextView>(R.id.tvSeriesDetailTitleText).text = detail.title //Update series title
                            //Counters replace the "-" placeholder with the size of the list
                            if (detail.players.size > 1) {
                                findViewById<TextView>(R.id.numOfTvSeriesDetailPlayersText).text =
                                    getString(R.string.num_of_movie_players_text)
                                        .replace("-", detail.players.size.toString(), false)
                            } else {
                                findViewById<TextView>(R.id.numOfTvSeriesDetailPlayersText).text =
                                    getString(R.string.num_of_movie_players_text_single)
                                        .replace("-", detail.players.size.toString(), false)
                            }
                            // Counts above one use the plural string, and counts of zero or one
                            // use the single string. For example, 12 directors turn every "-" in
                            // the plural text into "12", while 0 directors gives the single text
                            // with "0".
                            if (detail.directors.size > 1) {
                                findViewById<TextView>(R.id.numOfTvSeriesDetailDirectorsText).text =
                                    getString(R.string.num_of_movie_directors_text)
                                        .replace("-", detail.directors.size.toString(), false)
                            } else {
                                findViewById<TextView>(R.id.numOfTvSeriesDetailDirectorsText).text =
                                    getString(R.string.num_of_movie_directors_text_single)
                                        .replace("-", detail.directors.size.toString(), false)
                            }
                            if (detail.writers.size > 1) {
                                findViewById<TextView>(R.id.numOfTvSeriesDetailWritersText).text =
                                    getString(R.string.num_of_movie_writers_text)
                                        .replace("-", detail.writers.size.toString(), false)
                            } else {
                                findViewById<TextView>(R.id.numOfTvSeriesDetailWritersText).text =
                                    getString(R.string.num_of_movie_writers_text_single)
                                        .replace("-", detail.writers.size.toString(), false)
                            }
                            if (detail.recommendations.size > 1) {
                                findViewById<TextView>(R.id.numOfTvSeriesDetailRecommendationsText).text =
                                    getString(R.string.num_of_tv_series_text)
                                        .replace("-", detail.recommendations.size.toString(), false)
                            } else {
                                findViewById<TextView>(R.id.numOfTvSeriesDetailRecommendationsText).text =
                                    getString(R.string.num_of_tv_series_text_single)
                                        .replace("-", detail.recommendations.size.toString(), false)
                            }

                            //Convert String representation of episode runtime into a list
                            val mTvSeriesRuntimeString: String
                            // The runtime text is parsed only when it is not null, empty, "null",
                            // "Null" or "[]". Any other value is treated as a bracketed,
                            // comma-separated list of whole minutes.
                            if (detail.episodeRunTime != null && detail.episodeRunTime != "" &&
                                detail.episodeRunTime != "null" && detail.episodeRunTime != "Null" &&
                                detail.episodeRunTime != "[]") {
                                // The brackets are stripped and the text is split on commas, so
                                // "[45,50]" gives ["45", "50"].
                                val seasonRunTimeList = detail.episodeRunTime!!.replace("[", "")
                                    .replace("]", "")
                                    .split(",").toTypedArray()
                                // Zero entries are skipped in the sum but still counted in the
                                // divisor, and the division is integer division. So "[45,50]"
                                // gives 95 / 2 = 47, while "[0,60]" gives 60 / 2 = 30.
                                var averageRunTime = 0
                                for (j in seasonRunTimeList.indices) {
                                    if (seasonRunTimeList[j] == "0") {
                                        //Do nothing
                                    } else {
                                        averageRunTime += seasonRunTimeList[j].toInt()
                                    }
                                }
                                averageRunTime = averageRunTime / seasonRunTimeList.size
                                mTvSeriesRuntimeString = averageRunTime.toString() + ""
                            } else {
                                // Without usable runtimes, the entity stores the text "null". The
                                // entity built next uses the intent title, the current
                                // notificationEnabled and calendarEnabled values and this runtime
                                // text, and it replaces any entity from an earlier emission.
                                mTvSeriesRuntimeString = "null"
                            }

                            //Initialize TvSeriesEntity which may be saved in Room or not
                            tvSeriesEntity = TvSeriesDetail(
                                tvSeriesId,
                                detail.imdbId,
                                tvSeriesTitle,
                                detail.posterPath,
                                detail.rating,
                                false,
                                detail.status,
                                detail.firstEpisodeDate,
                                genresGsonString,
                                detail.numOfSeasons,  //the number of seasons
                                notificationEnabled,  //Whether the user wants to receive notifications or not
                                calendarEnabled,  //Whether the user wants an event added to the calendar
                                mTvSeriesRuntimeString,
                                0,
                                detail.numOfEpisodes)
                        }
                    }
                })
        }
    }

    /**
     * Static accessors for code that holds the activity, including Java callers through JvmStatic.
     * Both read lateinit fields and throw if the matching intent extra was never set.
     */
    companion object {
        /**
         * Gets the value of TvSeriesId
         * @param activity
         * @return retrieved tvSeriesId
         */
        @kotlin.jvm.JvmStatic
        fun getTvSeriesId(activity: TvSeriesDetailActivity): String {
            // Supplies the series id for the trailer button and for every database task launched
            // in this file.
            return activity.tvSeriesId
        }

        /**
         * Gets the value of TvSeriesTitle
         * @param activity
         * @return retrieved tvSeriesTitle
         */
        @kotlin.jvm.JvmStatic
        fun getTvSeriesTitle(activity: TvSeriesDetailActivity): String {
            // Returns the title from the intent extra, not the one loaded from TMDB.
            return activity.tvSeriesTitle
        }
    }
}
