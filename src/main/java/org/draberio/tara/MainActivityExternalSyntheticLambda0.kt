/*
 * A Runnable that holds two untyped values and a classId, and lets that id choose which of five
 * actions run performs. Each branch casts first and second to the types its target expects, so a
 * constructor call with the wrong types fails with ClassCastException only when run executes, not
 * when the object is built.
 */
package org.draberio.tara

import android.graphics.Typeface
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.CamUtils
import androidx.fragment.app.FragmentActivity

class MainActivityExternalSyntheticLambda0 : Runnable {
    val classId: Int
    val first: Any?
    val second: Any?

    constructor(first: Any?, classId: Int, second: Any?) {
        this.classId = classId
        this.first = first
        this.second = second
    }

    /**
     * The classId is fixed at 4 here, which no when branch names, so this constructor always
     * reaches the else branch.
     */
    constructor(list: ArrayList<*>, activity: MainActivity) {
        classId = 4
        second = activity
        first = list
    }

    // classId selects which lambda body runs
    override fun run() {
        // Ids 0 to 3 each pick a branch; any other id, 4 included, falls to else.
        when (classId) {
            0 -> MainActivity.`$r8$lambda$t8E0NvDP6iOvG0l5GeossVFtHHc`(first as String, second as MainActivity)
            1 -> ComponentActivity.`_access$addObserverForBackInvoker`(first as FragmentActivity, second as OnBackPressedDispatcher)
            2 -> {
                val runnable = second as Runnable
                val executor = first as AppCompatDelegate.SerialExecutor
                // The finally block calls scheduleNext even if the task throws, so one failed task
                // does not stall the tasks queued behind it.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            3 -> (first as CamUtils).onFontRetrieved(second as Typeface)
            else -> MainActivity.`$r8$lambda$uiH_46qqM7QciI9mPDtPul_pRRk`(first as ArrayList<*>, second as MainActivity)
        }
    }
}
