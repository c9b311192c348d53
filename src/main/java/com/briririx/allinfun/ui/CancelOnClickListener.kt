/*
 * Dialog button listener that cancels whichever dialog it is attached to.
 */
package com.briririx.allinfun.ui

import android.content.DialogInterface

object CancelOnClickListener: DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
