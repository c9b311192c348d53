/*
 * Handles the confirm button of the delete dialog: it launches, in the fragment's lifecycle scope
 * on the IO dispatcher, a fixed series of removal blocks chosen by category, and closes the dialog
 * at once without waiting for them.
 */
package app.tvseries.tasks

import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.asSuspendBlock

class AskOptionListener(private val tvSeriesFragment: TvSeriesFragment, private val category: String, private val name: String?): OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        val scope = tvSeriesFragment.lifecycleScope
        // delete the chosen entry off the main thread
        scope.launch(Dispatchers.IO) {
            // Category must be exactly "tv series" or "player", the values createDeleteDialog
            // passes. Any other value launches a coroutine that does nothing. Each withContext
            // suspends until its block ends, so the removals run one after another in the order
            // written.
            if (category == "tv series") {
                withContext(Dispatchers.IO, RemoveTvSeriesCoroutine(tvSeriesFragment, name, null).asSuspendBlock())
                withContext(Dispatchers.IO, RemoveEpisodesTask(tvSeriesFragment, name, null).asSuspendBlock())
            }
            else if (category == "player") {
                withContext(Dispatchers.IO, RemovePlayerFromMovieCoroutine(tvSeriesFragment, name, null).asSuspendBlock())
                withContext(Dispatchers.IO, RemovePlayerTvSeriesCoroutine(tvSeriesFragment, name, null).asSuspendBlock())
                withContext(Dispatchers.IO, RemovePlayerMoviesTask(tvSeriesFragment, name, null).asSuspendBlock())
                withContext(Dispatchers.IO, RemovePlayerSeriesTask(tvSeriesFragment, name, null).asSuspendBlock())
            }
        }
        di!!
            .dismiss()
    }
}
