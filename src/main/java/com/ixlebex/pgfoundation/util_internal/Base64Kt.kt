/*
 * Holds the two 64-character alphabets, the pad character, the 6-bit mask and 256-entry reverse
 * lookups used by Base64.
 */
package com.ixlebex.pgfoundation.util_internal

private const val BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
private const val BASE64URL_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"
internal const val BASE64_PAD = '='

internal const val BASE64_MASK: Byte = 0b111111

/**
 * Indexed by character code; codes outside the alphabet, '=' included, hold -1.
 */
internal val BASE64_INVERSE_ALPHABET = IntArray(256) {
    BASE64_ALPHABET.indexOf(it.toChar())
}

internal val BASE64URL_INVERSE_ALPHABET = IntArray(256) {
    BASE64URL_ALPHABET.indexOf(it.toChar())
}

internal fun toBase64(index: Int) = BASE64_ALPHABET[index]
internal fun toBase64Url(index: Int) = BASE64URL_ALPHABET[index]
