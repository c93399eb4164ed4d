package org.draberio.tara

import android.webkit.WebView

/**
 * id, gizli and web stay fixed; only baslik and url can change.
 */
public data class Sekme(
    public val id: Int,
    public var baslik: String,
    public var url: String,
    public val gizli: Boolean,
    public val web: WebView
)
