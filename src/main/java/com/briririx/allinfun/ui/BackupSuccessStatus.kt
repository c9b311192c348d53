/*
 * Puts the coroutine's backup dialog into its success state with the same steps as
 * BackupSuccessDisplay, ending with the backup_success text in the result view.
 */
package com.briririx.allinfun.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.briririx.allinfun.free.R
import kotlinx.coroutines.CoroutineScope

class BackupSuccessStatus(private val coroutine: MainSettingsFragment.BackupDataCoroutine) {
    lateinit var scope: CoroutineScope
    fun display() {
        val backupResultText = coroutine.dialogView.findViewById<TextView>(R.id.backupResultText)
        backupResultText.visibility = View.VISIBLE
        val backupProgressBar = coroutine.dialogView.findViewById<ProgressBar>(R.id.backupProgressBar)
        backupProgressBar.visibility = View.GONE
        val backupSuccess = coroutine.fragment.getString(R.string.backup_success)
        val backupResultTextAgain = coroutine.dialogView.findViewById<TextView>(R.id.backupResultText)
        // Replaces any earlier text in the result view, so calling display again still leaves the
        // success message.
        backupResultTextAgain.text = backupSuccess
    }
}
