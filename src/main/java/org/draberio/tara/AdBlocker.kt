package org.draberio.tara

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Reklam/izleyici engelleyici.
 * assets içindeki hosts dosyasını belleğe bir küme olarak alır;
 * her isteği request.url.host üzerinden kontrol eder. Eşleşme varsa boş yanıt döndürür (engelle).
 *
 *  - hosts dosyası assets/ içinden UTF-8 olarak okunur.
 *  - Kontrol sonuçları ConcurrentHashMap önbelleğinde tutulur.
 *  - Eşleşme alt etki alanlarını da kapsar (ads.foo.com → foo.com).
 */
class AdBlocker(context: Context) {

    @Volatile
    var enabled: Boolean = true

    // Tam host eşleşmeleri + küçük harf
    private val hosts: Set<String> = load(context)
    // Önbellek: sık istenen host'lar için yeniden-arama yapma
    private val cache = ConcurrentHashMap<String, Boolean>()

    private fun load(context: Context): Set<String> {
        val set = HashSet<String>(50000)
        context.assets.open("adblock_hosts.txt").bufferedReader(Charsets.UTF_8).useLines { seq ->
            for (line in seq) addHostLine(set, line)
        }
        return set
    }

    private fun addHostLine(set: HashSet<String>, raw: String) {
        val line = raw.trim()
        if (line.isEmpty() || line.startsWith("#")) return
        // Stored lowercase to match the lowercased host in shouldBlock.
        set.add(line.lowercase(Locale.ROOT))
    }

    /** Engellenecekse boş yanıt döndür; aksi halde null. */
    fun intercept(request: WebResourceRequest): WebResourceResponse? {
        val host = request.url.host
        if (shouldBlock(host)) {
            // CORS hatası olmasın diye başlık eklenir; gövde boş
            val headers = Collections.singletonMap("Access-Control-Allow-Origin", "*")
            return WebResourceResponse("text/plain", "utf-8", 403, "Blocked", headers, empty)
        }
        // Null lets the WebView load the request normally.
        return null
    }

    fun shouldBlock(host: String?): Boolean {
        // Checked before the cache, so disabling takes effect at once even for cached hosts.
        if (!enabled || host.isNullOrEmpty()) return false
        // The trailing dot is removed so "foo.com." hits the same entry and cache key as
        // "foo.com".
        val h = host.lowercase(Locale.ROOT).trimEnd('.')
        // Negative results are cached too, so repeated unlisted hosts skip the suffix walk.
        cache[h]?.let { return it }
        // Tam eşleşme veya üst alanlara kadar dene
        var probe: String? = h
        var result = false
        while (probe != null) {
            if (hosts.contains(probe)) { result = true; break }
            val dot = probe.indexOf('.')
            // Stops before the last label, so "ads.foo.com" probes "ads.foo.com" then "foo.com",
            // never "com".
            if (dot <= 0 || probe.indexOf('.', dot + 1) < 0) { probe = null; continue }
            probe = probe.substring(dot + 1)
        }
        cache[h] = result
        return result
    }

    companion object {
        private val empty = ByteArrayInputStream(ByteArray(0))
    }
}
