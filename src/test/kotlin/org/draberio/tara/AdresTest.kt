/*
 * Checks how MainActivity turns text typed into the address bar into a URL for the active tab. gir
 * sets the bar's text, fires the given editor action and returns the last URL the active tab
 * loaded. A case that loads nothing therefore returns the previous case's URL, and the assertions
 * depend on the order the cases run in.
 */
package org.draberio.tara

import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdresTest {

    private fun MainActivity.gir(metin: String, eylem: Int = EditorInfo.IME_ACTION_GO): String? {
        gorunum<AutoCompleteTextView>(R.id.adresCubugu).apply { setText(metin); onEditorAction(eylem) }
        return etkin().golge().lastLoadedUrl
    }

    /**
     * Builds the expected search URL by putting the term into the ARAMA template at {searchTerms};
     * callers pass terms already encoded, for example iki%20kelime.com.
     */
    private fun arama(s: String) = MainActivity.ARAMA.replace("{searchTerms}", s)

    @Test
    fun gitVeOneriTiklamasiYukler() {
        val a = baslat().get()
        assertEquals("https://example.org/yol", a.gir("example.org/yol"))
        val cubuk = a.gorunum<AutoCompleteTextView>(R.id.adresCubugu)
        cubuk.setText("kahve")
        // The item-click listener is called directly for position 0, with null views; the expected
        // URL is the search for the typed text kahve.
        cubuk.onItemClickListener.onItemClick(null, null, 0, 0)
        assertEquals(arama("kahve"), a.etkin().golge().lastLoadedUrl)
    }

    @Test
    fun adresiCozKurallari() {
        val a = baslat().get()
        // http, https and file stay as typed, whatever the scheme's case.
        assertEquals("HTTP://Example.org/a b", a.gir("  HTTP://Example.org/a b "))
        assertEquals("File:///sdcard/x.html", a.gir("File:///sdcard/x.html", EditorInfo.IME_ACTION_DONE))
        // A host-like word gets https://, with a port or a path.
        assertEquals("https://tr.example.com:8080/x", a.gir("tr.example.com:8080/x"))
        // Anything else is searched, encoded.
        assertEquals(arama("iki%20kelime.com"), a.gir("iki kelime.com"))
        // As these assertions show, a word with no dot and one whose last label holds a digit are
        // both searched, not opened.
        assertEquals(arama("localhost"), a.gir("localhost"))
        assertEquals(arama("a.b1"), a.gir("a.b1"))
        // Blank input and other editor actions load nothing.
        assertEquals(arama("a.b1"), a.gir("   "))
        // IME_ACTION_SEARCH loads nothing, although GO and DONE both load.
        assertEquals(arama("a.b1"), a.gir("example.org", EditorInfo.IME_ACTION_SEARCH))
    }
}
