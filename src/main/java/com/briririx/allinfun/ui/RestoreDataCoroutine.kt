/*
 * Restores app data from a file named AllinFun.json in the Download folder of external storage.
 * RestoreDataCoroutine wraps restoreDataCoroutine as a suspend lambda over a CoroutineScope. The
 * restore reads the file with readJson and hands the text to fragment.restoreFromJson. It then
 * switches to Dispatchers.Main to report success, failure, a missing file or a cancelled task. For
 * most outcomes it builds a fresh RestoreDataCoroutine around the same fragment, view and dialog
 * and passes it to a ShowRestore* or CancelRestoreTask helper, whose result is invoked with the
 * Main scope.
 */
package com.briririx.allinfun.ui

import android.app.AlertDialog
import android.os.Build
import android.os.Environment
import android.view.View
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Launch block of startRestore: runs restoreDataCoroutine for this fragment, dialog layout and
 * dialog, which the ShowRestore* helpers and CancelRestoreTask read back from it.
 */
class RestoreDataCoroutine(val fragment: MainSettingsFragment, val dialogView: View, val dialog: AlertDialog) : suspend (CoroutineScope) -> Unit {
    /**
     * Calling this object with a scope runs the restore as an extension on that scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.restoreDataCoroutine(fragment, dialogView, dialog)
}

// Restore file AllinFun.json in /Download
suspend fun CoroutineScope.restoreDataCoroutine(fragment: MainSettingsFragment, view: View, dialog: AlertDialog) {
    // Only go on when external storage is mounted
    val state = Environment.getExternalStorageState()
    // When storage is not mounted, this shows the failed result and returns.
    if (Environment.MEDIA_MOUNTED != state) {
        withContext(Dispatchers.Main) {
            ShowRestoreFailedResult(RestoreDataCoroutine(fragment, view, dialog))(this)
        }
        return
    }

    if(Build.VERSION.SDK_INT < 23) { // Below SDK 23 (Android 6) no runtime permission needed
        var fileItem =  File(Environment.getExternalStorageDirectory().absolutePath + "/Download/",
            "AllinFun.json")
        // Declared nullable outside the try so the finally block can close it even when opening or
        // reading throws; it stays null if FileInputStream fails.
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(fileItem)
            val contain =  readJson(inputStream)
            // Any Exception from restoreFromJson is caught here and reported as a failure, apart
            // from the IOException handling for opening and reading.
            try {
                fragment.restoreFromJson(contain)
            } catch (ee: Exception) {
                ee.printStackTrace()
                withContext(Dispatchers.Main) {
                    ShowRestoreFailedResult(RestoreDataCoroutine(fragment, view, dialog))(this)
                }
                return
            }
            withContext(Dispatchers.Main) {
                ShowRestoreSuccessResult(RestoreDataCoroutine(fragment, view, dialog))(this)
            }
        } catch (ee: IOException) {
            ee.printStackTrace()
            withContext(Dispatchers.Main) {
                // After an IOException, a file that exists is reported as failed, while an absent
                // file goes to the fragment's not-found handling.
                if (fileItem.exists())
                    ShowRestoreFailedResult(RestoreDataCoroutine(fragment, view, dialog))(this)
                else
                    fragment.restoreNotFoundCoroutine(view)
            }
        } finally {
            inputStream?.close()
        }
    } else if (fragment.hasStoragePermissions()) { // SDK >= 23 (Android 6 and later)
        var fileItem =  File(Environment.getExternalStorageDirectory().absolutePath + "/Download/",
            "AllinFun.json")
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(fileItem)
            var contain =  readJson(inputStream)
            try {
                fragment.restoreFromJson(contain)
            } catch (ee: Exception) {
                ee.printStackTrace()
                withContext(Dispatchers.Main) {
                    // From SDK 23 on, the outcome of restoreFromJson is reported through the
                    // fragment's own methods, not the ShowRestore* helpers used below SDK 23.
                    fragment.restoreFailCoroutine(view)
                }
                return
            }
            withContext(Dispatchers.Main) {
                fragment.restoreSuccessCoroutine(view)
            }
        } catch (ee: IOException) {
            ee.printStackTrace()
            withContext(Dispatchers.Main) {
                if (fileItem.exists())
                    ShowRestoreFailedResult(RestoreDataCoroutine(fragment, view, dialog))(this)
                else
                    ShowRestoreNotFoundResult(RestoreDataCoroutine(fragment, view, dialog))(this)
            }
        } finally {
            inputStream?.close()
        }
    } else {
        // Without permission the task is cancelled on Main first, and the permission request then
        // runs in the calling context; the restore is not retried here.
        withContext(Dispatchers.Main) {
            CancelRestoreTask(RestoreDataCoroutine(fragment, view, dialog))(this)
        }
        fragment.requestStoragePermissions()
    }
}

// Read AllinFun.json from the stream and return String
private fun readJson(inputStream: FileInputStream): String {
    // The reader is not closed here; the caller's finally block closes the underlying stream.
    val reader = BufferedReader(InputStreamReader(inputStream))
    val builder = StringBuilder()
    var aux: String? = ""
    // Lines are read until readLine returns null, and each gets a trailing newline, so "a\r\nb"
    // yields "a\nb\n" and an empty file yields no text.
    while (reader.readLine().also { aux = it } != null) {
        builder.append(aux + "\n")
    }
    return builder.toString()
}
