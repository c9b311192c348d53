/*
 * Builds the fragment's upcoming calendar list in two phases, one after the other: first the
 * episodes of each flagged series that is not "Ended", then the series credits of each flagged
 * person. Each load runs on Dispatchers.IO, while appends to upcomingTvSeries and the final
 * refresh run on the caller's context.
 */
package app.tvseries.tasks

import app.model.TvSeriesEpisodeCredit
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.asSuspendBlock

internal suspend fun UpcomingTvSeriesFragment.loadUpcomingTvSeries() {
    val task = withContext(Dispatchers.IO) {
        // A null result skips the whole series phase through the safe-call forEach.
        TvSeriesAllLoadTask(this@loadUpcomingTvSeries, null).asSuspendBlock()(this)
    }
    task?.forEach { movie ->
        if (movie?.isEnded != "Ended" && movie?.isCalendarOn!!) {
            val subTask = withContext(Dispatchers.IO) {
                // Episode loads run one at a time, so ten qualifying series mean ten IO trips in
                // sequence.
                TvEpisodesLoadTask(this@loadUpcomingTvSeries, movie?.originalId!!, null).asSuspendBlock()(this)
            }
            // Episode entries carry true, plus empty strings in the two slots that person entries
            // fill with job and name.
            subTask!!.forEach { subMovie ->
                upcomingTvSeries.add(
                    TvSeriesEpisodeCredit(
                        true,
                        movie?.originalId!!,
                        movie?.originalTitle!!,
                        subMovie?.episodeTitle!!,
                        subMovie?.posterPath!!,
                        "",
                        subMovie?.releaseDate!!,
                        "",
                        subMovie?.seasonNum!!,
                        subMovie?.episodeNum!!,
                        subMovie?.episodeTitleNum!!
                    )
                )
            }
        }
    }

    val task2 = withContext(Dispatchers.IO) {
        LoadAllPeopleCoroutine(this@loadUpcomingTvSeries, null).asSuspendBlock()(this)
    }

    task2?.forEach { person ->
        if (person?.isCalendarOn!!) {
            val task3 = withContext(Dispatchers.IO) {
                PersonTvSeriesLoadTask(this@loadUpcomingTvSeries, person?.originalId!!, null).asSuspendBlock()(this)
            }
            // Person entries carry false and leave the episode title, season and episode numbers
            // empty.
            task3!!.forEach { movie ->
                upcomingTvSeries.add(
                    TvSeriesEpisodeCredit(
                        false,
                        movie?.originalId!!,
                        movie?.originalTitle!!,
                        "",
                        movie?.posterPath!!,
                        movie?.personJob!!,
                        movie?.releaseDate!!,
                        movie?.personName!!,
                        "",
                        "",
                        ""
                    )
                )
            }
        }
    }

    // Runs once, only after both phases have finished appending.
    UpcomingTvSeriesFragment.refreshUpcomingList(this)

}

/**
 * Java-callable launcher: UpcomingTvSeriesFragment starts the load job through
 * LoadUpcomingTvSeriesCoroutineKt.launchLoadUpcomingTvSeries(this).
 */
fun launchLoadUpcomingTvSeries(fragment: UpcomingTvSeriesFragment) {
    // lifecycleScope runs this on the main thread and cancels the job when the fragment is
    // destroyed, which stops any load still pending.
    fragment.lifecycleScope.launch { fragment.loadUpcomingTvSeries() }
}
