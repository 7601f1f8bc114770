/*
 * Converts strings to and from Base64, treating each character as one byte. Encoding packs three
 * bytes into a 24-bit int and emits four 6-bit alphabet characters. A short last group is padded
 * with '=' in the standard form and left bare in the URL-safe form. Decoding picks an alphabet
 * from the text, restores padding and rebuilds up to three bytes from every four characters.
 */
package com.ixlebex.pgfoundation.util_internal

import kotlin.math.min

object Base64 {
    fun encode(string: String): String {
        val input = string.toList().map { it.code.toByte() }.toByteArray()
        val output = ArrayList<Byte>(input.size * 4 / 3)
        for (i in input.indices step 3) {
            val outputLength = min(a = 3, b = input.size - i)
            // A last group of 1 byte gives (2*8)/6 = 2 pad characters and one of 2 bytes gives 1,
            // so the loop below emits 4 - paddingLength alphabet characters.
            val paddingLength = if (outputLength >= 3) {
                0
            } else {
                ((3 - outputLength) * 8) / 6
            }
            // Example: "M" (0x4D) gives int0 0x4D0000, whose top two 6-bit fields are 19 and 16,
            // so the group becomes "TQ==".
            val int0 = (encodeGetOrZero(input, i) shl 16) or
                (encodeGetOrZero(input, i + 1) shl 8) or
                (encodeGetOrZero(input, i + 2))
            (3 downTo paddingLength).forEach { n ->
                output.add(toBase64((int0 shr (n * 6)) and BASE64_MASK.toInt()).code.toByte())
            }
            repeat(paddingLength) {
                output.add(BASE64_PAD.code.toByte())
            }
        }
        return output.map { it.toInt().toChar() }.joinToString(separator = "")
    }

    /**
     * Masks with 0xFF so negative bytes read as 0..255, and returns 0 past the end to fill a short
     * last group.
     */
    private fun encodeGetOrZero(array: ByteArray, index: Int): Int {
        return if (index >= array.size) {
            0
        } else {
            array[index].toInt() and 0xFF
        }
    }

    fun decode(string: String): String {
        // Any '+' or '/' selects the standard alphabet; otherwise the URL-safe one is used, which
        // also covers unpadded urlSafeEncode output.
        val inverseAlphabet = if (string.contains('+') || string.contains("/")) {
            BASE64_INVERSE_ALPHABET
        } else {
            BASE64URL_INVERSE_ALPHABET
        }
        // Restores padding on unpadded input: a remainder of 2 adds "==" and 3 adds "=", while
        // padded input with remainder 0 is left as is.
        val paddingCount = string.length % 4
        val trimmed = "$string${"=".repeat(n = if (paddingCount == 3) 1 else paddingCount)}"
        val output = trimmed.toList().map { it.code.toByte() }.toByteArray()
        val input = ArrayList<Byte>(output.size)
        val byteArray = ArrayList<Byte>(output.size * 3 / 4)
        input.addAll(output.map { element: Byte -> inverseAlphabet[element.toInt()].toByte() })
        for (it in input.chunked(size = 4)) {
            val byte0 = it[0]
            val byte1 = it[1]
            val byte2 = it[2]
            val byte3 = it[3]

            // Example: "TQ==" maps to 19, 16, -1, -1, so int0 = 76 or 1 = 77 ('M'), and the -1 in
            // byte2 stops after one byte.
            val int0 = (byte0.toInt() shl 2) or (byte1.toInt() shr 4)
            val int1 = (byte1.toInt() shl 4) or (byte2.toInt() shr 2)
            val int2 = (byte2.toInt() shl 6) or byte3.toInt()
            byteArray.add(int0.toByte())
            // Padding characters map to -1 in the inverse alphabet
            if (byte2 != (-1).toByte()) {
                byteArray.add(int1.toByte())
                if (byte3 != (-1).toByte()) {
                    byteArray.add(int2.toByte())
                }
            }
        }
        return byteArray.map { (it.toInt() and 0xFF).toChar() }.joinToString(separator = "")
    }

    fun urlSafeEncode(string: String): String {
        val input = string.toList().map { it.code.toByte() }.toByteArray()
        val output = ArrayList<Byte>(input.size * 4 / 3)
        for (i in input.indices step 3) {
            val outputLength = min(a = 3, b = input.size - i)
            val paddingLength = if (outputLength >= 3) {
                0
            } else {
                ((3 - outputLength) * 8) / 6
            }
            val int0 = (urlSafeEncodeGetOrZero(input, i) shl 16) or
                (urlSafeEncodeGetOrZero(input, i + 1) shl 8) or
                (urlSafeEncodeGetOrZero(input, i + 2))
            (3 downTo paddingLength).forEach { n ->
                output.add(toBase64Url((int0 shr (n * 6)) and BASE64_MASK.toInt()).code.toByte())
            }
        }
        return output.map { it.toInt().toChar() }.joinToString(separator = "")
    }

    private fun urlSafeEncodeGetOrZero(array: ByteArray, index: Int): Int {
        return if (index >= array.size) {
            0
        } else {
            array[index].toInt() and 0xFF
        }
    }
}
