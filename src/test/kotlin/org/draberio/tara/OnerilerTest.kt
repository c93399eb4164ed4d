package org.draberio.tara

import android.widget.AutoCompleteTextView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.draberio.tara.stubs.OneriSunucusu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnerilerTest {

    @Before
    fun kur() = OneriSunucusu.kur()

    /**
     * Types the text, waits for the suggestion thread's queue, runs what it handed to the main
     * looper and gives the kept suggestion list.
     */
    private fun MainActivity.yaz(metin: String): List<String> {
        gorunum<AutoCompleteTextView>(R.id.adresCubugu).setText(metin)
        (alan("io") as ExecutorService).submit {}.get(10, TimeUnit.SECONDS)
        bosalt()
        @Suppress("UNCHECKED_CAST")
        return (alan("oneriler") as List<String>).toList()
    }

    @Test
    fun ikiHarftenItibarenServistenEnFazlaSekizOneri() {
        val once = OneriSunucusu.istekSayisi
        val a = baslat("https://a.example/").get()
        val cubuk = a.gorunum<AutoCompleteTextView>(R.id.adresCubugu)
        cubuk.requestFocus()
        // The address that a page load writes into the bar is not sent as a query.
        a.etkin().golge().webViewClient.onPageFinished(a.etkin(), "https://b.example/")
        assertEquals(emptyList<String>(), a.yaz("k"))
        assertEquals(once, OneriSunucusu.istekSayisi)
        assertEquals(listOf("kahve", "kahvaltı", "kalem", "kapı", "kar", "karpuz", "kayak", "kamera"),
            a.yaz("ka"))
        assertEquals(8, cubuk.adapter.count)
        assertTrue(cubuk.isPopupShowing)
    }

    @Test
    fun duzDiziOdaksizCubukVeHataKurallari() {
        val sunucu = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        sunucu.createContext("/") { t ->
            val govde = """["elma", 3, "armut", null, ["x"]]""".toByteArray()
            t.sendResponseHeaders(200, govde.size.toLong()); t.responseBody.use { it.write(govde) }
        }
        sunucu.start()
        val asil = OneriSunucusu.port
        try {
            val a = baslat().get()
            a.gorunum<android.view.View>(R.id.btnYenile).requestFocus()
            OneriSunucusu.port = sunucu.address.port
            // Flat array: non-strings are skipped. Without focus the dropdown stays shut.
            assertEquals(listOf("elma", "armut"), a.yaz("el"))
            assertFalse(a.gorunum<AutoCompleteTextView>(R.id.adresCubugu).isPopupShowing)
            // A failed request keeps the old list.
            OneriSunucusu.port = ServerSocket(0).use { it.localPort }
            assertEquals(listOf("elma", "armut"), a.yaz("ar"))
        } finally {
            OneriSunucusu.port = asil
            sunucu.stop(0)
        }
    }
}
