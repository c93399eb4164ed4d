/*
 * Holds one WebView with its id, gizli flag and mutable baslik and url.
 */
package org.draberio.tara

import android.webkit.WebView

data class Sekme(
    val id: Int,
    var baslik: String,
    var url: String,
    val gizli: Boolean,
    val web: WebView
)
