/*
 * Stand-in for the support-library glue of the WebView APK, which Robolectric does not install.
 * androidx.webkit finds this class through WebView.getWebViewClassLoader() (see WebViewApk). It
 * offers one feature, ALGORITHMIC_DARKENING, and keeps the allowed flag per WebSettings.
 */
package org.chromium.support_lib_glue;

import android.webkit.WebSettings;
import java.lang.reflect.InvocationHandler;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import org.chromium.support_lib_boundary.util.Features;

public final class SupportLibReflectionUtil {
    private static final Map<WebSettings, Boolean> KOYULASTIRMA =
            Collections.synchronizedMap(new WeakHashMap<>());

    private SupportLibReflectionUtil() {}

    /** The WebViewProviderFactoryBoundaryInterface of the glue. */
    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler donusturucu = (vekil, metot, arg) ->
                metot.getName().equals("convertSettings") ? ayarlar((WebSettings) arg[0]) : null;
        return (vekil, metot, arg) -> switch (metot.getName()) {
            case "getSupportedFeatures" -> new String[] {Features.ALGORITHMIC_DARKENING};
            case "getWebkitToCompatConverter" -> donusturucu;
            default -> null;
        };
    }

    /** The WebSettingsBoundaryInterface for one WebSettings. */
    private static InvocationHandler ayarlar(WebSettings ayar) {
        return (vekil, metot, arg) -> switch (metot.getName()) {
            case "setAlgorithmicDarkeningAllowed" -> KOYULASTIRMA.put(ayar, (Boolean) arg[0]);
            case "isAlgorithmicDarkeningAllowed" -> KOYULASTIRMA.getOrDefault(ayar, false);
            default -> null;
        };
    }
}
