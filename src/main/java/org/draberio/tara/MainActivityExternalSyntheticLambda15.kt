/*
 * A dialog button listener whose payload is either a String or an ArrayList. Which constructor
 * runs sets both the payload and classId, so the cast in onClick always matches the stored type.
 */
package org.draberio.tara

import android.content.DialogInterface
import java.io.Serializable

class MainActivityExternalSyntheticLambda15 : DialogInterface.OnClickListener {
    val classId: Int
    val activity: MainActivity
    /**
     * Typed as Serializable because both String and ArrayList implement it.
     */
    val value: Serializable

    /**
     * A String payload always gets classId 0.
     */
    constructor(text: String, activity: MainActivity) {
        classId = 0
        this.activity = activity
        value = text
    }

    /**
     * A list payload always gets classId 1, so the else branch casts value to ArrayList.
     */
    constructor(list: ArrayList<*>, activity: MainActivity) {
        classId = 1
        value = list
        this.activity = activity
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (classId) {
            0 -> MainActivity.`$r8$lambda$Adm4xqp_ijFzXMPw6rgqT_4oBX4`(activity, value as String, dialog, which)
            else -> MainActivity.`$r8$lambda$uQQKGFlykjkUbdoE7EqyvKIyFuI`(value as ArrayList<*>, activity, dialog, which)
        }
    }
}
