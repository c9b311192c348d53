/*
 * Shows the success message in the restore dialog, hiding the progress bar so only the result text
 * stays visible.
 */
package com.briririx.allinfun.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.briririx.allinfun.free.R
import kotlinx.coroutines.CoroutineScope

class ShowRestoreSuccessResult(private val restore: RestoreDataCoroutine) {
    lateinit var scope: CoroutineScope
    operator fun invoke(scope: CoroutineScope) {
        this.scope = scope
        // Views are found by id on each call, so call this on the main thread.
        restore.dialogView.findViewById<TextView>(R.id.backupResultText).visibility = View.VISIBLE
        restore.dialogView.findViewById<ProgressBar>(R.id.backupProgressBar).visibility = View.GONE
        restore.dialogView.findViewById<TextView>(R.id.backupResultText).text = restore.fragment.getString(R.string.restore_success)
    }
}
