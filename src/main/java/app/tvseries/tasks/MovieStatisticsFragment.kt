/*
 * Shows the count and total runtime of the movies returned by WatchedMoviesCoroutine, and saves a
 * shareable summary of both. onCreate fetches the MovieDatabase instance. onCreateView inflates
 * the layout with the progress bar showing and the statistics hidden, then starts a coroutine.
 * That coroutine loads the list off the main thread, sums the runtimes in minutes and formats the
 * total by size. It writes each text on the main thread, swaps the visibility of the two views and
 * stores the summary in the default SharedPreferences. totalTimeText carries the comma-separated
 * total from the chosen formatting branch into that summary.
 */
package app.tvseries.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.briririx.allinfun.databases.MovieDatabase
import com.briririx.allinfun.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.asSuspendBlock

class MovieStatisticsFragment : Fragment() {
    /**
     * Assigned in onCreate from MovieDatabase.getInstance, and stays null when no context is
     * attached at that point.
     */
    @JvmField var myDb: MovieDatabase? = null
    /**
     * Empty until one of the formatting branches assigns it; it holds the same total as the
     * TextView but joined by commas instead of newlines, so it fits on one line of the shared
     * summary.
     */
    var totalTimeText = ""

    /**
     * Initializes the UI components, starts a coroutine
     * on the IO dispatcher to count the number of watched movies
     * and total runtime, updates the UI on the Main thread, and
     * stores a shareable statistics text in SharedPreferences.
     *
     * @param inflater LayoutInflater: Used to inflate the fragment layout.
     * @param container ViewGroup?: The parent view to which the fragment UI should be attached.
     * @param savedInstanceState Bundle?: Data from the previous instance, if the fragment is recreated.
     *
     * @return View: The root view of the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_movie_statistics, container, false)
        val progressBar = root.findViewById<ProgressBar>(R.id.statisticsMovieProgressBar)
        // The progress bar stays visible and the container stays hidden until the coroutine
        // finishes all text updates below.
        progressBar.visibility = View.VISIBLE

        val movieStatisticsContainer = root.findViewById<ScrollView>(R.id.movieStatisticsContainer)
        movieStatisticsContainer.visibility = View.GONE

        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed; UI work inside it is switched to Dispatchers.Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs the suspend block from WatchedMoviesCoroutine with this coroutine's scope as
            // its argument; the result is a nullable list.
            val movieList = withContext(Dispatchers.IO) { WatchedMoviesCoroutine(this@MovieStatisticsFragment, null).asSuspendBlock()(this) }

            // number of movies
            withContext(Dispatchers.Main) {
            val numberOfMovies = root.findViewById<TextView>(R.id.number_of_movies_statistics)
            // If movieList is null, the safe call yields null and toString renders it as the text
            // "null".
            numberOfMovies.text = movieList?.size.toString()
            }

            // total time of movies
            var totalTime = 0
            // Runtimes are strings; entries whose runtime is the literal text "null" are skipped,
            // and every other value is parsed as a whole number of minutes and added.
            for (i in movieList!!.indices) {
                if (movieList[i]?.runTime!! != "null") {
                    totalTime += Integer.parseInt(movieList[i]?.runTime!!)
                }
            }

            // Thresholds are minutes: 60 per hour, 1440 per day, 10080 per week; each branch shows
            // only the units up to its range.
            if (totalTime < 60) {
                // min
                val totalTimeMinutes =
                    "$totalTime " + getString(R.string.minutes)
                totalTimeText = "$totalTime " + getString(R.string.minutes)
                withContext(Dispatchers.Main) {
                    val totalTimeOfMoviesStatistics = root.findViewById<TextView>(
                        R.id.total_time_of_movies_statistics
                    )
                    totalTimeOfMoviesStatistics.text = totalTimeMinutes
                }
            } else if (totalTime >= 60 && totalTime < 1440) {
                // h, min
                val totalTimeHours = totalTime / 60
                val totalTimeMinutes = totalTime % 60
                val totalTimeHM =
                    "$totalTimeHours " + getString(R.string.hours) + "\n" + totalTimeMinutes + " " + getString(
                        R.string.minutes
                    )
                totalTimeText =
                    ("$totalTimeHours " + getString(R.string.hours)
                            + ", " + totalTimeMinutes + " " + getString(R.string.minutes))
                withContext(Dispatchers.Main) {
                    val totalTimeOfMoviesStatistics = root.findViewById<TextView>(
                        R.id.total_time_of_movies_statistics
                    )
                    totalTimeOfMoviesStatistics.text = totalTimeHM
                }
            } else if (totalTime in 1440..<10080) {
                // day, h, min
                val totalTimeDays = totalTime / 1440
                val totalTimeHours =
                    (totalTime - totalTimeDays * 1440) / 60
                val totalTimeMinutes = (totalTime - totalTimeDays * 1440) % 60
                val totalTimeDHM =
                    (totalTimeDays.toString() + " " + getString(R.string.days) + "\n"
                            + totalTimeHours + " " + getString(R.string.hours) + "\n" + totalTimeMinutes + " " + getString(
                        R.string.minutes
                    ))
                totalTimeText =
                    (totalTimeDays.toString() + " " + getString(R.string.days) + ", "
                            + totalTimeHours + " " + getString(R.string.hours) + ", " + totalTimeMinutes + " " + getString(
                        R.string.minutes
                    ))
                withContext(Dispatchers.Main) {
                    val totalTimeOfMoviesStatistics = root.findViewById<TextView>(
                        R.id.total_time_of_movies_statistics
                    )
                    totalTimeOfMoviesStatistics.text = totalTimeDHM
                }
            } else {
                // week, day, h, min
                val totalTimeWeeks = totalTime / 10080
                val totalTimeDays =
                    (totalTime - totalTimeWeeks * 10080) / 1440
                val totalTimeHours =
                    (totalTime - totalTimeWeeks * 10080 - totalTimeDays * 1440) / 60
                val totalTimeMinutes =
                    (totalTime - totalTimeWeeks * 10080 - totalTimeDays * 1440) % 60
                val totalTimeWDHM =
                    (totalTimeWeeks.toString() + " " + getString(R.string.weeks) + "\n"
                            + totalTimeDays + " " + getString(R.string.days) + "\n" + totalTimeHours + " " + getString(
                        R.string.hours
                    ) + "\n" + totalTimeMinutes + " " + getString(R.string.minutes))
                totalTimeText =
                    (totalTimeWeeks.toString() + " " + getString(R.string.weeks) + ", "
                            + totalTimeDays + " " + getString(R.string.days) + ", " + totalTimeHours + " " + getString(
                        R.string.hours
                    ) + ", " + totalTimeMinutes + " " + getString(R.string.minutes))
                withContext(Dispatchers.Main) {
                    val totalTimeOfMoviesStatistics = root.findViewById<TextView>(
                        R.id.total_time_of_movies_statistics
                    )
                    totalTimeOfMoviesStatistics.text = totalTimeWDHM
                }
            }

            // Runs only after the total-time text is set, so the container never appears with the
            // time field still unset.
            withContext(Dispatchers.Main) {
                progressBar.visibility = View.GONE
                movieStatisticsContainer.visibility = View.VISIBLE
            }

            // Built on the IO dispatcher from movieList.size and the comma-separated
            // totalTimeText, followed by the sentVia line and a store link.
            val statisticsString = getString(R.string.general_statistics_header) +
                    "\n" + getString(R.string.number_of_movies_watched_header) + " " + movieList.size +
                    "\n" + getString(R.string.total_time_of_movies_statistics_header) + " " + totalTimeText +
                    "\n\n" + getString(R.string.sentVia) + "\n" + "https://play.google.com/store/apps/details?id=com.example.app"
            withContext(Dispatchers.Main) {
                // The key is the resolved text of R.string.statistics_movie_share, so anything
                // reading the summary must look it up with that same string resource.
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = sharedPref.edit()
                editor.putString(getString(R.string.statistics_movie_share), statisticsString)
                // apply commits to memory immediately and writes to disk in the background without
                // blocking the main thread.
                editor.apply()
            }
        }
        // Returned right away; the counts and visibility change later when the coroutine reaches
        // its Main-thread blocks.
        return root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initialize DB
        myDb = context?.let { MovieDatabase.getInstance(it) }
    }
}
