/*
 * Ends the restore dialog's progress state by hiding its bar and showing the failure string in the
 * result text view.
 */
package com.briririx.allinfun.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.briririx.allinfun.free.R
import kotlinx.coroutines.CoroutineScope

class ShowRestoreFailedResultFinal(private val restore: RestoreDataCoroutine) {
    /**
     * Set on each invoke and read nowhere in this class; reading it before the first call throws.
     */
    lateinit var scope: CoroutineScope
    operator fun invoke(scope: CoroutineScope) {
        this.scope = scope
        restore.dialogView.findViewById<TextView>(R.id.backupResultText).visibility = View.VISIBLE
        restore.dialogView.findViewById<ProgressBar>(R.id.backupProgressBar).visibility = View.GONE
        restore.dialogView.findViewById<TextView>(R.id.backupResultText).text = restore.fragment.getString(R.string.restore_fail)
    }
}
