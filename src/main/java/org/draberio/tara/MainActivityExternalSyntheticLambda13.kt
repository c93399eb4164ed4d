/*
 * A click listener that passes its BottomSheetDialog and MainActivity, with the clicked view, to
 * one of two MainActivity static handlers.
 */
package org.draberio.tara

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class MainActivityExternalSyntheticLambda13(
    val dialog: BottomSheetDialog,
    val activity: MainActivity,
    val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only classId 0 reaches the first handler; any other value goes to the second.
        when (classId) {
            0 -> MainActivity.`$r8$lambda$PpmVu9zcA0NpjqA3sEenQjOkKF4`(dialog, activity, view)
            else -> MainActivity.`$r8$lambda$KNkRaH0XvLMECVVbgnAJWrlamBQ`(dialog, activity, view)
        }
    }
}
