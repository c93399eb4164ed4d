/*
 * A one-argument function that casts its input to String and returns what the MainActivity handler
 * returns.
 */
package org.draberio.tara

class MainActivityExternalSyntheticLambda3(
    val activity: MainActivity
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return MainActivity.`$r8$lambda$iJ_BdaLf_UeQqxH8UQv_0RDXL8k`(value as String, activity)
    }
}
