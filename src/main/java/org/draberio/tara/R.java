package org.draberio.tara;

/**
 * Bu sınıf, Android'in kaynaklari kullanmak için oluşturdugu merkezi yoldur.
 * ÖNEMLİ: Bu dosyayi elle degistirmeyiniz, build sıraasinda otomatik olusturuluyor!
 */
public final class R {
    private R() {}

    // Renkler
    public static final class color {
        private color() {}
        public static int antrasit = 2131034141;
        public static int antrasit2 = 2131034142;
        public static int beyaz = 2131034147;
        public static int gumus = 2131034208;
        public static int kirmizi = 2131034211;
        public static int kirmizi_koyu = 2131034212;
        public static int yazi = 2131034891;
    }

    // Ikonlar (drawable)
    public static final class drawable {
        private drawable() {}
        public static int bg_arama = 2131165305;
        public static int ic_ev = 2131165328;
        public static int ic_geri = 2131165329;
        public static int ic_ileri = 2131165330;
        public static int ic_kapat = 2131165331;
        public static int ic_menu = 2131165336;
        public static int ic_sekmeler = 2131165342;
        public static int ic_yenile = 2131165343;
    }

    // Tum buton/ogeler (android:id ile eslesir)
    public static final class id {
        private id() {}
        public static int adresCubugu = 2131230792;
        public static int altCubuk = 2131230797;
        public static int btnAna = 2131230823;
        public static int btnGeri = 2131230824;
        public static int btnIleri = 2131230825;
        public static int btnMenu = 2131230826;
        public static int btnSekmeler = 2131230827;
        public static int btnYenile = 2131230828;
        public static int kok = 2131230964;
        public static int m_engel = 2131230976;
        public static int m_gizli = 2131230977;
        public static int m_hakkinda = 2131230978;
        public static int m_indirmeler = 2131230979;
        public static int m_izinler = 2131230980;
        public static int m_masa = 2131230981;
        public static int m_paylas = 2131230982;
        public static int m_yeni = 2131230983;
        public static int sekmeSayisi = 2131231130;
        public static int tabBaslik = 2131231172;
        public static int tabKapat = 2131231173;
        public static int tabUrl = 2131231175;
        public static int ustCubuk = 2131231229;
        public static int vakifYazi = 2131231230;
        public static int webKutu = 2131231241;
        public static int yenileCek = 2131231251;
    }

    // Sayfa yerlesimleri (layout)
    public static final class layout {
        private layout() {}
        public static int activity_main = 2131427356;
        public static int item_tab = 2131427375;
    }

    // Menu dosyalari
    public static final class menu {
        private menu() {}
        public static int main_menu = 2131558400;
    }

    // Uygulama simgesi
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        public static int ic_launcher_monochrome = 2131623939;
        public static int ic_launcher_round = 2131623940;
    }

    // Yazilar (string)
    public static final class string {
        private string() {}
        public static int ana_sayfa = 2131755035;
        public static int app_name = 2131755037;
        public static int app_name_long = 2131755038;
        public static int bos_sekme = 2131755040;
        public static int geri = 2131755063;
        public static int gizli = 2131755064;
        public static int gizli_sekme = 2131755065;
        public static int hakkinda = 2131755066;
        public static int ileri = 2131755069;
        public static int indirildi = 2131755070;
        public static int indirmeler = 2131755071;
        public static int izin_ver = 2131755073;
        public static int konum_izni = 2131755074;
        public static int masaustu_sitesi = 2131755091;
        public static int menu = 2131755114;
        public static int paylas = 2131755182;
        public static int publisher = 2131755183;
        public static int reddet = 2131755184;
        public static int reklam_engel = 2131755185;
        public static int search_hint = 2131755186;
        public static int search_name = 2131755188;
        public static int sekme_kapat = 2131755192;
        public static int sekmeler = 2131755193;
        public static int vakif = 2131755197;
        public static int yeni_sekme = 2131755198;
        public static int yenile = 2131755199;
    }

    // Temalar (style)
    public static final class style {
        private style() {}
        public static int Theme_Tara = 2131821172;
    }

    // XML kaynaklari
    public static final class xml {
        private xml() {}
        public static int file_paths = 2131951616;
        public static int network_security_config = 2131951617;
    }
}
