/*
 * Runs a tabbed browser on WebView, with one WebView per Sekme, all kept attached in webKutu while
 * only the one referenced by etkin is visible and resumed. onCreate wires the address bar,
 * toolbar, pull-to-refresh and back handling, then opens a first tab; yeniSekme builds a WebView,
 * lets ayarla install settings and clients, and hands it to goster. The clients report page events
 * back into the address bar, the Sekme records and the fullscreen state. They route geolocation
 * prompts through konumIstegi, which checks stored per-origin decisions in KonumIzinleri, then
 * asks the user, then the system. Typing in the bar queues suggestion fetches on one background
 * thread, and their results are posted back to the UI thread.
 */
package org.draberio.tara

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.json.JSONArray
import org.draberio.tara.databinding.ActivityMainBinding

/**
 * Holds all tab, fullscreen, chooser and permission state; apart from the io tasks and
 * shouldInterceptRequest, which WebView calls off the main thread, the code here runs on the main
 * thread.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Order matters: it is the row order in the tab sheet, and sekmeKapat uses a closed tab's
     * index to pick which tab to show next.
     */
    private val sekmeler = mutableListOf<Sekme>()
    /**
     * Null until the first goster call in onCreate; handlers use safe calls so they do nothing
     * while it is null.
     */
    private var etkin: Sekme? = null
    /**
     * Only ever incremented, so ids are not reused after a tab is closed.
     */
    private var siradakiId = 1

    /**
     * The pending file-chooser answer from onShowFileChooser; it is cleared once a value has been
     * delivered so the same callback is never answered twice.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set together with geoCallback only while a system permission request launched by
     * konumIzinliIlerle is in flight; a non-null geoCallback makes later prompts get denied
     * instead of launching a second request.
     */
    private var geoOrigin: String? = null
    private var geoCallback: GeolocationPermissions.Callback? = null
    /**
     * True while the site-permission dialog is on screen, so overlapping prompts are denied at
     * once rather than stacking dialogs.
     */
    private var konumSorusuAcik = false
    /**
     * Applies to every tab: ayarla reads it for new tabs and the menu toggle rewrites it on all
     * existing ones.
     */
    private var masaustu = false

    /**
     * The page's fullscreen view while it is attached to the window decor; non-null means
     * fullscreen is active, which the back handler checks first.
     */
    private var customView: View? = null
    private var customCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Backing list for the address-bar dropdown; it is only changed on the UI thread inside
     * onerileriGetir.
     */
    private val oneriler = mutableListOf<String>()
    private lateinit var oneriAdapter: ArrayAdapter<String>
    /**
     * A single thread runs the suggestion requests one after another in typing order, so a slow
     * response delays the later ones.
     */
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var adBlock: AdBlocker
    /**
     * Mobile user agent; masaustuAjan replaces it for every tab while masaustu is true.
     */
    private val kullaniciAjan =
        "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) " +
        "Chrome/120.0.0.0 Mobile Safari/537.36 Tara/1.0"
    private val masaustuAjan =
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) " +
        "Chrome/120.0.0.0 Safari/537.36 Tara/1.0"

    /**
     * parseResult turns the picker result into a Uri array, or null when the user cancels; passing
     * null still answers WebView so a later chooser can open.
     */
    private val dosyaSec = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { sonuc ->
        val parcalar = WebChromeClient.FileChooserParams.parseResult(
            sonuc.resultCode, sonuc.data)
        fileCallback?.onReceiveValue(parcalar)
        fileCallback = null
    }

    /**
     * Marks the system as already asked before answering, so konumIzinliIlerle will not launch the
     * system request again.
     */
    private val konumIzin = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { sonuc ->
        KonumIzinleri.sistemSorulduIsaretle(this)
        // Either permission counts: granting only coarse gives values {fine=false, coarse=true},
        // so verildi is true. The last argument false stops WebView from remembering the answer,
        // so every later prompt comes back through konumIstegi.
        val verildi = sonuc.values.any { it } || sistemKonumIzniVar()
        geoCallback?.invoke(geoOrigin, verildi, false)
        geoCallback = null
        geoOrigin = null
    }

    /**
     * True when fine or coarse location is granted; coarse alone is enough.
     */
    private fun sistemKonumIzniVar(): Boolean {
        val izinler = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        return izinler.any {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the night-mode choice is applied while the activity is
        // being created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before any WebView exists because shouldInterceptRequest reads it for every
        // request.
        adBlock = AdBlocker(this)

        CookieManager.getInstance().setAcceptCookie(true)

        // Adres çubuğu + öneriler
        oneriAdapter = ArrayAdapter(
            this, android.R.layout.simple_dropdown_item_1line, oneriler)
        binding.adresCubugu.setAdapter(oneriAdapter)
        // Suggestions may appear after a single character, although onerileriGetir is only asked
        // for at two or more.
        binding.adresCubugu.threshold = 1
        // Only GO and DONE are consumed (true); other editor actions fall through to default
        // handling.
        binding.adresCubugu.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_DONE) {
                git(binding.adresCubugu.text.toString()); true
            } else false
        }
        // By the time this fires the bar has already replaced its text with the chosen suggestion,
        // so git reads the suggestion itself.
        binding.adresCubugu.setOnItemClickListener { _, _, _, _ ->
            git(binding.adresCubugu.text.toString())
        }
        // Addresses that the app writes with setText(..., false) are not sent as queries.
        binding.adresCubugu.addTextChangedListener(SimpleWatcher { s ->
            if (s.length >= 2 && !binding.adresCubugu.isPerformingCompletion) onerileriGetir(s)
        })

        // Reloads only the active tab.
        binding.btnYenile.setOnClickListener { etkin?.web?.reload() }
        binding.btnGeri.setOnClickListener {
            if (etkin?.web?.canGoBack() == true) etkin?.web?.goBack()
        }
        binding.btnIleri.setOnClickListener {
            if (etkin?.web?.canGoForward() == true) etkin?.web?.goForward()
        }
        // Loads the home address into the current tab; it does not open a new tab.
        binding.btnAna.setOnClickListener { yukle(ANA_SAYFA) }
        binding.btnSekmeler.setOnClickListener { sekmeleriGoster() }
        binding.btnMenu.setOnClickListener { menuyuGoster() }

        // Aşağı çekince etkin sekme yenilenir.
        binding.yenileCek.setColorSchemeColors(Color.parseColor("#C8102E"))
        binding.yenileCek.setOnRefreshListener { etkin?.web?.reload() }

        // Back is handled in priority order: leave fullscreen, then go back in page history, then
        // close the tab when more than one exists, and only then finish the activity. With no
        // active tab, `etkin ?: return` leaves the handler without doing anything.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    customView != null -> gizleTamEkran()
                    etkin?.web?.canGoBack() == true -> etkin?.web?.goBack()
                    sekmeler.size > 1 -> sekmeKapat(etkin ?: return)
                    else -> finish()
                }
            }
        })

        // An address delivered by a VIEW intent opens directly; otherwise the first tab shows the
        // bundled start page.
        val baslangic = intent?.dataString ?: YENI_SEKME
        yeniSekme(false, baslangic)
    }

    // --- sekme işlemleri ---

    @SuppressLint("SetJavaScriptEnabled")
    private fun yeniSekme(gizli: Boolean, url: String): Sekme {
        // The order is needed: ayarla installs the clients before the first load, and goster makes
        // this tab etkin before loadUrl, so the first onPageStarted passes the `etkin?.web ===
        // view` check and updates the bar.
        val wv = WebView(this)
        // The placeholder title stays until onReceivedTitle or onPageFinished supplies a real one.
        val sekme = Sekme(siradakiId++, getString(R.string.bos_sekme), url, gizli, wv)
        ayarla(wv, sekme)
        sekmeler.add(sekme)
        goster(sekme)
        wv.loadUrl(url)
        return sekme
    }

    /**
     * Applies per-tab settings, where private tabs (gizli) get no database, no cache, no saved
     * form data and no third-party cookies, and installs the clients that feed page events back
     * into this activity.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun ayarla(wv: WebView, sekme: Sekme) {
        wv.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        wv.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Private tabs cannot use the web database.
            databaseEnabled = !sekme.gizli
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            mediaPlaybackRequiresUserGesture = false
            javaScriptCanOpenWindowsAutomatically = true
            // With multiple windows off, window.open and target=_blank links load in this same
            // WebView instead of requesting a new window.
            setSupportMultipleWindows(false)
            // Location requests from pages reach onGeolocationPermissionsShowPrompt below.
            setGeolocationEnabled(true)
            // Compatibility mode lets an HTTPS page load some insecure subresources instead of
            // blocking all of them.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Mobil ↔ masaüstü site. useWideViewPort + loadWithOverviewMode
            // masaüstü sitelerin mobile sığdırılmasını sağlar (yukarıda açık).
            userAgentString = if (masaustu) masaustuAjan else kullaniciAjan
            // Private tabs bypass the HTTP cache for every load.
            if (sekme.gizli) {
                cacheMode = WebSettings.LOAD_NO_CACHE
                @Suppress("DEPRECATION") saveFormData = false
            } else {
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            // Algorithmic Darkening: cihaz koyu temadaysa sayfaların
            // koyulaştırılmasına izin ver.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                // The night flag is read once, when the tab is configured.
                val koyu = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(wv.settings, koyu)
            }
        }
        // The setting applies to this WebView only, so private and normal tabs can differ.
        CookieManager.getInstance().setAcceptThirdPartyCookies(wv, !sekme.gizli)

        wv.webViewClient = object : WebViewClient() {

            // Returning false lets WebView load the address itself; any other scheme, for example
            // "mailto:x", goes to the system as ACTION_VIEW. When no app handles it the error is
            // ignored, but true is still returned so WebView does not try to load the unknown
            // scheme.
            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                return when (url.scheme) {
                    // A null scheme is treated like a web address and left to WebView.
                    null, "http", "https", "file" -> false
                    else -> {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, url))
                        } catch (_: ActivityNotFoundException) {
                        }
                        true
                    }
                }
            }

            // WebView calls this on a background thread for every request, including requests from
            // background tabs.
            override fun shouldInterceptRequest(
                view: WebView, request: WebResourceRequest): WebResourceResponse? {
                // Reklam engelleyici; null dönünce istek normal akışına bırakılır.
                return adBlock.intercept(request)
            }

            // Only the visible tab may touch the bar and spinner; events from background tabs fall
            // through. The false argument keeps setText from filtering the dropdown.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                if (etkin?.web === view) {
                    binding.adresCubugu.setText(gorunurUrl(url), false)
                    // Yükleme sürerken yenileme göstergesini aç;
                    // onPageFinished'ta kapatılıyor.
                    binding.yenileCek.isRefreshing = true
                }
            }

            // The bar and buttons are updated only for the active tab, but every tab's Sekme
            // record is refreshed so the tab sheet shows current data.
            override fun onPageFinished(view: WebView, url: String?) {
                if (etkin?.web === view) {
                    binding.yenileCek.isRefreshing = false
                    binding.adresCubugu.setText(gorunurUrl(url), false)
                    guncelleDugmeler()
                }
                val s = sekmeler.find { it.web === view }
                if (s != null) {
                    s.url = url ?: s.url
                    // A blank page title keeps the earlier one instead of clearing it.
                    s.baslik = view.title?.takeIf { it.isNotBlank() } ?: s.baslik
                }
            }
        }

        wv.webChromeClient = object : WebChromeClient() {

            // Sayfadaki video (HTML5 <video> fullscreen) veya benzeri özel
            // görünümü tam ekran göster. Kullanıcı geri basınca kapat.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // Only one fullscreen view is allowed: a second request is told at once that its
                // view is hidden, and it is not attached.
                if (customView != null) { callback?.onCustomViewHidden(); return }
                customView = view
                customCallback = callback
                binding.ustCubuk.isVisible = false
                binding.altCubuk.isVisible = false
                (window.decorView as ViewGroup).addView(
                    view, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
                // The screen stays on during fullscreen playback; gizleTamEkran clears this flag
                // again.
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // Tam ekran için sistem çubuklarını gizle.
                WindowInsetsControllerCompat(window, window.decorView).apply {
                    hide(WindowInsetsCompat.Type.systemBars())
                    // Swiping from an edge shows the bars briefly without leaving fullscreen.
                    systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }

            override fun onHideCustomView() {
                gizleTamEkran()
            }

            // A second way to stop the spinner at 100% progress, alongside onPageFinished;
            // background tabs are ignored here too.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (etkin?.web === view && newProgress >= 100) {
                    binding.yenileCek.isRefreshing = false
                }
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // A null title is stored as empty, and the tab sheet then shows the blank-tab
                // label through ifBlank.
                sekmeler.find { it.web === view }?.baslik = title.orEmpty()
            }

            // Any earlier chooser still pending is answered with null first, so it is not left
            // open when this one replaces it.
            override fun onShowFileChooser(
                webView: WebView?, callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?): Boolean {
                fileCallback?.onReceiveValue(null)
                fileCallback = callback
                // Uses the page's own accept types when params exist, and otherwise any openable
                // file.
                val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"; addCategory(Intent.CATEGORY_OPENABLE)
                }
                // Returning true promises WebView an answer later via dosyaSec; if launching
                // throws, false tells WebView the request was not handled, so the callback is
                // dropped without an answer.
                return try { dosyaSec.launch(intent); true }
                catch (_: Exception) { fileCallback = null; false }
            }

            // Passes this tab's private flag so that konumIstegi does not store the decision for
            // private tabs.
            override fun onGeolocationPermissionsShowPrompt(
                origin: String?, callback: GeolocationPermissions.Callback?) {
                // Gizli sekmede verilen karar kaydedilmez.
                konumIstegi(origin, callback, sekme.gizli)
            }
        }

        // The parameters are address, user agent (ak), content disposition (cd), MIME type and an
        // ignored content length; the same agent and the site's cookies are added so the download
        // manager can make the request.
        wv.setDownloadListener { url, ak, cd, mime, _ ->
            try {
                val istek = DownloadManager.Request(Uri.parse(url)).apply {
                    setMimeType(mime)
                    addRequestHeader("User-Agent", ak)
                    // Sitenin çerezlerini indirme isteğine ekle.
                    CookieManager.getInstance().getCookie(url)
                        ?.let { addRequestHeader("Cookie", it) }
                    setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    // guessFileName works the name out from the content disposition, the address
                    // and the MIME type; the toast below calls it again with the same inputs.
                    val ad = URLUtil.guessFileName(url, cd, mime)
                    setTitle(ad)
                    // Saves into the public Downloads folder under that guessed name.
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ad)
                }
                (getSystemService(DOWNLOAD_SERVICE) as DownloadManager).enqueue(istek)
                Toast.makeText(this, "${getString(R.string.indirildi)}: " +
                        URLUtil.guessFileName(url, cd, mime), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Any failure, such as an address DownloadManager rejects, only shows a toast.
                Toast.makeText(this, e.localizedMessage ?: "indirme hatası",
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Decides a page's location request in order: a stored allow goes on to the system check, a
     * stored deny refuses at once, and no stored decision shows a dialog. Every answer passes
     * retain=false, so WebView asks again on the next request and this logic runs each time.
     */
    private fun konumIstegi(
        origin: String?, callback: GeolocationPermissions.Callback?, gizli: Boolean) {
        // Decisions are kept per key derived from the origin, not per tab.
        val anahtar = KonumIzinleri.anahtar(origin)
        val karar = KonumIzinleri.karar(this, anahtar)
        if (karar == true) {
            konumIzinliIlerle(this, callback, origin)
            return
        }
        if (karar == false) {
            callback?.invoke(origin, false, false); return
        }
        // While a dialog is already open, a second request is denied without being stored.
        if (konumSorusuAcik) { callback?.invoke(origin, false, false); return }
        konumSorusuAcik = true
        // The buttons store the choice unless the tab is private. Cancelling with back or outside
        // touch denies without storing, and dismiss runs after any outcome, which reopens the way
        // for a new dialog.
        AlertDialog.Builder(this)
            .setTitle("Konum izni")
            .setMessage(
                "${KonumIzinleri.etiket(anahtar)} konumunuzu öğrenmek istiyor. " +
                "İzin verilsin mi?\n\nKararınız hatırlanır; Menü > Site izinleri " +
                "bölümünden değiştirebilirsiniz.")
            .setPositiveButton("İzin ver") { _, _ ->
                if (!gizli) KonumIzinleri.kaydet(this, anahtar, true)
                // Allowing in the dialog still needs the system permission, which
                // konumIzinliIlerle checks or requests.
                konumIzinliIlerle(this, callback, origin)
            }
            .setNegativeButton("Reddet") { _, _ ->
                if (!gizli) KonumIzinleri.kaydet(this, anahtar, false)
                // Denial is reported to the page; the stored false means later requests from this
                // key skip the dialog.
                callback?.invoke(origin, false, false)
            }
            .setOnCancelListener { callback?.invoke(origin, false, false) }
            .setOnDismissListener { konumSorusuAcik = false }
            .show()
    }

    /**
     * Grants when the system permission is held. If the system has not been asked yet and no
     * request is in flight, it parks the callback in the activity fields and launches the system
     * request, whose result konumIzin delivers. In any other case it denies.
     */
    private fun konumIzinliIlerle(
        activity: MainActivity,
        geoCallback: GeolocationPermissions.Callback?,
        geoOrigin: String?) {
        if (activity.sistemKonumIzniVar()) {
            geoCallback?.invoke(geoOrigin, true, false)
        } else if (!KonumIzinleri.sistemSoruldu(activity) && activity.geoCallback == null) {
            activity.geoOrigin = geoOrigin
            activity.geoCallback = geoCallback
            activity.konumIzin.launch(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION))
        } else {
            geoCallback?.invoke(geoOrigin, false, false)
        }
    }

    /**
     * Returns an empty string when the package info or its version name is unavailable.
     */
    private fun surumAdi(): String =
        try { packageManager.getPackageInfo(packageName, 0).versionName.orEmpty() } catch (_: Exception) { "" }

    /**
     * Bundled asset pages and blank addresses show an empty bar; for example the start page
     * address gives "", while any http address is returned as is.
     */
    private fun gorunurUrl(url: String?): String {
        val u = url.orEmpty()
        return if (u.isBlank() || u.startsWith("file:///android_asset/")) "" else u
    }

    /**
     * Switches the visible tab: the old one is paused and hidden, and the new one is attached if
     * needed, shown and resumed. Hidden tabs use INVISIBLE and stay attached, so each keeps its
     * page and layout.
     */
    private fun goster(sekme: Sekme) {
        etkin?.web?.apply { onPause(); visibility = View.INVISIBLE }
        etkin = sekme
        // Each WebView is added only once, since adding a view that already has a parent throws.
        if (sekme.web.parent == null) binding.webKutu.addView(sekme.web)
        sekmeler.forEach { it.web.visibility = if (it === sekme) View.VISIBLE else View.INVISIBLE }
        sekme.web.visibility = View.VISIBLE
        sekme.web.onResume()
        // Uses the live address once the WebView has one, and the Sekme's stored address before
        // the first load finishes.
        binding.adresCubugu.setText(gorunurUrl(sekme.web.url ?: sekme.url), false)
        binding.vakifYazi.setText(
            if (sekme.gizli) R.string.gizli else R.string.vakif)
        // The tab counter is refreshed on every switch, and also after closures in sekmeKapat.
        binding.sekmeSayisi.text = sekmeler.size.toString()
        guncelleDugmeler()
    }

    /**
     * Disabled buttons are dimmed to 0.35 alpha; this has to be called again after navigation
     * because WebView history changes without notice.
     */
    private fun guncelleDugmeler() {
        val w = etkin?.web
        binding.btnGeri.isEnabled = w?.canGoBack() == true
        binding.btnIleri.isEnabled = w?.canGoForward() == true
        binding.btnGeri.alpha = if (binding.btnGeri.isEnabled) 1f else 0.35f
        binding.btnIleri.alpha = if (binding.btnIleri.isEnabled) 1f else 0.35f
    }

    /**
     * Removes the tab from the list before the private-tab check below, so `none { it.gizli }`
     * only sees the tabs that remain. The WebView is detached before destroy.
     */
    private fun sekmeKapat(sekme: Sekme) {
        val sira = sekmeler.indexOf(sekme)
        if (sira < 0) return
        sekmeler.removeAt(sira)
        (sekme.web.parent as? ViewGroup)?.removeView(sekme.web)
        if (sekme.gizli) { sekme.web.clearCache(true); sekme.web.clearHistory() }
        // Cookies and DOM storage live in one store for all tabs; it is wiped once no private tab
        // is left, so a private session does not carry into normal tabs.
        if (sekme.gizli && sekmeler.none { it.gizli }) {
            CookieManager.getInstance().removeAllCookies(null); WebStorage.getInstance().deleteAllData()
        }
        sekme.web.destroy()
        // Closing the last tab opens a fresh normal one, so a tab always exists. When the active
        // tab closes, the tab now at its old index is shown: closing C from [A, B, C] at index 2
        // gives [A, B], 2 is clamped to 1, and B is shown.
        if (sekmeler.isEmpty()) yeniSekme(false, YENI_SEKME)
        else if (etkin === sekme) goster(sekmeGuvenli(sira))
        else binding.sekmeSayisi.text = sekmeler.size.toString()
    }

    /**
     * Clamps the index to the last position; callers only use it on a non-empty list, because
     * first() on an empty list throws.
     */
    private fun sekmeGuvenli(i: Int) =
        sekmeler.getOrElse(i.coerceAtMost(sekmeler.lastIndex)) { sekmeler.first() }

    /**
     * Builds the tab sheet in code on each call from the current tabs, with one inflated row per
     * tab plus rows for a new normal tab and a new private tab.
     */
    private fun sekmeleriGoster() {
        val dialog = BottomSheetDialog(this)
        val koku = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#2E3137"))
            setPadding(8, 16, 8, 32)
        }
        koku.addView(TextView(this).apply {
            text = getString(R.string.sekmeler)
            setTextColor(Color.parseColor("#C9CCD1"))
            textSize = 16f
            setPadding(16, 8, 16, 12)
        })
        val duzen = LayoutInflater.from(this)
        sekmeler.toList().forEach { sekme ->
            val satir = duzen.inflate(R.layout.item_tab, koku, false)
            val onek = if (sekme.gizli) "🔒 " else ""
            satir.findViewById<TextView>(R.id.tabBaslik).text =
                onek + sekme.baslik.ifBlank { getString(R.string.bos_sekme) }
            satir.findViewById<TextView>(R.id.tabUrl).text =
                gorunurUrl(sekme.url).ifBlank { "tara" }
            // Tapping a row switches to that tab and closes the sheet.
            satir.setOnClickListener { goster(sekme); dialog.dismiss() }
            // After closing a tab the sheet is dismissed and rebuilt, so the rows reflect the
            // shorter list.
            satir.findViewById<ImageButton>(R.id.tabKapat).setOnClickListener {
                sekmeKapat(sekme); dialog.dismiss()
                if (sekmeler.isNotEmpty()) sekmeleriGoster()
            }
            koku.addView(satir)
        }
        koku.addView(TextView(this).apply {
            text = "＋  " + getString(R.string.yeni_sekme)
            setTextColor(Color.WHITE); textSize = 16f
            setPadding(16, 20, 16, 8)
            setOnClickListener {
                dialog.dismiss(); yeniSekme(false, YENI_SEKME)
            }
        })
        koku.addView(TextView(this).apply {
            text = "＋  " + getString(R.string.gizli_sekme)
            setTextColor(Color.parseColor("#C9CCD1")); textSize = 16f
            setPadding(16, 8, 16, 16)
            setOnClickListener {
                dialog.dismiss(); yeniSekme(true, YENI_SEKME)
            }
        })
        dialog.setContentView(koku)
        dialog.show()
    }

    // --- üç nokta menü (PopupMenu) ---

    private fun menuyuGoster() {
        // The menu is inflated fresh each time, so the check marks always mirror the current
        // masaustu and ad-block values.
        PopupMenu(this, binding.btnMenu).apply {
            inflate(R.menu.main_menu)
            menu.findItem(R.id.m_masa).isChecked = masaustu
            menu.findItem(R.id.m_engel).isChecked = adBlock.enabled
            setOnMenuItemClickListener { onMenuSecildi(it) }
            show()
        }
    }

    /**
     * Returns true for every item, including ids it does not handle.
     */
    private fun onMenuSecildi(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.m_yeni -> yeniSekme(false, YENI_SEKME)
            R.id.m_gizli -> yeniSekme(true, YENI_SEKME)
            R.id.m_paylas -> {
                // Nothing is shared when there is no page address or when the page is a local file
                // such as the start page.
                val url = etkin?.web?.url ?: return true
                if (url.startsWith("file:")) return true
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, url)
                    putExtra(Intent.EXTRA_SUBJECT, etkin?.baslik ?: "Tara")
                }, getString(R.string.paylas)))
            }
            // Flips the mode for every tab, including background ones, and reloads each so that
            // sites see the new user agent.
            R.id.m_masa -> {
                masaustu = !masaustu
                sekmeler.forEach {
                    it.web.settings.userAgentString =
                        if (masaustu) masaustuAjan else kullaniciAjan
                    it.web.settings.useWideViewPort = true
                    it.web.reload()
                }
            }
            R.id.m_engel -> {
                // Only flips the flag; pages already loaded are not reloaded, so the change shows
                // on later requests.
                adBlock.enabled = !adBlock.enabled
            }
            // Opening the downloads screen is silently skipped if no app handles that action.
            R.id.m_indirmeler -> try {
                startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
            } catch (_: Exception) {}
            R.id.m_izinler -> siteIzinleriniGoster()
            R.id.m_hakkinda -> {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name_long))
                    .setMessage(
                        "${getString(R.string.search_name)}\n" +
                        "${getString(R.string.publisher)}\n\n" +
                        "Sürüm ${surumAdi()}\n" +
                        "Sistem WebView tabanlı hafif tarayıcı.\n" +
                        "Reklam engelleme: EasyList ve AdGuard Turkish (GPL-3.0).")
                    .setPositiveButton(android.R.string.ok, null).show()
            }
        }
        return true
    }

    // --- site-bazlı konum izinleri ---

    private fun siteIzinleriniGoster() {
        // The start-page key is always listed first, even when nothing is stored for it. Each
        // row's status is read again through karar, and a null result shows as ask-each-time.
        val tum = KonumIzinleri.tumu(this).toMutableList()
        if (tum.none { it.first == KonumIzinleri.YENI_SEKME })
            tum.add(0, KonumIzinleri.YENI_SEKME to false)
        val satirlar = tum.map { (anahtar, _) ->
            val durum = when (KonumIzinleri.karar(this, anahtar)) {
                true -> "İzin verildi"
                false -> "Reddedildi"
                null -> "Sorulacak"
            }
            "${KonumIzinleri.etiket(anahtar)}\n$durum"
        }.toTypedArray()
        // Resetting everything also clears WebView's own location state and reloads start-page
        // tabs through konumDegisti(null).
        AlertDialog.Builder(this)
            .setTitle("Site izinleri · Konum")
            .setItems(satirlar) { _, i -> siteIzinSecildi(tum, i) }
            .setNeutralButton("Tümünü sıfırla") { _, _ ->
                KonumIzinleri.hepsiniSifirla(this); konumDegisti(null)
            }
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Choice 0 stores allow and calls sistemSorulduIsaretle with false, which is the flag
     * konumIzinliIlerle reads before it launches the system request; choice 1 stores deny; any
     * other choice removes the entry so the dialog is shown again.
     */
    private fun siteIzinSecildi(tum: List<Pair<String, Boolean>>, i: Int) {
        val anahtar = tum[i].first
        AlertDialog.Builder(this)
            .setTitle(KonumIzinleri.etiket(anahtar))
            .setItems(arrayOf("İzin ver", "Reddet", "Her seferinde sor")) { _, k ->
                when (k) {
                    0 -> { KonumIzinleri.kaydet(this, anahtar, true)
                        KonumIzinleri.sistemSorulduIsaretle(this, false) }
                    1 -> KonumIzinleri.kaydet(this, anahtar, false)
                    else -> KonumIzinleri.sil(this, anahtar)
                }
                konumDegisti(anahtar)
            }.show()
    }

    /**
     * Drops WebView's own per-origin location state after any change. When the change concerns the
     * start page or all sites, each tab currently on a bundled start page has a localStorage key
     * removed and is reloaded, so the page picks up the new decision.
     */
    private fun konumDegisti(anahtar: String?) {
        GeolocationPermissions.getInstance().clearAll()
        if (anahtar == null || anahtar == KonumIzinleri.YENI_SEKME) {
            val gerekli = sekmeler.filter { sekme ->
                sekme.web.url?.startsWith("file:///android_asset/start/") == true
            }
            gerekli.forEach {
                it.web.evaluateJavascript(
                    "try{localStorage.removeItem('tara_konum_v1')}catch(e){}", null)
                it.web.reload()
            }
        }
    }

    // --- adres/aramalar ---

    private fun git(girilen: String) {
        // Blank or whitespace-only input is ignored.
        val s = girilen.trim()
        if (s.isEmpty()) return
        yukle(adresiCoz(s))
    }

    private fun adresiCoz(girilen: String): String {
        val s = girilen.trim()
        if (s.startsWith("http://", true) || s.startsWith("https://", true) ||
            s.startsWith("file:", true)) return s
        if (!s.contains(' ') && s.contains('.') &&
            s.substringBefore('/').substringBefore(':').matches(HOST)) {
            return "https://$s"
        }
        // Uri.encode percent-encodes the query, so "a b" becomes "a%20b".
        return ARAMA.replace("{searchTerms}", Uri.encode(s))
    }

    /**
     * Does nothing when there is no active tab.
     */
    private fun yukle(url: String) { etkin?.web?.loadUrl(url) }

    /**
     * Each query becomes one task on the single io thread, with 3-second connect and read
     * timeouts. Network and JSON errors are swallowed, so a failure just leaves the previous
     * suggestions in place.
     */
    private fun onerileriGetir(sorgu: String) {
        io.execute {
            try {
                val kodlu = Uri.encode(sorgu)
                val baglanti = URL(ONERI.replace("{searchTerms}", kodlu)).openConnection()
                    as HttpURLConnection
                baglanti.connectTimeout = 3000
                baglanti.readTimeout = 3000
                baglanti.setRequestProperty("Accept", "application/json")
                val cevap = try { baglanti.inputStream.bufferedReader().use { it.readText() } }
                    finally { baglanti.disconnect() }
                // Yanıt ["sorgu", ["öneri1", "öneri2", ...]] ya da düz dizi olabilir.
                val dizi = JSONArray(cevap)
                val liste = mutableListOf<String>()
                // Accepts both shapes: ["ab", ["abc", "abd"]] yields [abc, abd] from the inner
                // array, and a flat ["abc", 5, "abd"] keeps only its strings, yielding [abc, abd].
                if (dizi.length() >= 2 && dizi.get(1) is JSONArray) {
                    val ic = dizi.getJSONArray(1)
                    for (i in 0 until ic.length()) liste.add(ic.getString(i))
                } else {
                    for (i in 0 until dizi.length()) {
                        val o = dizi.get(i)
                        if (o is String) liste.add(o)
                    }
                }
                // The list and the adapter are only changed on the UI thread, and at most 8
                // suggestions are kept.
                runOnUiThread {
                    oneriler.clear()
                    oneriler.addAll(liste.take(8))
                    // A fresh adapter over the new list: once the bar has filtered the old one, that
                    // adapter shows its own copy of the earlier list and no longer sees `oneriler`.
                    oneriAdapter = ArrayAdapter(
                        this, android.R.layout.simple_dropdown_item_1line, oneriler)
                    binding.adresCubugu.setAdapter(oneriAdapter)
                    // The dropdown opens only if the bar still has focus, so a late reply does not
                    // pop up after the user has moved on.
                    if (oneriler.isNotEmpty() && binding.adresCubugu.hasFocus())
                        binding.adresCubugu.showDropDown()
                }
            } catch (_: Exception) { }
        }
    }

    /**
     * Only the active tab needs pausing or resuming here, because goster has already paused every
     * other tab.
     */
    override fun onPause() { super.onPause(); etkin?.web?.onPause() }
    override fun onResume() { super.onResume(); etkin?.web?.onResume() }

    /**
     * Destroys every WebView, then stops the io thread; shutdownNow interrupts a fetch that is
     * running and drops queued ones.
     */
    override fun onDestroy() {
        sekmeler.forEach { it.web.destroy() }
        sekmeler.clear()
        io.shutdownNow()
        super.onDestroy()
    }

    /**
     * An address from a new intent opens in a new normal tab; an intent without data changes
     * nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.dataString?.let { yeniSekme(false, it) }
    }

    /**
     * Undoes onShowCustomView: it detaches the view, tells WebView, restores the toolbars, the
     * screen-on flag and the system bars. It returns early when not in fullscreen, so both the
     * back handler and onHideCustomView can call it.
     */
    private fun gizleTamEkran() {
        val v = customView ?: return
        (v.parent as? ViewGroup)?.removeView(v)
        customCallback?.onCustomViewHidden()
        customView = null; customCallback = null
        binding.ustCubuk.isVisible = true
        binding.altCubuk.isVisible = true
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        WindowInsetsControllerCompat(window, window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
    }

    companion object {
        /**
         * The bundled start page; gorunurUrl hides it in the bar, and konumDegisti matches its
         * folder.
         */
        const val YENI_SEKME = "file:///android_asset/start/index.html"
        const val ANA_SAYFA = "https://home.example"
        /**
         * {searchTerms} is replaced by the encoded input, both here and in ONERI.
         */
        const val ARAMA = "https://search.example/search?q={searchTerms}"
        // Otomatik tamamlama öneri adresi.
        const val ONERI = "https://search.example/autocompleter?q={searchTerms}"
        /**
         * Requires no whitespace, at least one dot, and a final label of two or more letters.
         */
        private val HOST = Regex(
            "^[^\\s]+\\.[a-zA-Z]{2,}$")
    }

}
