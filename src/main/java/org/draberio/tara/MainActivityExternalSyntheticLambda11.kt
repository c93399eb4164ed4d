/*
 * A click listener that holds a MainActivity, a Sekme and a BottomSheetDialog, and passes them
 * with the clicked view to one of two MainActivity static handlers.
 */
package org.draberio.tara

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class MainActivityExternalSyntheticLambda11(
    val activity: MainActivity,
    val sekme: Sekme,
    val dialog: BottomSheetDialog,
    val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // classId 0 picks the first handler; every other value picks the second.
        when (classId) {
            0 -> MainActivity.`$r8$lambda$oymQI8kQpr01TNIr4YnHAC5HPQk`(activity, sekme, dialog, view)
            else -> MainActivity.`$r8$lambda$tPMdOwXBsNVJCopjMeoJ1MJ6p1M`(activity, sekme, dialog, view)
        }
    }
}
