/*
 * Writes the JSON from buildDatabaseJson to AllinFun.json in the external storage Download folder,
 * then reports the result through backupSuccess or backupFailure on the main dispatcher. Before
 * Marshmallow, or once hasStoragePermissions is true, the same write path runs. Otherwise the
 * dialog is closed through backupDialogCancel and requestStoragePermissions is called.
 * prepareBackupFile supplies the target file, and an IOException from it or from the write ends in
 * backupFailure.
 */
package com.briririx.allinfun.ui

import android.app.AlertDialog
import android.os.Build
import android.os.Environment
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal suspend fun MainSettingsFragment.backupData(view: View, dialog: AlertDialog) {
    // When external storage is not mounted, the function returns without calling any result
    // callback, so the dialog is left unchanged.
    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return

    when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
            // No runtime permission needed before Marshmallow
            val dbJson = buildDatabaseJson()
            try {
                val backupFile = prepareBackupFile()
                FileOutputStream(backupFile).use { f ->
                    f.write(dbJson.toByteArray(Charsets.UTF_8))
                    withContext(Dispatchers.Main) { backupSuccess(view, dialog) }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { backupFailure(view, dialog) }
            }
        }
        hasStoragePermissions() -> {
            // permission is already granted.
            val dbJson = buildDatabaseJson()
            try {
                val backupFile = prepareBackupFile()
                FileOutputStream(backupFile).use { f ->
                    f.write(dbJson.toByteArray(Charsets.UTF_8))
                    withContext(Dispatchers.Main) { backupSuccess(view, dialog) }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { backupFailure(view, dialog) }
            }
        }
        else -> {
            // close the backup dialog, then request the storage permission.
            withContext(Dispatchers.Main) {
                backupDialogCancel(view, dialog)
            }
            requestStoragePermissions()
        }
    }
}

/**
 * Deleting and recreating the file means each backup replaces the previous AllinFun.json rather
 * than adding to it. An IOException from createNewFile reaches the catch in backupData.
 */
private fun prepareBackupFile(): File {
    /* Prepare the backup location. */
    val sdCard = Environment.getExternalStorageDirectory()
    if (!sdCard.exists()) sdCard.mkdirs()

    val dir = File(sdCard.absolutePath + "/Download/")
    if (!dir.exists()) dir.mkdir()

    val backupFile = File(dir, "AllinFun.json")
    if (backupFile.exists()) backupFile.delete()
    backupFile.createNewFile()
    return backupFile
}
