/*
 * Shared limit: at most 10 uuid parameters per URL.
 */
package com.ixlebex.android.io.network

object UrlConstants {
    const val MAX_UUID_URL_PARAMS = 10
}
