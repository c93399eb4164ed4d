/*
 * Forwards activity results to one of two MainActivity handlers, chosen by classId.
 */
package org.draberio.tara

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MainActivityExternalSyntheticLambda17(
    val activity: MainActivity,
    val classId: Int
) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (classId) {
            // Only id 2 treats the result as an ActivityResult; every other id casts it to a Map,
            // so a mismatched pairing throws ClassCastException.
            2 -> MainActivity.`$r8$lambda$bxrttDzPlEl7zmOus0VFOlqKQV4`(activity, result as ActivityResult)
            else -> MainActivity.`$r8$lambda$xQv5EwRrMhA5ouFxtAr8540cV1Q`(activity, result as Map<*, *>)
        }
    }

    /**
     * The body is empty, so a refresh gesture does nothing.
     */
    override fun onRefresh() {
    }
}
