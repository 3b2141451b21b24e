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
}
