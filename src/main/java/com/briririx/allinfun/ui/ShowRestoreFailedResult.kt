/*
 * Turns the restore dialog from progress to a failure message, reading its views and strings
 * through RestoreDataCoroutine.
 */
package com.briririx.allinfun.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.briririx.allinfun.free.R
import kotlinx.coroutines.CoroutineScope

class ShowRestoreFailedResult(private val restore: RestoreDataCoroutine){
    lateinit var scope: CoroutineScope
    operator fun invoke(scope: CoroutineScope) {
        // Only stored here; reading scope before any invoke throws
        // UninitializedPropertyAccessException.
        this.scope = scope
        restore.dialogView.findViewById<TextView>(R.id.backupResultText).visibility = View.VISIBLE
        restore.dialogView.findViewById<ProgressBar>(R.id.backupProgressBar).visibility = View.GONE
        // Needs the fragment attached, or getString throws.
        restore.dialogView.findViewById<TextView>(R.id.backupResultText).text = restore.fragment.getString(R.string.restore_fail)
    }
}
