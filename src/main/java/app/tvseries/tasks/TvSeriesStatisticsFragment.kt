/*
 * Builds viewing statistics from the local series database and shows them on screen. A background
 * coroutine walks every stored series and its seasons, counts the watched episodes, and keeps only
 * series with at least one. It then multiplies each kept series' episode count by its episode run
 * time to get a total. That total is shown as minutes, hours, days or weeks, and the progress bar
 * stays up until this is done. The same figures, written with commas, are saved as a share text in
 * default shared preferences.
 */
package app.tvseries.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.data.TvSeriesDetail
import com.briririx.allinfun.databases.TvSeriesDatabase
import com.briririx.allinfun.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvSeriesStatisticsFragment : Fragment() {

    /**
     * Set in onCreate, which runs before onCreateView, so the coroutine there expects it to be
     * present.
     */
    private var database: TvSeriesDatabase? = null

    /**
     * Parallel to watchedEpisodeCounts: entry i of that list is the watched-episode count for
     * entry i here. Both are appended together and later paired by index.
     */
    private var watchedTvSeries: ArrayList<TvSeriesDetail> = arrayListOf()
    private var watchedEpisodeCounts: ArrayList<Int> = arrayListOf()

    // Total watched time joined with commas, used in the shared statistics text
    private var totalTime: String = ""

    override fun onDetach() {

        super.onDetach()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The fragment is attached by onCreate, so context is normally available here.
        database = context?.let { TvSeriesDatabase.getInstance(it) }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val fragmentView: View = inflater.inflate(R.layout.fragment_tv_series_statistics, container, false)

        // Accessing the progressbar
        val statisticsTvSeriesProgressBar = fragmentView.findViewById<ProgressBar>(R.id.statisticsTvSeriesProgressBar)
        statisticsTvSeriesProgressBar.visibility = View.VISIBLE

        //Accessing the root of this layout screen
        val tvSeriesStatisticsContainer = fragmentView.findViewById<NestedScrollView>(R.id.tvSeriesStatisticsContainer)
        tvSeriesStatisticsContainer.visibility = View.GONE

        // Database queries run off the main thread; every view change is made inside
        // withContext(Dispatchers.Main). Work in the view's lifecycleScope is cancelled when the
        // view is destroyed.
        watchedTvSeries.clear()
        // Both lists are fields that outlive the view, so clearing them before each launch keeps a
        // recreated view from counting a series twice.
        watchedEpisodeCounts.clear()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {

            val totalTvSeries: List<TvSeriesDetail?> = database?.seriesDao()?.allTvSeries!!
            var totalWatchedEpisodesInATvSeries = 0

            for (tvSeriesIndex: Int in totalTvSeries.indices) {

                // Seasons are numbered from 1, so the range 1 until n + 1 visits 1 through n; for
                // numOfSeasons 3 that is seasons 1, 2 and 3.
                for (seasonNumber: Int in 1 until totalTvSeries[tvSeriesIndex]?.numOfSeasons?.toInt()!! + 1) {

                    // Episode rows are stored per season under a key of the series' originalId and
                    // the season number joined by a hyphen.
                    val tvSeriesId = "${totalTvSeries[tvSeriesIndex]?.originalId}-$seasonNumber"


                    // The count is the number of "-" separators: splitting gives one more part
                    // than there are hyphens, so "1-4-" splits into three parts and counts 2. A
                    // season with no stored row yields null and adds nothing.
                    database?.seriesDao()?.getEpisodesByTvSeriesId(tvSeriesId)
                        ?.let { it.episodeCheckBoxes.split("-").size - 1 }
                        ?.let { totalWatchedEpisodesInATvSeries += it }



                }

                // The accumulator is reset only here; a series with nothing watched leaves it at
                // zero anyway, so the next series starts clean.
                if (totalWatchedEpisodesInATvSeries > 0) {

                    // Throws if the view's scope was cancelled, which stops the loop before more
                    // entries are added to the shared lists.
                    ensureActive()
                    watchedTvSeries.add(totalTvSeries[tvSeriesIndex]!!)
                    watchedEpisodeCounts.add(totalWatchedEpisodesInATvSeries)
                    totalWatchedEpisodesInATvSeries = 0

                }

            }

            withContext(Dispatchers.Main) {

                val numberOfTvSeriesTextView = fragmentView.findViewById<TextView>(R.id.number_of_tv_series_statistics)
                numberOfTvSeriesTextView.text = watchedTvSeries.size.toString()

            }


            var watchedTimeTotalInMinutes = 0

            for (index: Int in watchedTvSeries.indices) {

                // Run time is stored as text, and the literal "null" marks it as unknown, so that
                // series adds no time. Otherwise 5 episodes of a 42-minute run time add 210
                // minutes.
                if (watchedTvSeries[index].episodeRunTime!! != "null") {

                    val tvSeriesRunTimeInMinute = (watchedTvSeries[index].episodeRunTime!!).toInt()
                    watchedTimeTotalInMinutes += (watchedEpisodeCounts[index] * tvSeriesRunTimeInMinute)

                }

            }

            // Thresholds are one hour (60), one day (1440) and one week (10080) in minutes. Each
            // branch builds a newline-separated screen text, and totalTime gets the
            // comma-separated form used in the share text.
            when (watchedTimeTotalInMinutes) {

                in Int.MIN_VALUE..59 -> {

                    totalTime = "$watchedTimeTotalInMinutes " + getString(R.string.minutes)

                    withContext(Dispatchers.Main) {

                        val totalTimeOfWatchedTvSeriesTextView = fragmentView.findViewById<TextView>(R.id.total_time_of_tv_series_statistics)
                        totalTimeOfWatchedTvSeriesTextView.text = totalTime

                    }

                }

                in 60..1439 -> {

                    // For 210 minutes this gives 3 hours and 30 minutes.
                    val watchedHours = watchedTimeTotalInMinutes / 60

                    val watchedMinutes = (watchedTimeTotalInMinutes % 60)

                    val totalTimeText = "$watchedHours " + getString(R.string.hours) + "\n" + "$watchedMinutes " + getString(R.string.minutes)

                    totalTime = "$watchedHours " + getString(R.string.hours) + ", " + "$watchedMinutes " + getString(R.string.minutes)

                    withContext(Dispatchers.Main) {

                        val totalTimeOfWatchedTvSeriesTextView = fragmentView.findViewById<TextView>(R.id.total_time_of_tv_series_statistics)
                        totalTimeOfWatchedTvSeriesTextView.text = totalTimeText

                    }

                }

                in 1440..10079 -> {

                    // For 3000 minutes: 2 days, leaving 120 minutes, which is 2 hours and 0
                    // minutes.
                    val watchedDays = watchedTimeTotalInMinutes / 1440

                    val hours = watchedTimeTotalInMinutes - (watchedDays * 1440)

                    val watchedHours = hours / 60

                    val watchedMinutes = (hours % 60)

                    val totalTimeText = "$watchedDays " + getString(R.string.days) + "\n" + "$watchedHours " + getString(R.string.hours) + "\n" + "$watchedMinutes " + getString(R.string.minutes)

                    totalTime = "$watchedDays " + getString(R.string.days) + ", " + "$watchedHours " + getString(R.string.hours) + ", " + "$watchedMinutes " + getString(R.string.minutes)

                    withContext(Dispatchers.Main) {

                        val totalTimeOfWatchedTvSeriesTextView = fragmentView.findViewById<TextView>(R.id.total_time_of_tv_series_statistics)
                        totalTimeOfWatchedTvSeriesTextView.text = totalTimeText

                    }

                }

                else -> {

                    // For 12000 minutes: 1 week, leaving 1920; 1 day, leaving 480; 8 hours and 0
                    // minutes.
                    val watchedWeeks = watchedTimeTotalInMinutes / 10080

                    val days = watchedTimeTotalInMinutes - (watchedWeeks * 10080)
                    val watchedDays = days / 1440

                    val watchedHours = days - (watchedDays * 1440)
                    val hours = watchedHours / 60

                    val watchedMinutes = (watchedHours % 60)

                    val totalTimeText = "$watchedWeeks " + getString(R.string.weeks) + "\n" + "$watchedDays " + getString(R.string.days) + "\n" + "$hours " + getString(R.string.hours) + "\n" + "$watchedMinutes " + getString(R.string.minutes)

                    totalTime = "$watchedWeeks " + getString(R.string.weeks) + ", " + "$watchedDays " + getString(R.string.days) + ", " + "$hours " + getString(R.string.hours) + ", " + "$watchedMinutes " + getString(R.string.minutes)

                    withContext(Dispatchers.Main) {

                        val totalTimeOfWatchedTvSeriesTextView = fragmentView.findViewById<TextView>(R.id.total_time_of_tv_series_statistics)
                        totalTimeOfWatchedTvSeriesTextView.text = totalTimeText

                    }

                }

            }

            // The content is revealed only after both text views have been filled, so a partly
            // filled screen is never shown.
            withContext(Dispatchers.Main) {

                // Hiding the progressbar
                fragmentView.findViewById<ProgressBar>(R.id.statisticsTvSeriesProgressBar).visibility = View.GONE

                //Showing the layout
                fragmentView.findViewById<NestedScrollView>(R.id.tvSeriesStatisticsContainer).visibility = View.VISIBLE

            }

            // Reads totalTime as set by whichever branch ran above, so this must follow the when
            // block.
            val outputTvSeriesStatistics: String = getString(R.string.general_statistics_header) + "\n" +
                    getString(R.string.number_of_tv_series_watched_header) + " " + watchedTvSeries.size + "\n" +
                    getString(R.string.total_time_of_tv_series_statistics_header) + " " + totalTime + "\n" +
                    "\n" + getString(R.string.sentVia) + "\n" + "https://play.google.com/store/apps/details?id=com.example.allinfun.free"

            withContext(Dispatchers.Main) {

                // Runs on the main thread like the other view work. apply() queues the write
                // without waiting for it to finish.
                val watchedTvSeriesStatisticsSharePreference = PreferenceManager.getDefaultSharedPreferences(context)
                val watchedTvSeriesStatisticsSharePreferenceEditor = watchedTvSeriesStatisticsSharePreference.edit()

                watchedTvSeriesStatisticsSharePreferenceEditor.putString(getString(R.string.statistics_tv_series_share), outputTvSeriesStatistics)

                watchedTvSeriesStatisticsSharePreferenceEditor.apply()

            }

        }



        // Returns at once with the progress bar showing; the coroutine fills in the values later.
        return fragmentView
    }

}
