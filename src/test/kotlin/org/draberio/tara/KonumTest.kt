/*
 * Tests how MainActivity answers page location requests and how KonumIzinleri stores decisions per
 * origin. The chrome client's geolocation prompt is called directly with a callback that appends
 * each answer to cevaplar, so the list records the answers in order; dialogs are then driven
 * through their buttons or list rows. Decisions are keyed by the origin that anahtar builds, with
 * yeni-sekme standing for the start page. A separate flag records that the OS permission was
 * already asked for. The site permission dialog from the menu changes or clears these decisions
 * and, for the start page, resets the location that page keeps.
 */
package org.draberio.tara

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.webkit.GeolocationPermissions
import androidx.appcompat.app.AlertDialog
import org.draberio.tara.stubs.WebViewApk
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
class KonumTest {

    /**
     * JUnit creates a new instance for each test, so the list starts empty in every test.
     */
    private val cevaplar = mutableListOf<Boolean>()
    private val geri = GeolocationPermissions.Callback { _, izin, _ -> cevaplar += izin }
    private fun MainActivity.sor(kaynak: String) =
        etkin().golge().webChromeClient.onGeolocationPermissionsShowPrompt(kaynak, geri).also { bosalt() }
    private fun diyalog() = sonDiyalog() as AlertDialog
    /**
     * sira is a row index in the dialog's list; performItemClick with a null view still calls the
     * list's item-click listener.
     */
    private fun sec(sira: Int) { diyalog().listView.performItemClick(null, sira, 0); bosalt() }

