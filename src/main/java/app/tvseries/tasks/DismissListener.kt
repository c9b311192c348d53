/*
 * Closes whichever dialog was clicked; one stateless object serves every dialog.
 */
package app.tvseries.tasks

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di!!.dismiss()
    }
}
