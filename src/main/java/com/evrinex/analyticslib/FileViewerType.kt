package com.evrinex.analyticslib

/**
 * The type of viewer used to open the file.
 *
 * @property rawValue The raw string value of the file viewer type.
 */
enum class FileViewerType(val rawValue: String) {
    /**
     * Raw values keep mixed casing; for example, WEBVIEW maps to "WebView".
     */
    LMV("LMV"),
    ELEPHANT("Elephant"),
    PSPDFKIT("PSPDFKit"),
    WEBVIEW("WebView"),
    PHOTO("Photo"),
    EXTERNAL("External"),
    UNAVAILABLE("Unavailable")
}
