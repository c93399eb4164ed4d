/*
 * Covers MainActivity's overflow menu actions and its download path. Each test triggers an item
 * and checks the effect through Robolectric shadows. The effects checked are intercepted ad
 * requests, the user agent on every tab, the started share or downloads intent, the request queued
 * in DownloadManager and the text of the about dialog.
 */
package org.draberio.tara

import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun reklamEngeliMenudenAnindaDegisir() {
        val a = baslat().get()
        val w = a.etkin()
        // A blocked request gets a 403 with an empty body and a wildcard CORS header; a null
        // response would let the WebView fetch it.
        val yanit = w.golge().webViewClient.shouldInterceptRequest(w, istek("https://ads.doubleclick.net/x.js"))!!
        assertEquals(403, yanit.statusCode)
        assertEquals("*", yanit.responseHeaders["Access-Control-Allow-Origin"])
        assertEquals(-1, yanit.data.read())
        // Unlisted hosts return null, so the WebView loads them itself.
        assertNull(w.golge().webViewClient.shouldInterceptRequest(w, istek("https://example.org/")))
        a.menuSec(R.id.m_engel)
        // After m_engel, the same tab's client stops blocking the ad host at once.
        assertNull(w.golge().webViewClient.shouldInterceptRequest(w, istek("https://ads.doubleclick.net/x.js")))
    }

    @Test
    fun masaustuSitesiTumSekmelereVeYenilereUygulanir() {
        val a = baslat().get()
        val ilk = a.etkin()
        // The mobile user agent is kept so that the exact string can be checked when it is
        // restored.
        val mobil = ilk.settings.userAgentString
        a.menuSec(R.id.m_masa)
        // Desktop mode puts a Windows user agent on the current tab and reloads it once.
        assertTrue(ilk.settings.userAgentString.contains("Windows NT"))
        assertEquals(1, ilk.golge().reloadInvocations)
        a.menuSec(R.id.m_yeni)
        // A tab opened while desktop mode is on gets the same user agent.
        assertEquals(ilk.settings.userAgentString, a.etkin().settings.userAgentString)
        a.menuSec(R.id.m_masa)
        // Selecting the item again restores the original string on both tabs.
        assertEquals(mobil, ilk.settings.userAgentString)
        assertEquals(mobil, a.etkin().settings.userAgentString)
    }

    @Test
    fun paylasSayfaAdresiniVeBasliginiGonderir() {
        val a = baslat().get()
        a.menuSec(R.id.m_paylas)
        // With no page loaded, sharing starts no intent.
        assertNull(shadowOf(a).nextStartedActivity)
        val w = a.etkin()
        w.loadUrl("https://a.example/s")
        w.golge().webChromeClient.onReceivedTitle(w, "Sayfa")
        a.menuSec(R.id.m_paylas)
        // Share opens a chooser wrapping an ACTION_SEND that carries the URL as text and the title
        // as subject.
        val secici = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, secici.action)
        @Suppress("DEPRECATION") val gonder = secici.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, gonder.action)
        assertEquals("https://a.example/s", gonder.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Sayfa", gonder.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun indirmeKuyrugaGirerVeIndirmelerAcilir() {
        val a = baslat().get()
        val adres = "https://dosya.example/belgeler/rapor.pdf"
        // The cookie set for the file's URL is expected as a header on the queued request.
        CookieManager.getInstance().setCookie(adres, "oturum=42")
        // The arguments are URL, user agent, content disposition, MIME type and length; with a
        // null disposition, the expected name rapor.pdf matches the URL's last path segment.
        a.etkin().golge().downloadListener.onDownloadStart(adres, "Ajan/1", null, "application/pdf", 10)
        val dm = shadowOf(a.getSystemService(DownloadManager::class.java))
        assertEquals(1, dm.requestCount)
        // queueCounter is static, which is why getLong(null) reads it, and its value is used as
        // the id of the request to inspect.
        val sira = ShadowDownloadManager::class.java.getDeclaredField("queueCounter").apply { isAccessible = true }
        val istek = shadowOf(dm.getRequest(sira.getLong(null)))
        val basliklar = istek.requestHeaders.associate { it.first to it.second }
        assertEquals("Ajan/1", basliklar["User-Agent"])
        assertEquals("oturum=42", basliklar["Cookie"])
        assertEquals("rapor.pdf", istek.title)
        // The file is saved in the public Downloads directory under that name.
        assertTrue(istek.destination.path!!.endsWith(Environment.DIRECTORY_DOWNLOADS + "/rapor.pdf"))
        assertEquals("${a.getString(R.string.indirildi)}: rapor.pdf", ShadowToast.getTextOfLatestToast())
        a.menuSec(R.id.m_indirmeler)
        // m_indirmeler opens the system downloads screen.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(a).nextStartedActivity.action)
    }

    @Test
    fun hakkindaSurumuGosterir() {
        val a = baslat().get()
        a.menuSec(R.id.m_hakkinda)
        val d = sonDiyalog() as AlertDialog
        val mesaj = d.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message starts with the search name, the publisher, a blank line and then the
        // version line.
        assertTrue(mesaj.startsWith("${a.getString(R.string.search_name)}\n${a.getString(R.string.publisher)}\n\nSürüm 1.0\n"))
        // The long app name is looked for among all TextViews in the dialog, not only in the
        // message.
        val metinler = tumu(d.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(metinler.contains(a.getString(R.string.app_name_long)))
    }
}
