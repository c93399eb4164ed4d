/*
 * A TextWatcher that ignores the before and on-change events and passes only the final text to the
 * supplied callback.
 */
package org.draberio.tara

import android.text.Editable
import android.text.TextWatcher

class SimpleWatcher(private val after: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable turns into an empty string, so the callback never receives null.
        after(s?.toString() ?: "")
    }
}
