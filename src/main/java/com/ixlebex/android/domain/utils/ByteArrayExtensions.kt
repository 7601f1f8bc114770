/*
 * URL-safe Base64 encoding, which keeps padding and line wraps because NO_WRAP is not set, and
 * SHA-256 hashing.
 */
package com.ixlebex.android.domain.utils

import android.util.Base64
import java.security.MessageDigest

fun ByteArray.base64Encode(): ByteArray = Base64.encode(this, Base64.URL_SAFE)

fun ByteArray.sha256(): ByteArray {
    // A new digest is created on each call, so no instance state is shared.
    val digest = MessageDigest.getInstance("SHA-256")
    return digest.digest(this)
}
