// Stand-in for com.airbnb:deeplinkdispatch 5.x (its Android library is not served by the registry beyond 4.x):
// the helper that generated registries (PGDeepLinkModuleRegistry) call to join their match index strings.
package com.airbnb.deeplinkdispatch.base

object Utils {

    /** The match index that a generated registry holds in [strings] (split only to fit the class file). */
    @JvmStatic
    fun readMatchIndexFromStrings(strings: Array<String>): ByteArray =
        strings.joinToString("").toByteArray(Charsets.UTF_8)
}
