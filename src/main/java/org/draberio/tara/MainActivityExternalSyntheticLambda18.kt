/*
 * A dialog button listener that passes a geolocation request (flag, origin, callback, extra) and
 * the activity, with the dialog and pressed button, to one of two MainActivity handlers.
 */
package org.draberio.tara

import android.content.DialogInterface
import android.webkit.GeolocationPermissions

class MainActivityExternalSyntheticLambda18(
    val flag: Boolean,
    val activity: MainActivity,
    val origin: String,
    val callback: GeolocationPermissions.Callback,
    val extra: String,
    val classId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // classId 0 selects the first handler; every other value selects the second.
        when (classId) {
            0 -> MainActivity.`$r8$lambda$oXxVdiPNHlOIuK5IE9wzQzJ8pqw`(flag, activity, origin, callback, extra, dialog, which)
            else -> MainActivity.`$r8$lambda$H8g3Hv_CbMMuJ5rya6Sse5PhURI`(flag, activity, origin, callback, extra, dialog, which)
        }
    }
}
