/*
 * Tests how the active tab's WebChromeClient handles file choosing and fullscreen video, and how
 * the activity's lifecycle and night mode reach its web views. File requests go out as
 * ACTION_GET_CONTENT, and each result is fed back with receiveResult while the callback list
 * records the answers in order. Fullscreen views are attached to the window's decor view while
 * both bars are hidden and the screen is kept on. Leaving fullscreen reverses all three steps,
 * whether it is started by the back key or by the page.
 */
package org.draberio.tara

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatDelegate
import androidx.webkit.WebSettingsCompat
import java.util.concurrent.ExecutorService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SayfaTest {

    @Test
    fun dosyaSeciciSecilenleriSayfayaVerir() {
        val a = baslat().get()
        val chrome = a.etkin().golge().webChromeClient
        val cevaplar = mutableListOf<Array<Uri>?>()
        val geri = ValueCallback<Array<Uri>> { cevaplar += it }
        // true tells the WebView that the request was taken and its callback will be answered.
        assertTrue(chrome.onShowFileChooser(a.etkin(), geri, null))
        // A new request answers the earlier, unanswered one with null.
        assertTrue(chrome.onShowFileChooser(a.etkin(), geri, null))
        // The first callback was answered with null before the second chooser's result arrived.
        assertEquals(listOf<Array<Uri>?>(null), cevaplar)
        val istek = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, istek.action)
        val u1 = Uri.parse("content://belge/1")
        val u2 = Uri.parse("content://belge/2")
        shadowOf(a).receiveResult(istek, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", u1).apply { addItem(ClipData.Item(u2)) } })
        assertArrayEquals(arrayOf(u1, u2), cevaplar[1])
        chrome.onShowFileChooser(a.etkin(), geri, null)
        // A cancelled result answers with null, which adds a third entry.
        shadowOf(a).receiveResult(istek, Activity.RESULT_CANCELED, null)
        assertEquals(3, cevaplar.size)
        assertNull(cevaplar[2])
    }

    @Test
    fun tamEkranVideoCubuklariGizlerVeGeriDoner() {
        val a = baslat().get()
        val chrome = a.etkin().golge().webChromeClient
        val ust = a.gorunum<View>(R.id.ustCubuk)
        val alt = a.gorunum<View>(R.id.altCubuk)
        fun ekranAcik() = a.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        var gizlendi = 0
        val video = View(a)
        // Runs twice so that fullscreen is entered again after each way of leaving it.
        repeat(2) { tur ->
            chrome.onShowCustomView(video) { gizlendi++ }
            assertSame(a.window.decorView, video.parent)
            assertFalse(ust.visibility == View.VISIBLE || alt.visibility == View.VISIBLE)
            // The screen is kept on while the video is shown.
            assertTrue(ekranAcik())
            // A second fullscreen view is answered as hidden at once.
            var ikinci = 0
            chrome.onShowCustomView(View(a)) { ikinci++ }
            assertEquals(1, ikinci)
            // First the back key, then the page ends fullscreen.
            if (tur == 0) a.onBackPressedDispatcher.onBackPressed() else chrome.onHideCustomView()
            assertNull(video.parent)
            assertTrue(ust.visibility == View.VISIBLE && alt.visibility == View.VISIBLE)
            assertFalse(ekranAcik())
            // Each exit calls the first view's hide callback exactly once.
            assertEquals(tur + 1, gizlendi)
        }
        // Still one tab: the back key only left fullscreen.
        assertEquals("1", a.sayi)
    }

    @Test
    fun yasamDongusuVeTema() {
        val c = baslat()
        val a = c.get()
        a.menuSec(R.id.m_yeni)
        val (arka, on) = a.webler()
        // The app follows the system night mode, and in a light theme pages are not darkened.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertFalse(WebSettingsCompat.isAlgorithmicDarkeningAllowed(on.settings))
        // Pausing the activity reaches onPause of the active web view.
        c.pause()
        assertTrue(on.golge().wasOnPauseCalled())
        c.resume().destroy()
        // destroy destroys every tab, background ones included, and the io executor is shut down.
        assertTrue(arka.golge().wasDestroyCalled() && on.golge().wasDestroyCalled())
        assertTrue((a.alan("io") as ExecutorService).isShutdown)
        // In a dark system theme, pages may be darkened.
        RuntimeEnvironment.setQualifiers("+night")
        assertTrue(WebSettingsCompat.isAlgorithmicDarkeningAllowed(baslat().get().etkin().settings))
    }
}
