/*
 * Puts the backup dialog of the given coroutine into its failure state in the same steps as
 * BackupFailureDisplay: result text visible, progress bar gone, text set to backup_fail.
 */
package com.briririx.allinfun.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.briririx.allinfun.free.R
import kotlinx.coroutines.CoroutineScope

class BackupFailureStatus(private val coroutine: MainSettingsFragment.BackupDataCoroutine) {
    lateinit var scope: CoroutineScope
    fun display() {
        val backupResultText = coroutine.dialogView.findViewById<TextView>(R.id.backupResultText)
        backupResultText.visibility = View.VISIBLE
        val backupProgressBar = coroutine.dialogView.findViewById<ProgressBar>(R.id.backupProgressBar)
        backupProgressBar.visibility = View.GONE
        // Resolved through the fragment, so the fragment must still be attached to a context when
        // display runs, or getString throws.
        val backupFailure = coroutine.fragment.getString(R.string.backup_fail)
        val backupResultTextAgain = coroutine.dialogView.findViewById<TextView>(R.id.backupResultText)
        backupResultTextAgain.text = backupFailure
    }
}
