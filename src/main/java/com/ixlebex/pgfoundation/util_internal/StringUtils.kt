/*
 * Percent-encodes strings for URLs. A lazily built 128-entry table marks the unreserved ASCII
 * characters. urlencode walks the UTF-8 bytes of its input, copies marked bytes as they are, and
 * writes any other byte as % followed by two uppercase hex digits from byteToHex.
 */
package com.ixlebex.pgfoundation.util_internal

private const val URLENCODE_SAFECHARS =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_.~"
private val URLENCODE_SAFECHAR_MATRIX: BooleanArray by lazy {
    BooleanArray(128).also { matrix ->
        for (i in URLENCODE_SAFECHARS.indices) {
            val c = URLENCODE_SAFECHARS[i]
            matrix[c.code] = true
        }
    }
}

object StringUtils {
/**
 * Percent-encodes the UTF-8 bytes of the value; only unreserved ASCII characters are kept as they are.
 */
fun urlencode(value: String): String {
    val bytes = value.encodeToByteArray()
    // Each byte produces at most three characters, so this buffer cannot overflow. length counts
    // the filled slots and bounds the final string.
    val encoded = CharArray(bytes.size * 3)
    var length = 0
    bytes.forEach { c ->
        if (c.toUInt() <= 127u && URLENCODE_SAFECHAR_MATRIX[c.toInt()]) {
            encoded[length++] = c.toInt().toChar()
        } else {
            val hex = byteToHex(c)
            encoded[length++] = '%'
            encoded[length++] = hex[0]
            encoded[length++] = hex[1]
        }
    }
    return encoded.concatToString(0, length)
}
}

private fun byteToHex(byte: Byte): CharArray {
    val b: Byte = byte
    val hex = CharArray(2)
    // Masking with 0xff maps the signed byte to 0..255 so the shift takes the high nibble. For
    // example, -87 gives 169, 169 ushr 4 = 10 gives 'A', and -87 and 0xF = 9 gives '9'.
    val twoByteValue = b.toInt() and 0xff
    hex.forEachIndexed { i, _ ->
        hex[i] = when (i) {
            0 -> HEX_CHARS[twoByteValue ushr 4]
            1 -> HEX_CHARS[b.toInt() and 0xF]
            else -> throw Exception("Inconceivable!")
        }
    }
    return hex
}

private val HEX_CHARS = "0123456789ABCDEF".toCharArray()
