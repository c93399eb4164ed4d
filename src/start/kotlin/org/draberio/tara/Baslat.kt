/*
 * Runs MainActivity once inside Robolectric from a plain main method and reports on the console
 * what it shows. main hands Calistir to JUnitCore, and the RobolectricTestRunner named in @RunWith
 * supplies the Android environment the activity needs. The single test prepares OneriSunucusu and
 * builds the activity with a MAIN or VIEW intent taken from the adres property. It prints the bar
 * text, the tab count and the URL loaded by the visible web view. If yaz is set, it types that
 * text and waits for suggestions, and it finally draws the window into a PNG.
 */
package org.draberio.tara

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.TextView
import java.io.File
import kotlin.system.exitProcess
import org.draberio.tara.stubs.OneriSunucusu
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView

/**
 * The start: MainActivity under Robolectric, the way the host starts it. With -Dadres=URL it gets
 * a VIEW intent for that URL; with -Dyaz=TEXT the text is typed into the address bar and the
 * stand-in suggestion service's answer is printed. A screenshot goes to target/baslat.png.
 */
object Baslat {
    @JvmStatic
    fun main(args: Array<String>) {
        // Going through JUnitCore lets the Robolectric runner set up the Android environment;
        // calling the test method directly would run it without one.
        val sonuc = JUnitCore.runClasses(Calistir::class.java)
        sonuc.failures.forEach { System.err.println(it.trace) }
        // The exit status is 0 only when no test failed, and exitProcess ends the JVM even if
        // other threads are still running.
        exitProcess(if (sonuc.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Calistir {
    @Test
    fun baslat() {
        OneriSunucusu.kur()
        // A missing property becomes an empty string, so with no -Dadres, or a blank one, the
        // activity gets a plain ACTION_MAIN intent.
        val adres = System.getProperty("adres").orEmpty()
        val intent = if (adres.isBlank()) Intent(Intent.ACTION_MAIN)
            else Intent(Intent.ACTION_VIEW, Uri.parse(adres))
        // setup() moves the activity through create, start, post-create, resume and visible; the
        // looper is then idled so that posted work runs before anything is read.
        val etkinlik = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val cubuk = etkinlik.findViewById<AutoCompleteTextView>(R.id.adresCubugu)
        // The container may hold several children, and the first VISIBLE one is taken as the shown
        // page; first() throws if none is visible, and the cast below needs it to be a WebView.
        val web = etkinlik.findViewById<FrameLayout>(R.id.webKutu).let { kutu ->
            (0 until kutu.childCount).map { kutu.getChildAt(it) }.first { it.visibility == View.VISIBLE }
        }
        println("Adres çubuğu: ${cubuk.text}")
        println("Sekme sayısı: ${etkinlik.findViewById<TextView>(R.id.sekmeSayisi).text}")
        println("Yüklenen adres: ${(shadowOf(web) as ShadowWebView).lastLoadedUrl}")

        val yaz = System.getProperty("yaz").orEmpty()
        if (yaz.isNotEmpty()) {
            cubuk.requestFocus()
            cubuk.setText(yaz)
            // The reply comes on the suggestion thread and is handed to the main looper.
            val son = System.currentTimeMillis() + 5000
            // Polls every 20 ms, idling the main looper each time, until the adapter has items or
            // 5000 ms pass. For text shorter than two characters the loop runs only once, since no
            // suggestions are awaited: yaz=k sleeps 20 ms, idles and stops.
            do {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            } while (yaz.length >= 2 && cubuk.adapter.count == 0 && System.currentTimeMillis() < son)
            val oneriler = (0 until cubuk.adapter.count).map { cubuk.adapter.getItem(it) }
            println("Öneriler (${oneriler.size}): ${oneriler.joinToString(", ")}")
        }

        val kok = etkinlik.window.decorView
        // The decor view's laid-out width and height size the bitmap; NATIVE graphics mode makes
        // draw produce real pixels.
        val resim = Bitmap.createBitmap(kok.width, kok.height, Bitmap.Config.ARGB_8888)
        kok.draw(Canvas(resim))
        // target is created relative to the working directory; the quality value 100 has no effect
        // on PNG, which is lossless.
        File("target").mkdirs()
        File("target/baslat.png").outputStream().use { resim.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Ekran görüntüsü: target/baslat.png")
    }
}
