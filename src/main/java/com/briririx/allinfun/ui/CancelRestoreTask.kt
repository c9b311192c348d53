package com.briririx.allinfun.ui

import kotlinx.coroutines.CoroutineScope

class CancelRestoreTask(private val restore: RestoreDataCoroutine) {
    lateinit var scope: CoroutineScope
    operator fun invoke(scope: CoroutineScope) {
        this.scope = scope
        // Closes the progress dialog before the permission request, as BackupDialogCancel does
        // for the backup. Cancelling an already cancelled dialog does nothing.
        restore.dialog.cancel()
    }
}