    @Test
    fun konumSorusuKarariSaklarVeSistemIzniniSorar() {
        val a = baslat().get()
        a.sor("https://harita.example/yol")
        // A second request while the dialog is open is refused.
        a.sor("https://baska.example")
        // Only the second request has been answered, with false; the first still waits on the
        // dialog.
        assertEquals(listOf(false), cevaplar)
        diyalog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); bosalt()
        // The decision is stored under the origin, so a different path on the same host matches it
        // later.
        assertEquals(true, KonumIzinleri.karar(a, "https://harita.example"))
        val istek = shadowOf(a).lastRequestedPermission
        // Fine and coarse location are both requested, in that order.
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), istek.requestedPermissions.toList())
        shadowOf(a.application).grantPermissions(ACCESS_COARSE_LOCATION)
        @Suppress("DEPRECATION")
        a.onRequestPermissionsResult(istek.requestCode, istek.requestedPermissions,
            intArrayOf(PERMISSION_DENIED, PERMISSION_GRANTED))
        assertEquals(listOf(false, true), cevaplar)
        // After the OS has been asked, the flag stays set.
        assertTrue(KonumIzinleri.sistemSoruldu(a))
        // A stored decision answers at once, with no dialog.
        val onceki = sonDiyalog()
        a.sor("https://harita.example/baska")
        assertEquals(listOf(false, true, true), cevaplar)
        // The same dialog object as before shows that no new dialog was opened.
        assertSame(onceki, sonDiyalog())
    }

    @Test
    fun konumIstegiKurallari() {
        val a = baslat().get()
        a.sor("https://ret.example")
        // Deny stores false, and the next request from that origin is answered false straight
        // away.
        diyalog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); bosalt()
        a.sor("https://ret.example/x")
        assertEquals(listOf(false, false), cevaplar)
        assertEquals(false, KonumIzinleri.karar(a, "https://ret.example"))
        // Cancelling stores nothing.
        a.sor("https://iptal.example")
        diyalog().cancel(); bosalt()
        assertNull(KonumIzinleri.karar(a, "https://iptal.example"))
        // Allowed, but the OS was asked once already: refused without asking again.
        KonumIzinleri.kaydet(a, "https://izin.example", true)
        KonumIzinleri.sistemSorulduIsaretle(a)
        a.sor("https://izin.example")
        // No OS request was made anywhere in this test, so null shows that this prompt did not ask
        // for one.
        assertNull(shadowOf(a).lastRequestedPermission)
        // Four falses: the deny, the repeat answered from the stored deny, the cancel and this
        // refusal.
        assertEquals(listOf(false, false, false, false), cevaplar)
        // With the OS grant it is allowed at once.
        shadowOf(a.application).grantPermissions(ACCESS_FINE_LOCATION)
        a.sor("https://izin.example")
        // With the OS grant present, the stored decision is answered as true.
        assertEquals(true, cevaplar.last())
    }

    @Test
    fun siteIzinleriDegisirVeSifirlanir() {
        val a = baslat().get()
        val baslangic = a.etkin().golge()
        KonumIzinleri.kaydet(a, "https://b.example", true)
        // The counter is read before the change so that only its increase is checked.
        val temizlenme = WebViewApk.KONUM.temizlenme
        a.menuSec(R.id.m_izinler)
        val ogeler = diyalog().listView.adapter.let { l -> (0 until l.count).map { l.getItem(it).toString() } }
        // The start page row comes first even with no stored decision, shown as Sorulacak; each
        // row is the label and the state on two lines.
        assertEquals(listOf("${KonumIzinleri.etiket("yeni-sekme")}\nSorulacak", "b.example\nİzin verildi"), ogeler)
        // The first pick opens the row for b.example, and the second picks option 1 in the next
        // list, which stores a deny.
        sec(1); sec(1)
        assertEquals(false, KonumIzinleri.karar(a, "https://b.example"))
        assertEquals(temizlenme + 1, WebViewApk.KONUM.temizlenme)
        // Changing another site does not reload the start page tab.
        assertEquals(0, baslangic.reloadInvocations)
        // Option 2 removes the stored decision, so karar gives null again.
        a.menuSec(R.id.m_izinler); sec(1); sec(2)
        assertNull(KonumIzinleri.karar(a, "https://b.example"))
        // Allowing the start page also lets the OS be asked again, and its tabs forget the location.
        KonumIzinleri.sistemSorulduIsaretle(a)
        // Row 0 is the start page, and option 0 allows it.
        a.menuSec(R.id.m_izinler); sec(0); sec(0)
        assertEquals(true, KonumIzinleri.karar(a, "yeni-sekme"))
        assertFalse(KonumIzinleri.sistemSoruldu(a))
        // The start tab runs a script that removes its stored location and is reloaded, once so
        // far.
        assertTrue(baslangic.lastEvaluatedJavascript.contains("localStorage.removeItem('tara_konum_v1')"))
        assertEquals(1, baslangic.reloadInvocations)
        a.menuSec(R.id.m_izinler)
        // The neutral button clears every decision and reloads the start tab a second time.
        diyalog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); bosalt()
        assertTrue(KonumIzinleri.tumu(a).isEmpty())
        assertEquals(2, baslangic.reloadInvocations)
    }

    @Test
    fun anahtarKurallari() {
        // Null, a blank string, the text null and the bundled start page URL, whatever the case of
        // its scheme, all map to yeni-sekme.
        listOf(null, " ", "null", "FILE:///android_asset/start/index.html").forEach {
            assertEquals("yeni-sekme", KonumIzinleri.anahtar(it))
        }
        // Web URLs keep the scheme, host and port in lower case and drop the path and query.
        assertEquals("https://harita.example", KonumIzinleri.anahtar("HTTPS://Harita.Example/yol?q=1"))
        assertEquals("http://a.example:8080", KonumIzinleri.anahtar("http://a.example:8080/x"))
        // Other schemes are lowercased whole and lose their trailing slashes.
        assertEquals("data:metin,a", KonumIzinleri.anahtar("data:Metin,A//"))
    }

    @Test
    fun kararVeTumuKurallari() {
        val c = RuntimeEnvironment.getApplication()
        assertNull(KonumIzinleri.karar(c, "https://a.example"))
        KonumIzinleri.kaydet(c, "https://z.example", false)
        KonumIzinleri.kaydet(c, "https://a.example", true)
        KonumIzinleri.kaydet(c, "yeni-sekme", true)
        KonumIzinleri.sistemSorulduIsaretle(c)
        assertEquals(false, KonumIzinleri.karar(c, "https://z.example"))
        // yeni-sekme is listed first, then the origins in alphabetical order, each with its
        // decision, whatever order they were saved in.
        assertEquals(listOf("yeni-sekme" to true, "https://a.example" to true, "https://z.example" to false),
            KonumIzinleri.tumu(c))
        KonumIzinleri.hepsiniSifirla(c)
        assertTrue(KonumIzinleri.tumu(c).isEmpty())
        // hepsiniSifirla clears the OS-asked flag as well.
        assertFalse(KonumIzinleri.sistemSoruldu(c))
    }
}
