package com.briririx.allinfun.ui

import kotlinx.coroutines.CoroutineScope

class CancelRestoreTask(private val restore: RestoreDataCoroutine) {
    lateinit var scope: CoroutineScope
    operator fun invoke(scope: CoroutineScope) {
        this.scope = scope
        // Returns without waiting for the job to stop. Cancelling a finished or already cancelled
        // job does nothing.
        restore.job.cancel()
    }
}
