package minh095.vocabulary.toeflpractice.ui_update;

/**
 * Remote endpoints. URL_SERVER_DATA_APPEN ends with a slash, so a path joined to it needs no
 * leading slash.
 */
public class AppConfig {
    public static final String URL_FORMULAE_LOGICAL = "https://app-host.example/logical/logical.html";
    public static final String URL_FORMULAE_APTITUDE = "https://app-host.example/logical/aptitude.html";
    public static final String URL_FORMULAE_VERBAL = "https://app-host.example/logical/verbal.html";

    public static final String URL_LIST_ADS = "https://app-host.example/adlist.html";

    public static final String URL_SERVER_DATA_APPEN = "https://data-host.example/data_appen/";

    /**
     * Roots of the media host and of the translation and dictionary services. A Java system
     * property (toefl.mediaUrl, toefl.translateUrl, toefl.glosbeUrl) points a run at another host,
     * such as the stand-in server on this machine (stubs/standin).
     */
    public static final String URL_MEDIA = System.getProperty("toefl.mediaUrl", "https://media.example/data_appen/");
    public static final String URL_TRANSLATE = System.getProperty("toefl.translateUrl", "https://translate.googleapis.com/translate_a/");
    public static final String URL_GLOSBE = System.getProperty("toefl.glosbeUrl", "https://glosbe.com/gapi/");
}
