package org.draberio.tara

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import java.util.Locale

/**
 * Site bazlı coğrafi konum izni depolama.
 *
 * Her site için: null = kayıt yok, true = izin verildi, false = engellendi.
 * Anahtar olarak site'nin origin'i (scheme://host[:port]) kullanılır.
 * Yeni sekme için özel anahtar: "yeni-sekme".
 */
object KonumIzinleri {

    private const val DOSYA = "tara_konum_izinleri"
    private const val SISTEM_SORULDU = "__sistem_izni_soruldu"
    const val YENI_SEKME = "yeni-sekme"

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(DOSYA, Context.MODE_PRIVATE)

    /** Verilen URL'den site anahtarı (scheme://host[:port]) çıkarır. */
    fun anahtar(url: String?): String {
        val s = url?.trim() ?: ""
        if (s.isEmpty() || s == "null") return YENI_SEKME
        // Yerel dosya ve internal assets → yeni sekme grubu
        if (s.startsWith("file:", ignoreCase = true)) return YENI_SEKME
        return try {
            val uri = Uri.parse(s)
            val scheme = (uri.scheme ?: "https").lowercase(Locale.ROOT)
            val host = uri.host?.lowercase(Locale.ROOT)
            when {
                // Without a host, the whole string, lowercased and stripped of trailing slashes,
                // becomes the key.
                host.isNullOrEmpty() -> s.lowercase(Locale.ROOT).trimEnd('/')
                uri.port > 0 -> "$scheme://$host:${uri.port}"
                else -> "$scheme://$host"
            }
        } catch (e: Exception) {
            s.lowercase(Locale.ROOT).trimEnd('/')
        }
    }

    /** UI için host etiketi (kullanıcı dostu). */
    fun etiket(anahtar: String): String {
        if (anahtar == YENI_SEKME) return "Yeni sekme sayfası (hava durumu)"
        val uri = Uri.parse(anahtar)
        return uri.host ?: anahtar
    }

    /** İlgili site için kayıtlı izin; yoksa null. */
    fun karar(ctx: Context, anahtar: String): Boolean? {
        val p = prefs(ctx)
        // The contains check keeps "no record" (null) apart from a stored false, which
        // getBoolean's default would hide.
        return if (p.contains(anahtar)) p.getBoolean(anahtar, false) else null
    }

    fun kaydet(ctx: Context, anahtar: String, izinli: Boolean) {
        prefs(ctx).edit().putBoolean(anahtar, izinli).apply()
    }

    fun sil(ctx: Context, anahtar: String) {
        prefs(ctx).edit().remove(anahtar).apply()
    }

    fun hepsiniSifirla(ctx: Context) {
        // This also clears the SISTEM_SORULDU flag, since it lives in the same file.
        prefs(ctx).edit().clear().apply()
    }

    /** Tüm kayıtlar; yardımcı kayıt SISTEM_SORULDU hariç. Yeni sekme önce, sonra anahtara göre sıralı. */
    fun tumu(ctx: Context): List<Pair<String, Boolean>> {
        val all = prefs(ctx).all
        val out = mutableListOf<Pair<String, Boolean>>()
        for ((k, v) in all) {
            // The flag shares this file with the site keys, so it is skipped here.
            if (k == SISTEM_SORULDU) continue
            if (v is Boolean) out.add(k to v)
        }
        // false sorts before true, so the new-tab key comes first and the rest follow
        // alphabetically.
        out.sortWith(compareBy({ it.first != YENI_SEKME }, { it.first }))
        return out
    }

    /** Android sistem-düzeyinde konum izni bir kez istenmiş mi? */
    fun sistemSoruldu(ctx: Context): Boolean = prefs(ctx).getBoolean(SISTEM_SORULDU, false)

    fun sistemSorulduIsaretle(ctx: Context, yes: Boolean = true) {
        prefs(ctx).edit().putBoolean(SISTEM_SORULDU, yes).apply()
    }
}
