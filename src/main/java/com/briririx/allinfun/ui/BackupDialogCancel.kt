/*
 * Calls cancel on the dialog held by the given backup coroutine.
 */
package com.briririx.allinfun.ui

import kotlinx.coroutines.CoroutineScope

class BackupDialogCancel(val coroutine: MainSettingsFragment.BackupDataCoroutine) {
    lateinit var scope: CoroutineScope
    fun cancel() = coroutine.dialog.cancel()
}
