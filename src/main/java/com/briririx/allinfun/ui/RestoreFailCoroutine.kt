/*
 * Switches a backup dialog to its final state: it shows the result text with the restore_fail
 * message and hides the progress bar. It touches views, so it must run on the main thread.
 */
package com.briririx.allinfun.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.briririx.allinfun.free.R

internal fun MainSettingsFragment.restoreFailCoroutine(dialogView: View) {
    dialogView.findViewById<TextView>(R.id.backupResultText).run {
        visibility = View.VISIBLE
    }

    dialogView.findViewById<ProgressBar>(R.id.backupProgressBar).run {
        visibility = View.GONE
    }

    dialogView.findViewById<TextView>(R.id.backupResultText).text = getString(R.string.restore_fail)
}
