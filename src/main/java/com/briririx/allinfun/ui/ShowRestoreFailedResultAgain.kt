/*
 * Replaces the restore dialog's progress bar with a failure message, through views and the
 * fragment held by RestoreDataCoroutine.
 */
package com.briririx.allinfun.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.briririx.allinfun.free.R
import kotlinx.coroutines.CoroutineScope

class ShowRestoreFailedResultAgain(private val restore: RestoreDataCoroutine) {
    lateinit var scope: CoroutineScope
    /**
     * Touches views, so call it on the main thread.
     */
    operator fun invoke(scope: CoroutineScope) {
        this.scope = scope
        restore.dialogView.findViewById<TextView>(R.id.backupResultText).visibility = View.VISIBLE
        // GONE, unlike INVISIBLE, frees the bar's layout space.
        restore.dialogView.findViewById<ProgressBar>(R.id.backupProgressBar).visibility = View.GONE
        restore.dialogView.findViewById<TextView>(R.id.backupResultText).text = restore.fragment.getString(R.string.restore_fail)
    }
}
