/*
 * Sends a cancelled dialog, with the origin and geolocation callback it holds, to a MainActivity
 * handler.
 */
package org.draberio.tara

import android.content.DialogInterface
import android.webkit.GeolocationPermissions

class MainActivityExternalSyntheticLambda20(
    val origin: String,
    val callback: GeolocationPermissions.Callback
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        // The handler takes the callback before the origin, which is the reverse of the
        // constructor order.
        MainActivity.`$r8$lambda$_8qqpbzUZHLzstohlg1ygBWvwuk`(callback, origin, dialog)
    }
}
