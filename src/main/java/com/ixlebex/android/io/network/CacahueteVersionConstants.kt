/*
 * API version path segments, stored as bare strings with no slashes, so callers must add
 * separators when they put them into URLs.
 */
package com.ixlebex.android.io.network

object CacahueteVersionConstants {
    const val BASE_URL_V2 =  "v2"
    const val BASE_URL_V3 = "v3"
    const val BASE_URL_V4 =  "v4"
    const val BASE_URL_V5 =  "v5"
    const val BASE_URL_V6 =  "v6"
    const val BASE_URL_V7 =  "v7"
    const val BASE_URL_V8 =  "v8"
    const val BASE_URL_V9 =  "v9"
}
