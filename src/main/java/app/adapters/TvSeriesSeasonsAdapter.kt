/*
 * Shows one season of a TV series as a list: a season header row followed by one row per episode,
 * each episode row with a watched checkbox. Ticks are kept per season as one string of tokens like
 * "S2E3-", held in memory in a list indexed by season minus one, and stored in a table row keyed
 * "<seriesId>-<season>". The init block must finish before any rows appear: it reads the season
 * count and end status from the saved series, or from the TMDB API if the series isn't saved, then
 * loads every season's tick string. Header and checkbox clicks edit the in-memory string, save it
 * back, and, for the last season of an ended series, set or clear the series' watched records.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.data.EpisodeCheckBoxes
import app.data.TvSeriesDetail
import app.data.TvSeriesRef
import app.model.IdNamePair
import app.model.MovieDetail
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R
import com.briririx.allinfun.ui.TvSeriesEpisodeActivity
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Scanner
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The context must be non-null because the database field dereferences it at construction.
 * seasonNumber is compared as text with numberOfSeasons, and must parse as an integer of at least
 * 1 because it indexes episodeCheckBoxes.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class TvSeriesSeasonsAdapter(
    private val context: Context?,
    val tvSeriesId: String?,
    private val seasonNumber: String?,
    seasonInfo: MovieDetail?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The season count as text, from the saved series or from the API; it stays "" until the init
     * block sets it.
     */
    private var numberOfSeasons: String = ""
    /**
     * The series status text; only the value "Ended" lets ticks change the series-level watched
     * records.
     */
    private var seriesStatus: String = ""
    /**
     * True when the series has a saved row; then the watched updates also flag that row, not only
     * the watched reference table.
     */
    private var seasonSaved = false
    /**
     * Set only after every season's tick string is loaded; until then getItemCount returns 0, so
     * no bind can index episodeCheckBoxes too early.
     */
    var dataLoaded = false
    /**
     * Set by the caller; if true when loading finishes, the init block refreshes the list itself.
     */
    var notifyPending = false

    //ACTION 0 = DATABASE CHECKED, 1 = WHOLE SEASON INSERTED, 2 = WHOLE SEASON REMOVED
    private var pendingAction = 0
    /**
     * One tick string per season, where index 0 is season 1. A season with no stored row holds "",
     * so the indexes stay aligned with season numbers.
     */
    private var episodeCheckBoxes: ArrayList<String> = ArrayList()
    /**
     * State of the header's mark-all toggle. Binding can set it true but never false; only a
     * header click clears it.
     */
    private var seasonChecked = false

    // Starts empty; the season details are assigned from outside the adapter
    var seasonInfo: MovieDetail? = null

    /**
     * getInstance receives the non-null context and may return null; every DAO call goes through
     * safe calls, so a null database turns reads into null and writes into no-ops.
     */
    private val database: TvSeriesDatabase? = TvSeriesDatabase.getInstance(context!!)

    /**
     * Runs on the main thread so it can update adapter fields and call notifyDataSetChanged, and
     * moves each database or network step to the IO dispatcher.
     */
    init {
        GlobalScope.launch(Dispatchers.Main) {

            // A null result means the series is not saved locally, which sends control to the
            // network branch below.
            val tvSeries: TvSeriesDetail? = withContext(Dispatchers.IO) {
                TvSeriesDatabaseLoader(tvSeriesId!!)
            }

            // For a saved series, the stored season count and end state are used and no request is
            // made.
            if (tvSeries != null) {
                seasonSaved = true
                numberOfSeasons = tvSeries.numOfSeasons
                seriesStatus = tvSeries.isEnded
            } else {
                seasonSaved = false

                // The request URL is the series path with the api_key read from default
                // preferences (default "") and a fixed language parameter.
                val tvSeriesURL = "https://api.themoviedb.org/3/tv/" + tvSeriesId!!

                val preferences = PreferenceManager.getDefaultSharedPreferences(context!!)

                val castUri = Uri.parse(tvSeriesURL).buildUpon().appendQueryParameter(
                    "api_key",
                    preferences.getString(context.getString(R.string.tmdb_api_key), "")
                ).appendQueryParameter("language", "en-US").build()

                // A malformed URL becomes null, which makes fetch throw; the catch below then ends
                // loading.
                val myUrl: URL? = try {
                    URL(castUri.toString())
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    null
                }

                // Any failure of the request or the JSON parse ends the coroutine before
                // dataLoaded is set, so the list stays empty.
                try {
                    val seasonDetails = withContext(Dispatchers.IO) {
                        SeasonInfoFetcher(myUrl).fetch()
                    }
                    // The pair is unpacked in the order fetch builds it: status first, then the
                    // season count.
                    val (_seriesStatus, _numberOfSeasons) = seasonDetails
                    numberOfSeasons = _numberOfSeasons
                    seriesStatus = _seriesStatus
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Leaving here skips the loop and dataLoaded, so getItemCount keeps returning
                    // 0.
                    return@launch
                }
            }

            // Loads one tick string per season, from 1 up to the count. For numberOfSeasons "3",
            // it reads rows "<id>-1", "<id>-2" and "<id>-3" into indexes 0, 1 and 2.
            var i = 1
            while (i < numberOfSeasons.toInt() + 1) {
                val tvSeriesId =
                    tvSeriesId.plus("-").plus(i)
                val tvSeriesEpisodeCheckBoxes: EpisodeCheckBoxes? = withContext(Dispatchers.IO) {
                    database?.seriesDao()?.getEpisodesByTvSeriesId(tvSeriesId)
                }
                // The shadowed tvSeriesId here is the per-season key, not the series id.
                if (tvSeriesEpisodeCheckBoxes != null) {
                    episodeCheckBoxes.add(tvSeriesEpisodeCheckBoxes.episodeCheckBoxes)

                } else {
                    // An empty placeholder for a season with no stored row, so later seasons keep
                    // their index.
                    episodeCheckBoxes.add("")
                }
                i++
            }
            // From this point getItemCount can return rows, provided seasonInfo has also been
            // assigned.
            dataLoaded = true
            // Lets a caller that assigned seasonInfo before loading finished get the rows shown
            // now.
            if (notifyPending) {
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Row type one (position 0) gets the season header layout; every other row gets the
        // episode layout.
        val view = if (viewType == VIEW_TYPE_ONE) {
            SeasonViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.season_info_list_item, parent, false).also {
                        it.isFocusable = true
                    }
            )
        } else {
            EpisodeViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.tv_series_episode_list_item, parent, false).also {
                        it.isFocusable = true
                    }
            )
        }

        return view
    }

    override fun getItemCount(): Int {

        // Nothing is shown until seasonInfo is assigned and the stored ticks are loaded, as when
        // a recreated screen gets the kept season at once. After that, row 0 is the season header
        // and rows 1..n are the episodes.
        return if (seasonInfo == null || !dataLoaded) {
            0
        } else {
            seasonInfo!!.episodeNames!!.size + 1
        }
    }

    /**
     * Position 0 is the header; positions 1..n map to episodes at list index position - 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_ONE
        } else {
            VIEW_TYPE_TWO
        }
    }

    /**
     * Child views are looked up on each bind because the holders keep no references.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (viewHolder.itemViewType) {

            VIEW_TYPE_ONE -> {
                val seasonPoster: ImageView =
                    viewHolder.itemView.findViewById(R.id.tvSeriesSeasonPoster)
                val seasonTitle: TextView =
                    viewHolder.itemView.findViewById(R.id.tvSeriesSeasonTitleText)
                val seasonReleaseDate: TextView =
                    viewHolder.itemView.findViewById(R.id.tvSeriesSeasonReleaseDateText)
                val seasonOverview: TextView =
                    viewHolder.itemView.findViewById(R.id.tvSeriesSeasonOverviewText)
                val seasonMarkAllRadioButton: ImageView =
                    viewHolder.itemView.findViewById(R.id.tvSeriesSeasonsCheckButton)

                // The toggle flips seasonChecked and its icon, then starts a whole-season rewrite
                // and a rebind under action 2 (remove) or action 1 (insert).
                seasonMarkAllRadioButton.setOnClickListener {
                    if (seasonChecked) {
                        seasonChecked = false
                        seasonMarkAllRadioButton.setImageResource(R.drawable.check_icon_foreground)
                        // The coroutine starts on IO and then hops back to the main thread. That
                        // hop can only run after this click handler returns, so it reads the
                        // season string that setPendingAction has just emptied.
                        GlobalScope.launch(Dispatchers.IO) {
                            RemoveWholeSeasonCoroutine()
                        }
                        // Empties this season's string and rebinds; each episode row bound under
                        // action 2 unchecks itself and drops its own token.
                        setPendingAction(2)

                    } else {
                        seasonChecked = true
                        seasonMarkAllRadioButton.setImageResource(R.drawable.check_icon_filled_foreground)
                        GlobalScope.launch(Dispatchers.IO) {
                            WholeSeasonInsertCoroutine()
                        }
                        setPendingAction(1)
                    }
                }

                // Poster requests are center-cropped with 50px rounded corners; a failed load
                // shows the wide placeholder.
                val requestBuilder: RequestBuilder<Bitmap> = Glide.with(context!!)
                    .asBitmap()
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            GranularRoundedCorners(50f, 50f, 50f, 50f)
                        )
                    )

                // A null posterPath is appended as the text "null", so the request fails and the
                // error image is shown.
                requestBuilder
                    .load(
                        StringBuilder("https://image.tmdb.org/t/p/w185/")
                            .append(seasonInfo?.posterPath).toString()
                    )
                    .error(R.drawable.no_image_width_icon)
                    .into(seasonPoster)

                seasonTitle.text = seasonInfo?.title
                seasonReleaseDate.text = seasonInfo?.releaseDate
                seasonOverview.text = seasonInfo?.overview

                // Show the whole season as checked when every episode of it is checked
                if (episodeCheckBoxes[seasonNumber!!.toInt() - 1] != "") {
                    var checkMarkSeason = true
                    // For season 2 with 3 episodes, the header is filled only if the string
                    // contains all of "S2E1-", "S2E2-" and "S2E3-"; the trailing dash keeps
                    // "S2E1-" from matching inside "S2E10-".
                    for (index in seasonInfo?.episodeNames!!.indices) {
                        val episodeCheck =
                            StringBuilder("S").append(seasonNumber.toString()).append("E")
                                .append((index + 1).toString()).append("-").toString()
                        if (!episodeCheckBoxes[seasonNumber.toInt() - 1].contains(episodeCheck)) {
                            checkMarkSeason = false
                        }
                    }
                    if (checkMarkSeason) {
                        seasonChecked = true
                        seasonMarkAllRadioButton.setImageResource(R.drawable.check_icon_filled_foreground)
                    }
                }
            }

            else -> {
                val episodeCheckBox: CheckBox =
                    viewHolder.itemView.findViewById(R.id.tvSeriesEpisodeCheckBox)

                // Opening an episode passes the series id, the season number, the episode id at
                // index position - 1, and the 1-based row position as the episode number title.
                viewHolder.itemView.setOnClickListener {
                    val intent = Intent(context, TvSeriesEpisodeActivity::class.java)
                    intent.putExtra(
                        context?.getString(R.string.tv_series_episode_intent_key),
                        tvSeriesId
                    )
                    intent.putExtra(
                        context?.getString(R.string.tv_series_season_num_intent_key),
                        seasonNumber
                    )
                    intent.putExtra(
                        context?.getString(R.string.tv_series_episode_num_intent_key),
                        seasonInfo?.episodeIds?.get(position - 1)
                    )
                    intent.putExtra(
                        context?.getString(R.string.tv_series_episode_num_title_intent_key),
                        position.toString()
                    )

                    context?.startActivity(intent)
                }

                val seasonImage: ImageView =
                    viewHolder.itemView.findViewById(R.id.tvSeriesEpisodeImage)

                val requestBuilder: RequestBuilder<Bitmap> = Glide.with(context!!)
                    .asBitmap()
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            GranularRoundedCorners(30f, 30f, 30f, 30f)
                        )
                    )

                requestBuilder
                    .load(
                        StringBuilder("https://image.tmdb.org/t/p/w185/")
                            .append(seasonInfo?.episodeStills?.get(position - 1)).toString()
                    )
                    .error(R.drawable.no_image_height_icon)
                    .into(seasonImage)

                // Ratings are rounded to one decimal: 7.46 becomes 74.6, rounds to 75, and divides
                // back to 7.5, giving "7.5 / 10". A missing rating produces "null / 10".
                val epitodeRating = seasonInfo?.episodeRatings?.get(position - 1)?.toDouble()
                val finalRating =
                    (epitodeRating?.let { (it * 10).roundToInt() / 10.toDouble() }).toString()
                        .plus(" / 10")
                val infoTextView: TextView =
                    viewHolder.itemView.findViewById(R.id.tvSeriesEpisodeInfo)
                // Builds text like "3. <name>", a new line, then "(<air date>)  (7.5 / 10)".
                val info =
                    StringBuilder(StringBuilder(position.toString()).append(". "))
                        .append(seasonInfo?.episodeNames?.get(position - 1))
                        .append("\n(").append(seasonInfo?.episodeAirDates?.get(position - 1))
                        .append(")").append("  (").append(finalRating).append(")")
                        .toString()

                infoTextView.text = info

                // The token for this row, for example "S2E3-" for season 2, position 3; it matches
                // the tokens built by the whole-season coroutines.
                val checkName = StringBuilder("S").append(seasonNumber.toString()).append("E")
                    .append(position.toString()).append("-").toString()

                // pendingAction decides whether a bind only reads the stored ticks (0) or forces
                // this row on (1) or off (2). Actions 1 and 2 stay in force for every later bind,
                // such as while scrolling, until an episode checkbox click resets it to 0.
                when (pendingAction) {
                    0 -> {
                        episodeCheckBox.isChecked =
                            episodeCheckBoxes[
                                seasonNumber!!.toInt() - 1
                            ].contains(checkName)


                    }
                    // The token is added only if it is missing, so binding the same row twice
                    // leaves one copy.
                    1 -> {
                        episodeCheckBox.isChecked = true
                        if (!episodeCheckBoxes[seasonNumber!!.toInt() - 1].contains(checkName)) {
                            episodeCheckBoxes[seasonNumber.toInt() - 1] =
                                episodeCheckBoxes[seasonNumber.toInt() - 1].plus(
                                    checkName
                                )
                        }
                        // Runs for each episode row bound under action 1, so a fully ticked last
                        // season of an ended series writes the watched records once per bound row.
                        checkIfItIsTheLastSeason(true)
                    }
                    // Removes this row's token if present and then clears the series' watched
                    // records when this is the last season.
                    2 -> {
                        episodeCheckBox.isChecked = false
                        if (episodeCheckBoxes[seasonNumber!!.toInt() - 1].contains(checkName)) {
                            episodeCheckBoxes[seasonNumber.toInt() - 1] =
                                episodeCheckBoxes[seasonNumber.toInt() - 1].replace(
                                    checkName,
                                    ""
                                )
                        }
                        checkIfItIsTheLastSeason(false)
                    }
                }


                // A single tick resets pendingAction so later binds read the stored string,
                // toggles this row's token, and saves the season's whole string.
                episodeCheckBox.setOnClickListener {
                    pendingAction = 0
                    if (episodeCheckBoxes[seasonNumber!!.toInt() - 1].contains(checkName)) {
                        episodeCheckBoxes[seasonNumber.toInt() - 1] =
                            episodeCheckBoxes[seasonNumber.toInt() - 1].replace(checkName, "")
                        // Only the last episode of the last season of an ended series changes the
                        // series' watched records; see updateSeasonStatus.
                        updateSeasonStatus(position, false)

                    } else {
                        val checkBoxString =
                            StringBuilder(episodeCheckBoxes[seasonNumber.toInt() - 1]).append(
                                checkName
                            )
                                .toString()
                        episodeCheckBoxes[seasonNumber.toInt() - 1] = checkBoxString
                        updateSeasonStatus(position, true)
                    }

                    // Launched on Main so the season string is read on the UI thread before the
                    // database write moves to IO.
                    GlobalScope.launch(Dispatchers.Main) {
                        UpdateEpisodeCheckBoxesCoroutine()
                    }

                }
            }
        }

    }

    /**
     * Keeps the series' watched records in step with the last episode's tick. All three checks
     * must pass: the series is "Ended", this is the last season (text "5" equals "5"), and
     * position equals the episode count, which is the final 1-based row.
     */
    private fun updateSeasonStatus(position: Int, status: Boolean) {
        if (seriesStatus == "Ended" && numberOfSeasons == seasonNumber) {
            if (seasonInfo?.episodeNames != null) {
                if (position == seasonInfo?.episodeNames?.size) {

                    if (status) {

                        // A saved series also gets its own watched flag set before the watched
                        // reference row is inserted; an unsaved series gets only the reference
                        // row.
                        if (seasonSaved) {

                            GlobalScope.launch(Dispatchers.IO) {
                                updateTvSeriesInDatabase(true)
                                insertTvSeriesWatchedToDatabase(TvSeriesRef(tvSeriesId!!))
                            }
                        } else {
                            GlobalScope.launch(Dispatchers.IO) {
                                insertTvSeriesWatchedToDatabase(TvSeriesRef(tvSeriesId!!))
                            }
                        }

                    } else {

                        // Unchecking mirrors the branch above: it clears the saved series' flag if
                        // there is one, then deletes the watched reference row.
                        if (seasonSaved) {
                            GlobalScope.launch(Dispatchers.IO) {
                                updateTvSeriesInDatabase(false)
                                removeTvSeriesWatchedFromDatabase(tvSeriesId!!)
                            }
                        } else {
                            GlobalScope.launch(Dispatchers.IO) {
                                removeTvSeriesWatchedFromDatabase(tvSeriesId!!)
                            }
                        }

                    }
                }
            }


        }
    }

    /**
     * The season's string is emptied so that the rebind under the new action rebuilds it row by
     * row; notifyDataSetChanged rebinds every row, header included.
     */
    fun setPendingAction(actionNumber: Int) {
        pendingAction = actionNumber
        episodeCheckBoxes[seasonNumber!!.toInt() - 1] = ""
        notifyDataSetChanged()
    }

    /**
     * Like updateSeasonStatus, but without the last-episode check; it is called per bound row
     * while a whole-season action is applied.
     */
    fun checkIfItIsTheLastSeason(status: Boolean) {
        if (numberOfSeasons == seasonNumber) {
            if (seriesStatus == "Ended") {
                if (status) {
                    if (seasonSaved) {
                        GlobalScope.launch(Dispatchers.IO) {
                            updateTvSeriesInDatabase(true)
                            insertTvSeriesWatchedToDatabase(
                                TvSeriesRef(tvSeriesId!!)
                            )
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.IO) {
                            insertTvSeriesWatchedToDatabase(
                                TvSeriesRef(tvSeriesId!!)
                            )
                        }
                    }
                } else {
                    if (seasonSaved) {
                        GlobalScope.launch(Dispatchers.IO) {
                            updateTvSeriesInDatabase(false)
                            removeTvSeriesWatchedFromDatabase(tvSeriesId!!)

                        }

                    } else {
                        GlobalScope.launch(Dispatchers.IO) {
                            removeTvSeriesWatchedFromDatabase(tvSeriesId!!)
                        }

                    }
                }
            }
        }
    }

    /**
     * Inserts the watched reference on the IO dispatcher; a null database makes this a no-op.
     */
    suspend fun insertTvSeriesWatchedToDatabase(tvSeries: TvSeriesRef) {
        withContext(Dispatchers.IO) {
            database?.seriesDao()?.insertTvSeriesWatched(tvSeries)
        }
    }

    /**
     * Deletes the watched reference by series id; a null database makes this a no-op.
     */
    suspend fun removeTvSeriesWatchedFromDatabase(tvSeriesId: String) {
        withContext(Dispatchers.IO) {
            database?.seriesDao()?.deleteTvSeriesWatched(tvSeriesId)
        }
    }

    /**
     * Sets the watched flag on the saved series row matched by tvSeriesId.
     */
    suspend fun updateTvSeriesInDatabase(isWatched: Boolean) {
        withContext(Dispatchers.IO) {
            database?.seriesDao()?.updateTvSeriesWatched(isWatched, tvSeriesId)
        }
    }

    /**
     * Both holders are plain wrappers; only the view type chosen in getItemViewType tells them
     * apart.
     */
    inner class EpisodeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class SeasonViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * The view-type values returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_ONE = 1
        private const val VIEW_TYPE_TWO = 2
    }

    /**
     * Returns the saved series or null; the null result decides whether init calls the API.
     */
    private suspend fun TvSeriesDatabaseLoader(tvSeriesId: String): TvSeriesDetail? =
        withContext(Dispatchers.IO) {
            database?.seriesDao()?.getTvSeriesByOriginalId(tvSeriesId)
        }

    /**
     * Works on the main thread because binding also reads and writes episodeCheckBoxes there. It
     * removes "S<n>E1-" through "S<n>E<count>-" from a copy of the string, then saves the result.
     */
    private suspend fun RemoveWholeSeasonCoroutine() {
        withContext(Dispatchers.Main) {
            var i = 0
            var checkBoxString =
                StringBuilder(episodeCheckBoxes[seasonNumber!!.toInt() - 1]).toString()
            // Loops over list indexes 0..count-1, so the episode number in each token is i + 1.
            while (i < seasonInfo!!.episodeNames!!.size) {
                val checkName = StringBuilder("S").append(seasonNumber).append("E").append(i + 1)
                    .append("-").toString()
                if (episodeCheckBoxes[seasonNumber.toInt() - 1].contains(checkName)) {
                    checkBoxString = checkBoxString.replace(checkName, "")
                }
                i += 1
            }
            episodeCheckBoxes[seasonNumber.toInt() - 1] = checkBoxString
            UpdateEpisodeCheckBoxesCoroutine()
        }
    }

    /**
     * The counterpart of RemoveWholeSeasonCoroutine: it appends each missing token from E1 to
     * E<count> to the season string and saves it. Starting from "" with 3 episodes in season 1, it
     * yields "S1E1-S1E2-S1E3-".
     */
    private suspend fun WholeSeasonInsertCoroutine() {
        withContext(Dispatchers.Main) {
            var i = 1
            var checkBoxString =
                StringBuilder(episodeCheckBoxes[seasonNumber!!.toInt() - 1]).toString()
            // i runs from 1 through the episode count, the same 1-based numbering as the bound
            // rows.
            while (i < seasonInfo!!.episodeNames!!.size + 1) {
                val checkName = StringBuilder("S").append(seasonNumber).append("E").append(i)
                    .append("-").toString()
                if (!episodeCheckBoxes[seasonNumber.toInt() - 1].contains(checkName)) {
                    checkBoxString = checkBoxString.plus(checkName)

                }
                i += 1
            }
            episodeCheckBoxes[seasonNumber.toInt() - 1] = checkBoxString
            UpdateEpisodeCheckBoxesCoroutine()
        }
    }

    /**
     * Saves the current season string under the key "<seriesId>-<season>", the same key the init
     * loop reads.
     */
    private suspend fun UpdateEpisodeCheckBoxesCoroutine() {
        // The string is captured before switching to IO, so the write saves the value at call time
        // even if the list changes while the write runs.
        val seasonCheckBoxes = episodeCheckBoxes[seasonNumber!!.toInt() - 1]
        withContext(Dispatchers.IO) {
            val tvSeriesId = StringBuilder(tvSeriesId).append("-").append(seasonNumber).toString()
            val tvSeriesCheckBoxes =
                EpisodeCheckBoxes(tvSeriesId, seasonCheckBoxes)
            // The season's checkbox row is updated when it exists, else a new one is inserted.
            if (database?.seriesDao()?.getEpisodesByTvSeriesId(tvSeriesId) != null) {
                database?.seriesDao()?.updateEpisodeCheckBoxes(tvSeriesCheckBoxes)
            } else {
                database?.seriesDao()?.insertEpisodeCheckBoxes(tvSeriesCheckBoxes)
            }

        }
    }

    /**
     * Reads the series JSON from the given URL and returns only its status and season count.
     */
    private class SeasonInfoFetcher(private val url: URL?) {

        @Throws(Exception::class)
        fun fetch(): IdNamePair {
            // A null URL makes this cast throw, and the caller's catch ends loading.
            val tvSeriesSeasonsUrlReaderConnection =
                url?.openConnection() as HttpURLConnection
            val seasonInfoJsonResponse: String? = try {
                val `in` = tvSeriesSeasonsUrlReaderConnection.inputStream
                val scanner = Scanner(`in`)
                // With the "\A" start-of-input delimiter, next() returns the whole body as one
                // token; an empty body leaves the result null.
                scanner.useDelimiter("\\A")
                val hasInput = scanner.hasNext()
                var seriesDetail: String? = null
                if (hasInput) {
                    seriesDetail = scanner.next()
                }
                seriesDetail
            } finally {
                // Disconnects whether or not the read succeeded; an exception from the read still
                // reaches the caller.
                tvSeriesSeasonsUrlReaderConnection.disconnect()
            }

            // A body that is not valid JSON makes the constructor throw, which the caller catches.
            val seasonJsonObject = JSONObject(seasonInfoJsonResponse)


            val seriesStatus: String = seasonJsonObject.optString("status")

            // optString gives the numeric field as text, or "" when the key is absent.
            val numberOfSeasons: String = seasonJsonObject.optString("number_of_seasons")

            // Status goes first and the season count second; the caller's destructuring depends on
            // this order.
            return IdNamePair(seriesStatus, numberOfSeasons)
        }
    }
}
