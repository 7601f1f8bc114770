/*
 * Base64-encodes and decodes strings with Android's DEFAULT flags, and maps null input to an empty
 * string.
 */
package com.ixlebex.android.forms.ext

import android.util.Base64
import okio.internal.commonToUtf8String

fun String?.encodeToBase64(): String {
    return this
        ?.toByteArray()
        ?.let { Base64.encode(it, Base64.DEFAULT).commonToUtf8String() }
        ?: ""
}

/**
 * The decoded text is trimmed.
 */
fun String?.decodeFromBase64(): String {
    return this
        ?.let { Base64.decode(it, Base64.DEFAULT).commonToUtf8String().trim() }
        ?: ""
}
