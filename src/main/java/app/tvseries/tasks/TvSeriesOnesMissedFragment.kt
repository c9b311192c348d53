/*
 * Builds a list of TV series the user has started but not caught up on, with how many aired
 * episodes remain for each. onCreate obtains the database. onCreateView inflates the layout with
 * only the progress bar visible, then launches a coroutine that loads the candidate series and
 * walks each one season by season through the DAO, comparing stored checkbox strings against
 * episode release dates. Results go into two parallel lists, missedItems and missedCounts, which
 * are filled off the main thread and then handed to MissedTvSeriesAdapter on the main thread,
 * where the progress bar gives way to either the list or the empty view.
 */
package app.tvseries.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MissedTvSeriesAdapter
import app.data.TvSeriesDetail
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.asSuspendBlock

class TvSeriesOnesMissedFragment : Fragment() {

    /**
     * Assigned in onCreateView before the coroutine starts; the main-thread block later looks the
     * views up again through it.
     */
    lateinit var mView: View
    private var seriesList: List<TvSeriesDetail>? = null
    /**
     * Parallel to missedCounts: entry n of each describes the same series, so both must be
     * appended together. Both are cleared in onCreateView so a recreated view does not list a
     * series twice.
     */
    var missedItems = ArrayList<TvSeriesDetail>()
    var missedCounts = ArrayList<String>()
    /**
     * Stays null when the fragment has no context in onCreate; each DAO call below reaches it
     * through a safe call.
     */
    @JvmField var tvSeriesDatabase: TvSeriesDatabase? = null

    override fun onResume() {
        super.onResume()
    }

