/*
 * Checks what the first tab loads at launch: the URL of a VIEW intent, or the bundled start page
 * when no URL is given. Both cases expect exactly one tab, and with the start page the address bar
 * stays empty.
 */
package org.draberio.tara

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaslangicTest {

    @Test
    fun gorunumAdresiIleAcilir() {
        val a = baslat("https://example.org/").get()
        assertEquals("https://example.org/", a.etkin().golge().lastLoadedUrl)
        assertEquals("https://example.org/", a.adres)
        assertEquals("1", a.sayi)
    }

    @Test
    fun adresYoksaPaketliBaslangicSayfasi() {
        val a = baslat().get()
        assertEquals(MainActivity.YENI_SEKME, a.etkin().golge().lastLoadedUrl)
        assertEquals("", a.adres)
        assertEquals("1", a.sayi)
        // The start page keeps the location under the key that MainActivity removes on reset.
        val sayfa = a.assets.open("start/index.html").reader().readText()
        // Only the asset's text is checked, for the geolocation call and the storage key; no
        // script is run here.
        assertTrue(sayfa.contains("navigator.geolocation") && sayfa.contains("'tara_konum_v1'"))
    }
}
