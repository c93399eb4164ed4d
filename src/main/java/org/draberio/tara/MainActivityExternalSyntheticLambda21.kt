/*
 * When a dialog is dismissed, passes it with the held MainActivity to a single static handler.
 */
package org.draberio.tara

import android.content.DialogInterface

class MainActivityExternalSyntheticLambda21(
    val activity: MainActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        MainActivity.`$r8$lambda$wr38Oai_3ElLaoQ0viD5gL9o5SM`(activity, dialog)
    }
}
