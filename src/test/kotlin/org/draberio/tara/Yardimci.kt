package org.draberio.tara

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

// Test helpers: MainActivity is driven through its views, its menu and the WebView callbacks.

fun baslat(url: String? = null): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java,
        url?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }).setup().also { bosalt() }

fun bosalt() = shadowOf(Looper.getMainLooper()).idle()

/** A private field of MainActivity, for state that no view shows. */
fun MainActivity.alan(ad: String): Any? =
    MainActivity::class.java.getDeclaredField(ad).apply { isAccessible = true }.get(this)

fun <T : View> MainActivity.gorunum(id: Int): T = findViewById(id)

val MainActivity.adres: String get() = gorunum<TextView>(R.id.adresCubugu).text.toString()
val MainActivity.sayi: String get() = gorunum<TextView>(R.id.sekmeSayisi).text.toString()

/** The tabs' WebViews in webKutu, oldest first; the visible one is the active tab. */
fun MainActivity.webler(): List<WebView> =
    gorunum<ViewGroup>(R.id.webKutu).let { k -> (0 until k.childCount).map { k.getChildAt(it) as WebView } }

fun MainActivity.etkin(): WebView = webler().single { it.visibility == View.VISIBLE }

fun WebView.golge(): ShadowWebView = Shadow.extract(this)

fun MainActivity.tikla(id: Int) { gorunum<View>(id).performClick(); bosalt() }

/** Opens the three-dot menu and picks an item through the popup's list. */
fun MainActivity.menuSec(id: Int) {
    tikla(R.id.btnMenu)
    val liste = bul<ListView>(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
    val sira = (0 until liste.adapter.count).first { (liste.adapter.getItem(it) as MenuItem).itemId == id }
    liste.performItemClick(null, sira, 0)
    bosalt()
}

inline fun <reified T : View> bul(v: View): T = tumu(v).filterIsInstance<T>().first()

/** The view and every view below it, depth first. */
fun tumu(v: View): List<View> =
    listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tumu(g.getChildAt(it)) } } ?: emptyList())

fun sonDiyalog(): Dialog = ShadowDialog.getLatestDialog()

fun istek(adres: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(adres)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}
