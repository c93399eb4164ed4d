/*
 * Exercises navigation in MainActivity by calling the tab's WebViewClient, WebChromeClient and
 * shadow directly, with no real page loads. Page start and finish drive the refresh spinner and
 * the enabled state and alpha of the back and forward buttons. History entries are pushed onto the
 * shadow by hand before onPageFinished, which is when the buttons are checked. The other tests
 * check that each tab keeps its own URL and title apart from the address bar, and that non-web
 * schemes are handed to the system as an intent.
 */
package org.draberio.tara

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GezinmeTest {

    @Test
    fun yenileGeriIleriAnaSayfaVeGosterge() {
        val a = baslat("https://a.example/").get()
        val w = a.etkin()
        val g = w.golge()
        val geri = a.gorunum<android.view.View>(R.id.btnGeri)
        val ileri = a.gorunum<android.view.View>(R.id.btnIleri)
        val cek = a.gorunum<SwipeRefreshLayout>(R.id.yenileCek)
        // A disabled button is drawn at alpha 0.35 and an enabled one at 1.
        assertFalse(geri.isEnabled); assertEquals(0.35f, geri.alpha)

        g.webViewClient.onPageStarted(w, "https://b.example/", null)
        assertTrue(cek.isRefreshing)
        // Two entries with the second one current give a step back but no step forward.
        g.pushEntryToHistory("https://a.example/"); g.pushEntryToHistory("https://b.example/")
        g.webViewClient.onPageFinished(w, "https://b.example/")
        assertFalse(cek.isRefreshing)
        assertTrue(geri.isEnabled); assertEquals(1f, geri.alpha)
        assertFalse(ileri.isEnabled); assertEquals(0.35f, ileri.alpha)

        // Only the goBack and goForward call counts are checked after these clicks.
        a.tikla(R.id.btnGeri)
        a.tikla(R.id.btnIleri)
        assertEquals(1, g.goBackInvocations)
        assertEquals(1, g.goForwardInvocations)

        // The button and the pull gesture each reload once, which makes the count of 2 below.
        a.tikla(R.id.btnYenile)
        // Pull to refresh reaches the listener that SwipeRefreshLayout keeps.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(cek) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(2, g.reloadInvocations)

        cek.isRefreshing = true
        // Progress below 100 leaves the spinner on, and 100 turns it off.
        g.webChromeClient.onProgressChanged(w, 60)
        assertTrue(cek.isRefreshing)
        g.webChromeClient.onProgressChanged(w, 100)
        assertFalse(cek.isRefreshing)

        a.tikla(R.id.btnAna)
        // The home button loads the activity's ANA_SAYFA constant.
        assertEquals(MainActivity.ANA_SAYFA, g.lastLoadedUrl)
    }

    @Test
    fun herSekmeKendiAdresVeBasliginiTutar() {
        val a = baslat("https://a.example/").get()
        a.menuSec(R.id.m_yeni)
        // After m_yeni, the list holds the launch tab first and the new, active tab second.
        val (arka, on) = a.webler()
        // A background tab keeps its own URL and title and leaves the address bar alone.
        arka.golge().webViewClient.onPageStarted(arka, "https://arka.example/", null)
        arka.golge().webViewClient.onPageFinished(arka, "https://arka.example/")
        arka.golge().webChromeClient.onReceivedTitle(arka, "Arka başlık")
        // The bar shows the active new tab's address, which is still empty, and not the background
        // tab's.
        assertEquals("", a.adres)
        on.golge().webViewClient.onPageFinished(on, "https://on.example/")
        assertEquals("https://on.example/", a.adres)
        // A null title is accepted, and the tab sheet then shows the bos_sekme string for this
        // tab.
        on.golge().webChromeClient.onReceivedTitle(on, null)

        a.tikla(R.id.btnSekmeler)
        // Collects the text of every TextView in the last dialog's window, which is the tab sheet
        // opened by btnSekmeler.
        val metinler = tumu(sonDiyalog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(metinler.containsAll(listOf("Arka başlık", "https://arka.example/",
            a.getString(R.string.bos_sekme), "https://on.example/")))
    }

    @Test
    fun webDisiSemalarSistemeGider() {
        val a = baslat().get()
        val w = a.etkin()
        val istemci = w.golge().webViewClient
        // false means the WebView loads http, https and file URLs itself.
        listOf("https://a.example/", "http://a.example/", "file:///sdcard/a.html").forEach {
            assertFalse(istemci.shouldOverrideUrlLoading(w, istek(it)))
        }
        // tel: returns true and starts an ACTION_VIEW carrying the same URI.
        assertTrue(istemci.shouldOverrideUrlLoading(w, istek("tel:123")))
        val giden = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, giden.action)
        assertEquals(Uri.parse("tel:123"), giden.data)
        // With no app for it, the link is still kept out of the WebView.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertTrue(istemci.shouldOverrideUrlLoading(w, istek("intent://x#Intent;end")))
    }
}
