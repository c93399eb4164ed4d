/*
 * On any dialog button press, passes the activity, the dialog and the button id to one
 * MainActivity handler.
 */
package org.draberio.tara

import android.content.DialogInterface

class MainActivityExternalSyntheticLambda23(
    val activity: MainActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        MainActivity.`$r8$lambda$jvgWN6CGaLhEsepsUsZa3YNe9Sw`(activity, dialog, which)
    }
}
