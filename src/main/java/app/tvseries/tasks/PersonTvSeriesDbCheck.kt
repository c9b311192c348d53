/*
 * Checks each TV series id of a person against PersonTvSeriesLoader, one id at a time on the IO
 * dispatcher, then gives the person and a matching list of flags to the activity's TV series
 * adapter and refreshes it.
 */
package app.tvseries.tasks

import app.model.Person
import com.briririx.allinfun.ui.MoviePersonActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.asSuspendBlock

class PersonTvSeriesDbCheck(
    private val activity: MoviePersonActivity,
    private val personTvSeries: Person,
) {
    suspend operator fun invoke() {
        val idsInLocalDatabase = ArrayList<Boolean>()

        // Flag i belongs to ids[i], true when the loader gives a non-null result; the loads run in
        // sequence, so the wait grows with the number of ids.
        for (i in 0 until personTvSeries.ids.size) {
            val tvSeriesId = personTvSeries.ids[i]
            val ts = withContext(Dispatchers.IO) { PersonTvSeriesLoader(activity, tvSeriesId, null).asSuspendBlock()(this) }
            if (ts != null) {
                idsInLocalDatabase.add(true)
            } else {
                idsInLocalDatabase.add(false)
            }
        }
        val adapter = activity.personTvSeriesAdapter
        adapter.tvSeriesData = personTvSeries
        adapter.isInDatabaseArray = idsInLocalDatabase
        adapter.notifyDataSetChanged()
    }
}
