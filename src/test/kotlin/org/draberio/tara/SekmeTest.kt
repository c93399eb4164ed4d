package org.draberio.tara

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.google.android.material.R as MR

@RunWith(RobolectricTestRunner::class)
class SekmeTest {

    /** The tab sheet's rows: title, one row per tab, new tab, new private tab. */
    private fun satirlar(): List<View> {
        val koku = sonDiyalog().findViewById<FrameLayout>(MR.id.design_bottom_sheet).getChildAt(0) as LinearLayout
        return (0 until koku.childCount).map { koku.getChildAt(it) }
    }

    @Test
    fun sekmeListesiYeniGecKapatVeGeriTusu() {
        val c = baslat("https://a.example/")
        val a = c.get()
        a.tikla(R.id.btnSekmeler)
        satirlar()[satirlar().size - 2].performClick(); bosalt()
        assertEquals("2", a.sayi)
        a.tikla(R.id.btnSekmeler)
        satirlar().last().performClick(); bosalt()
        assertEquals("3", a.sayi)
        val (ilk, _, gizli) = a.webler()
        a.tikla(R.id.btnSekmeler)
        assertTrue(satirlar()[3].findViewById<TextView>(R.id.tabBaslik).text.startsWith("🔒 "))
        // Picking a row shows that tab.
        satirlar()[1].performClick(); bosalt()
        assertEquals(ilk, a.etkin())
        assertEquals("https://a.example/", a.adres)
        // Closing from the sheet reopens it without the closed tab.
        a.tikla(R.id.btnSekmeler)
        satirlar()[3].findViewById<View>(R.id.tabKapat).performClick(); bosalt()
        assertTrue(gizli.golge().wasDestroyCalled())
        assertEquals(5, satirlar().size)
        // Back with several tabs closes the active one.
        a.onBackPressedDispatcher.onBackPressed(); bosalt()
        assertEquals("1", a.sayi)
        assertFalse(a.isFinishing)
        a.onBackPressedDispatcher.onBackPressed(); bosalt()
        assertTrue(a.isFinishing)
    }

    @Test
    fun sekmeKapatKurallari() {
        val a = baslat("https://a.example/").get()
        repeat(2) { a.menuSec(R.id.m_yeni) }
        val (w0, w1, w2) = a.webler()
        // Closing a background tab keeps the active one and updates the count.
        a.tikla(R.id.btnSekmeler)
        satirlar()[1].findViewById<View>(R.id.tabKapat).performClick(); bosalt()
        assertEquals(w2, a.etkin()); assertEquals("2", a.sayi)
        assertTrue(w0.golge().wasDestroyCalled())
        a.menuSec(R.id.m_yeni)
        val w3 = a.etkin()
        // Closing the active tab shows the one that moved into its place...
        a.tikla(R.id.btnSekmeler)
        satirlar()[2].performClick(); bosalt()
        a.onBackPressedDispatcher.onBackPressed(); bosalt()
        assertEquals(w3, a.etkin()); assertEquals(listOf(w1, w3), a.webler())
        // ...or, at the end of the list, the one before it.
        a.onBackPressedDispatcher.onBackPressed(); bosalt()
        assertEquals(w1, a.etkin()); assertEquals("1", a.sayi)
        // Closing the only tab opens a fresh start page.
        a.tikla(R.id.btnSekmeler)
        satirlar()[1].findViewById<View>(R.id.tabKapat).performClick(); bosalt()
        assertEquals("1", a.sayi)
        assertEquals(MainActivity.YENI_SEKME, a.etkin().golge().lastLoadedUrl)
    }

    @Test
    fun gizliSekmeIzBirakmaz() {
        val a = baslat().get()
        a.menuSec(R.id.m_gizli)
        val w = a.etkin()
        val ayar = w.settings
        assertEquals(WebSettings.LOAD_NO_CACHE, ayar.cacheMode)
        assertFalse(ayar.databaseEnabled)
        @Suppress("DEPRECATION") assertFalse(ayar.saveFormData)
        assertFalse(CookieManager.getInstance().acceptThirdPartyCookies(w))
        assertTrue(CookieManager.getInstance().acceptThirdPartyCookies(a.webler().first()))
        assertEquals(a.getString(R.string.gizli), a.gorunum<TextView>(R.id.vakifYazi).text)
        // A location decision in a private tab is not stored.
        var cevap: Boolean? = null
        w.golge().webChromeClient.onGeolocationPermissionsShowPrompt("https://h.example",
            GeolocationPermissions.Callback { _, izin, _ -> cevap = izin })
        (sonDiyalog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); bosalt()
        assertEquals(false, cevap)
        assertNull(KonumIzinleri.karar(a, "https://h.example"))
        // A login cookie set in the private tab does not outlive it.
        CookieManager.getInstance().setCookie("https://h.example/", "oturum=1")
        a.onBackPressedDispatcher.onBackPressed(); bosalt()
        assertTrue(w.golge().wasClearCacheCalled() && w.golge().wasClearHistoryCalled())
        assertNull(CookieManager.getInstance().getCookie("https://h.example/"))
        assertEquals(a.getString(R.string.vakif), a.gorunum<TextView>(R.id.vakifYazi).text)
    }

    @Test
    fun gelenBaglantiYeniSekmedeAcilir() {
        val c = baslat("https://a.example/")
        c.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://yeni.example/"))); bosalt()
        assertEquals("2", c.get().sayi)
        assertEquals("https://yeni.example/", c.get().etkin().golge().lastLoadedUrl)
        assertEquals("https://a.example/", c.get().webler().first().golge().lastLoadedUrl)
    }
}