    // True when the given "yyyy-MM-dd" date lies before the current moment.
    fun isPastDate(inputDate: String?): Boolean
    {
        // Compares against the full current time in milliseconds, so a date parsed as midnight
        // today counts as past once any time has elapsed since midnight; an episode released today
        // is therefore treated as aired.
        val s = Calendar.getInstance()
        val currentDateTime = s.time
        // Uses the default locale and lenient parsing; text that does not begin with a parseable
        // date throws ParseException, which is not caught here.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val itemDate = dateFormat.parse(inputDate)
        val diff = currentDateTime.time - itemDate.time

        // Equal times give false, so only a moment strictly after the parsed date counts as past.
        if(diff > 0) {
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance, before onCreateView, so the coroutine can use the
        // database.
        tvSeriesDatabase = context?.let { TvSeriesDatabase.getInstance(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_tv_series_ones_missed, container, false)
        missedItems.clear()
        missedCounts.clear()

        // Initial state: only the progress bar shows while series are counted; the coroutine's
        // main-thread block sets the final visibility of all five views.
        val progressBar = mView.findViewById<ProgressBar>(R.id.tvSeriesOnesMissedProgressBar)
        progressBar!!.visibility = View.VISIBLE

        val listView = mView.findViewById<RecyclerView>(R.id.tvSeriesOnesMissedListView)
        listView!!.visibility = View.GONE

        val onesMissedUpdatePremiumMovies =  mView.findViewById<TextView>(R.id.onesMissedUpdatePremiumTvSeries)

        onesMissedUpdatePremiumMovies.visibility = View.GONE

        val onesMissedNoItemsView = mView.findViewById<TextView>(R.id.tvSeries_ones_missed_no_item_view)
        onesMissedNoItemsView.visibility = View.GONE

        val numOfMoviesMissedText = mView.findViewById<TextView>(R.id.numOfTvSeriesMissedText)
        numOfMoviesMissedText.visibility = View.GONE

            // The loop below runs on the IO dispatcher and appends to the two list fields;
            // withContext(Dispatchers.Main) is entered only after the loop ends, so the UI reads
            // complete lists.
            lifecycleScope.launch(Dispatchers.IO) {
                seriesList = withContext(Dispatchers.IO) {
                    GetNotWatchedTvSeriesCoroutine(this@TvSeriesOnesMissedFragment, null).asSuspendBlock()(this)
                }

                val numOfSeasons = seriesList!!.indices
            for(i in numOfSeasons)
            {
                // Season counts are stored as strings and converted here. With zero seasons, the
                // range 1..0 is empty, spentEpCount stays 0, and the series is left out later.
                val nos = seriesList!![i]?.numOfSeasons?.toInt()!!

                var spentEpCount = 0
                var futureEpisodesCount = 0
                for (j in 1..nos ) {
                    // Only the last season is checked against release dates for unreleased
                    // episodes.
                    if (j != seriesList!![i]?.numOfSeasons?.toInt()!!) {
                        // Earlier seasons: every checked episode counts as watched
                        val episodeCheckBoxes = tvSeriesDatabase?.seriesDao()?.getEpisodesByTvSeriesId(seriesList!![i]?.originalId + "-" + j.toString())
                        // Rows are keyed by the series id and the season number joined with "-".
                        // An empty string or a lone "-" means no episode is checked in that
                        // season.
                        if(episodeCheckBoxes != null && episodeCheckBoxes.episodeCheckBoxes != "" && episodeCheckBoxes.episodeCheckBoxes != "-")
                        {
                            val splittedchecList = episodeCheckBoxes.episodeCheckBoxes!!.split("-")
                            // Splitting yields one more piece than there are separators, and the
                            // count minus one is added, so a string that splits into four pieces
                            // adds three watched episodes.
                            val trueNumber = splittedchecList.count() - 1
                            spentEpCount += trueNumber
                        }
                    } else {
                        // Last season: count episodes not yet released, then only checked episodes already aired
                        val allSeasonsAndEp = tvSeriesDatabase?.seriesDao()?.getEpisodeDetailedByTvSeriesId(seriesList!![i]?.originalId!!)
                        // Holds every episode of the series; only those whose seasonNum matches
                        // the last season are counted.
                        val allSpecificSeason = allSeasonsAndEp!!.indices
                        for(k in allSpecificSeason) {
                            if(allSeasonsAndEp[k]?.seasonNum!! == j.toString()) {
                                // Episodes with a missing date, or one stored as the text null,
                                // stay out of futureEpisodesCount and are treated as aired.
                                if(allSeasonsAndEp[k]?.releaseDate != null && allSeasonsAndEp[k]?.releaseDate != "null" && allSeasonsAndEp[k]?.releaseDate != "Null" && allSeasonsAndEp[k]?.releaseDate != "") {
                                    if (!isPastDate(allSeasonsAndEp[k]?.releaseDate)) {
                                        futureEpisodesCount += 1
                                    }
                                }
                            }
                        }

                        val episodeCheckBoxes = tvSeriesDatabase?.seriesDao()?.getEpisodesByTvSeriesId(seriesList!![i]?.originalId + "-" + j.toString())
                        if(episodeCheckBoxes != null && episodeCheckBoxes.episodeCheckBoxes != "" && episodeCheckBoxes.episodeCheckBoxes != "-")
                        {
                            // Each piece is expected to look like S{season}E{episode}; stripping
                            // that prefix leaves the episode number to match against
                            // episodeTitleNum, e.g. S3E7 in season 3 gives 7.
                            val checkList = episodeCheckBoxes.episodeCheckBoxes!!.split("-")
                            val allEpisodesBySeason = allSeasonsAndEp
                            val allEpisodesBySeasonIndices = allEpisodesBySeason.indices
                            for (l in checkList.indices) {
                                // Empty pieces from the split are skipped, so a trailing separator
                                // adds nothing here, unlike the count-minus-one rule for earlier
                                // seasons.
                                if (checkList[l] != "" && checkList[l] != "-") {
                                    val episodeNumber = checkList[l].replace("S${j}E", "")
                                    for (m in allEpisodesBySeasonIndices) {
                                        if (allEpisodesBySeason[m]?.seasonNum!! == j.toString() && allEpisodesBySeason[m]?.episodeTitleNum!! == episodeNumber) {
                                            // A checked episode counts as watched only if it has
                                            // aired or has no usable date. A checked but
                                            // unreleased episode is excluded because it is already
                                            // in futureEpisodesCount and would otherwise be
                                            // subtracted twice.
                                            if(allEpisodesBySeason[m]?.releaseDate != null && allEpisodesBySeason[m]?.releaseDate != "null" && allEpisodesBySeason[m]?.releaseDate != "Null" && allEpisodesBySeason[m]?.releaseDate != "") {
                                                if (isPastDate(allEpisodesBySeason[m]?.releaseDate)) {
                                                    spentEpCount += 1
                                                }
                                            }
                                            else{
                                                spentEpCount += 1
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

                val totalNumOfEp = seriesList!![i]?.numOfTotalEpisodes

                // A series is listed when it was started and still has aired episodes left unwatched
                if(totalNumOfEp != null && totalNumOfEp != "null" && totalNumOfEp != "Null" && totalNumOfEp != "" && totalNumOfEp != "0")
                {
                    // Worked example: 20 total episodes, 8 watched and 2 not yet released leave 20
                    // - 8 - 2 = 10, stored in missedCounts as the string "10".
                    if(totalNumOfEp.toInt() - spentEpCount - futureEpisodesCount > 0) {
                        // A series with no watched episodes is treated as never started and is
                        // left out, even if episodes remain.
                        if (spentEpCount != 0) {
                            seriesList!![i]?.let { missedItems.add(it) }
                            missedCounts.add((totalNumOfEp.toInt() - spentEpCount - futureEpisodesCount).toString())
                        }
                    }
                }
            }

                // This block runs on the main thread.
                withContext(Dispatchers.Main) {

                    // Empty result: hide the progress bar and the list, and show only the no-item
                    // message.
                    if(missedItems.count() == 0) {


                        mView.findViewById<ProgressBar>(R.id.tvSeriesOnesMissedProgressBar).visibility =
                            View.GONE

                        mView.findViewById<RecyclerView>(R.id.tvSeriesOnesMissedListView).visibility =
                            View.GONE

                        mView.findViewById<TextView>(R.id.onesMissedUpdatePremiumTvSeries).visibility =
                            View.GONE

                        mView.findViewById<TextView>(R.id.tvSeries_ones_missed_no_item_view).visibility =
                            View.VISIBLE

                        mView.findViewById<TextView>(R.id.numOfTvSeriesMissedText).visibility =
                            View.GONE

                    }
                    else {
                        var numOfSeries = ""
                        // Picks the plural or singular string resource and replaces its "-" with
                        // the count; for three series, the "-" becomes 3.
                        if(missedItems.count() > 1) {
                            numOfSeries = getString(R.string.num_of_tv_series_text).replace(
                                "-",
                                missedItems.count().toString()
                            )
                        }
                        else {
                            numOfSeries = getString(R.string.num_of_tv_series_text_single).replace(
                                "-",
                                missedItems.count().toString()
                            )
                        }

                        mView.findViewById<TextView>(R.id.numOfTvSeriesMissedText).text =
                            numOfSeries
                        // The adapter receives both parallel lists, so missedCounts[n] is shown
                        // alongside missedItems[n].
                        val mA = MissedTvSeriesAdapter(context, missedItems, missedCounts)
                        val mLayoutMgr = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        mView.findViewById<RecyclerView>(R.id.tvSeriesOnesMissedListView).layoutManager = mLayoutMgr
                        mView.findViewById<RecyclerView>(R.id.tvSeriesOnesMissedListView).adapter = mA
                        // Nested scrolling is turned off, and the size is declared fixed because
                        // the lists are set once here and not changed afterwards.
                        mView.findViewById<RecyclerView>(R.id.tvSeriesOnesMissedListView).isNestedScrollingEnabled = false
                        mView.findViewById<RecyclerView>(R.id.tvSeriesOnesMissedListView).setHasFixedSize(true)

                        mView.findViewById<ProgressBar>(R.id.tvSeriesOnesMissedProgressBar).visibility =
                            View.GONE

                        mView.findViewById<RecyclerView>(R.id.tvSeriesOnesMissedListView).visibility =
                            View.VISIBLE

                        // This text is shown only when at least one series is listed.
                        mView.findViewById<TextView>(R.id.onesMissedUpdatePremiumTvSeries).visibility =
                            View.VISIBLE

                        mView.findViewById<TextView>(R.id.tvSeries_ones_missed_no_item_view).visibility =
                            View.GONE

                        mView.findViewById<TextView>(R.id.numOfTvSeriesMissedText).visibility =
                            View.VISIBLE
                    }
                }
            }

        // Returned before the coroutine finishes, so at first only the progress bar is visible.
        return mView
    }
}
