package com.ixlebex.android.io.network.interceptors

/**
 * Url types, each identified by a phrase contained in the url.
 *
 * @param containsPhrase the phrase contained in the url
 */
enum class LogUrlType(val containsPhrase: String) {
    SUBSCRIPTIONS("/subscriptions"),
    LICENSES("v1/licenses")
}
