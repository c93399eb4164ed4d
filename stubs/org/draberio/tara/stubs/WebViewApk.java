/*
 * Stand-in for the WebView APK, which Robolectric does not install. Loaded for every Robolectric
 * run through robolectric.properties. Robolectric's own ShadowWebView answers for the page; this
 * adds the provider that WebView's statics ask for:
 *  - WebView.getWebViewClassLoader() gives the class loader that holds the support-library glue
 *    (org.chromium.support_lib_glue.SupportLibReflectionUtil in stubs/);
 *  - GeolocationPermissions.getInstance() gives an instance whose clearAll works and is counted;
 *  - WebChromeClient.FileChooserParams.parseResult gives the picked Uris of the result intent
 *    (its data or its clip data), null when cancelled;
 *  - CookieManager keeps the third-party cookie choice per WebView.
 * Everything else goes to Robolectric's empty provider.
 */
package org.draberio.tara.stubs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.RoboCookieManager;
import android.webkit.WebView;
import android.webkit.WebViewFactoryProvider;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCookieManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = WebView.class, isInAndroidSdk = false)
public class WebViewApk extends ShadowWebView {

    /** The GeolocationPermissions of the provider; counts clearAll. */
    public static final class Konum extends GeolocationPermissions {
        public int temizlenme;

        @Override
        public void clearAll() {
            temizlenme++;
        }
    }

    public static final Konum KONUM = new Konum();

    private static final WebViewFactoryProvider SAGLAYICI = saglayici();

    @Implementation
    protected static WebViewFactoryProvider getFactory() {
        return SAGLAYICI;
    }

    /** WebViewFactory hands out the same provider. */
    @Implements(className = "android.webkit.WebViewFactory", isInAndroidSdk = false)
    public static class Fabrika {
        @Implementation
        protected static WebViewFactoryProvider getProvider() {
            return SAGLAYICI;
        }
    }

    /** Robolectric's CookieManager, keeping the third-party cookie choice per WebView. */
    @Implements(value = CookieManager.class, isInAndroidSdk = false)
    public static class Cerezler extends ShadowCookieManager {
        private static final CookieManager CEREZ = new RoboCookieManager() {
            private final Map<WebView, Boolean> ucuncuTaraf = new WeakHashMap<>();

            @Override
            public void setAcceptThirdPartyCookies(WebView web, boolean kabul) {
                ucuncuTaraf.put(web, kabul);
            }

            @Override
            public boolean acceptThirdPartyCookies(WebView web) {
                return ucuncuTaraf.getOrDefault(web, false);
            }
        };

        @Implementation
        protected static CookieManager getInstance() {
            return CEREZ;
        }
    }

    private static WebViewFactoryProvider saglayici() {
        WebViewFactoryProvider bos = ReflectionHelpers.createDeepProxy(WebViewFactoryProvider.class);
        WebViewFactoryProvider.Statics statik = vekil(WebViewFactoryProvider.Statics.class,
                (v, metot, arg) -> metot.getName().equals("parseFileChooserResult")
                        ? secilenler((Integer) arg[0], (Intent) arg[1]) : metot.invoke(bos.getStatics(), arg));
        return vekil(WebViewFactoryProvider.class, (v, metot, arg) -> switch (metot.getName()) {
            case "getWebViewClassLoader" -> WebView.class.getClassLoader();
            case "getGeolocationPermissions" -> KONUM;
            case "getStatics" -> statik;
            default -> metot.invoke(bos, arg);
        });
    }

    private static <T> T vekil(Class<T> tur, InvocationHandler isleyici) {
        return tur.cast(Proxy.newProxyInstance(tur.getClassLoader(), new Class<?>[] {tur}, isleyici));
    }

    private static Uri[] secilenler(int sonuc, Intent veri) {
        if (sonuc != Activity.RESULT_OK || veri == null) return null;
        if (veri.getClipData() != null) {
            Uri[] uriler = new Uri[veri.getClipData().getItemCount()];
            for (int i = 0; i < uriler.length; i++) uriler[i] = veri.getClipData().getItemAt(i).getUri();
            return uriler;
        }
        return veri.getData() == null ? null : new Uri[] {veri.getData()};
    }
}
