package com.ixlebex.android.io.auth

import com.ixlebex.android.domain.utils.base64Encode
import com.ixlebex.android.domain.utils.sha256

import java.security.SecureRandom

// hex of random bytes from a cryptographically strong generator
fun createPKCE() = ByteArray(48).also { SecureRandom().nextBytes(it) }
    .joinToString("") { "%02x".format(it.toInt() and 0xff) }

// code_challenge = BASE64(SHA256(code_verifier)), with code_verifier = this.toCodeVerifier()
fun String.toCodeChallenge() = String(
    this.toByteArray()
        .base64Encode()
        .sha256()
        .base64Encode()
)

/**
 * Base64 of the string's bytes. toCodeChallenge hashes this same encoding, so change both
 * together.
 */
fun String.toCodeVerifier() = String(this.toByteArray().base64Encode())
