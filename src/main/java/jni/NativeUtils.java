package jni;

import minh095.vocabulary.toeflpractice.ui_update.AppConfig;

/**
 * The app's native library, which these two calls went to, is not in the tree; this plain Java
 * class takes its place.
 */
public class NativeUtils {

    /**
     * The data server's root, ending with "/". It is the Java system property toefl.dataUrl
     * (e.g. -Dtoefl.dataUrl=http://localhost:8080/ points runs at a server on this machine), else
     * AppConfig.URL_SERVER_DATA_APPEN.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("toefl.dataUrl", AppConfig.URL_SERVER_DATA_APPEN);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The native code decoded stored text here. No decoder is written: the stored value is handed
     * on unchanged (the seed data stores plain values).
     */
    public static String getContent(String content) {
        return content;
    }
}
