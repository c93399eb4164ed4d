/*
 * A click listener that sends the activity and the clicked view to one of six MainActivity
 * handlers, picked by classId.
 */
package org.draberio.tara

import android.view.View

class MainActivityExternalSyntheticLambda4(
    val activity: MainActivity,
    val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ids 0 to 4 each map to their own handler; any other id, such as 5 or a negative one,
        // goes to the last.
        when (classId) {
            0 -> MainActivity.`$r8$lambda$svHErk56CzBOa2rF7ZzxxWHy0Rc`(activity, view)
            1 -> MainActivity.`$r8$lambda$X_8uq6fb5ZmYP0Vcol2Ln7xF6kM`(activity, view)
            2 -> MainActivity.`$r8$lambda$GccWuT3XA8_X4M1I6RPPkV_OqvA`(activity, view)
            3 -> MainActivity.`$r8$lambda$FPALRJNZHE7aS3CdQQaBzG0Cou8`(activity, view)
            4 -> MainActivity.`$r8$lambda$EFKwNAQowiZB2K_Sf3SPcbN3_I4`(activity, view)
            else -> MainActivity.`$r8$lambda$UdKD_ZRxXJBoL6KS573a1UboWfc`(activity, view)
        }
    }
}
