/*
 * Value type for a resource hash whose equality, hash code and text form all come from its hex
 * string. A second constructor parses hex text back into bytes.
 */
package com.ixlebex.pgfoundation.viewables.models

import com.ixlebex.pgfoundation.util_internal.hexString

class OTGResourceHash(val bytes: ByteArray) {

    val string: String get() = bytes.hexString
    /**
     * The prefix is the first 4 hex characters and the suffix the next 36, so both throw on
     * shorter strings.
     */
    val prefix: String get() = string.substring(0 until 4)
    val suffix: String get() = string.substring(4 until 40)

    constructor(hashString: String) : this(
        byteArrayFromHexString(
            hashString
        )
    )

    override fun equals(other: Any?): Boolean =
        (other is OTGResourceHash) && string == other.string

    override fun hashCode(): Int {
        return string.hashCode()
    }

    override fun toString(): String {
        return string
    }

    companion object {
        val nybbleMap = mapOf(
            '0' to 0x0, '1' to 0x1, '2' to 0x2, '3' to 0x3,
            '4' to 0x4, '5' to 0x5, '6' to 0x6, '7' to 0x7,
            '8' to 0x8, '9' to 0x9, 'a' to 0xa, 'b' to 0xb,
            'c' to 0xc, 'd' to 0xd, 'e' to 0xe, 'f' to 0xf,
            'A' to 0xa, 'B' to 0xb, 'C' to 0xc, 'D' to 0xd,
            'E' to 0xe, 'F' to 0xf
        )
        fun byteArrayFromHexString(string: String): ByteArray {
            val stringAsPairs = string.chunked(2)
            
            // Each character pair fills one byte of a fixed 20-byte array. An odd length, a
            // non-hex character or more than 40 characters throws.
            return stringAsPairs.foldIndexed(ByteArray(20)) { index, array, pair ->
                array[index] = ((nybbleMap.getValue(pair[0]) shl 4) + nybbleMap.getValue(pair[1])).toByte()
                array
            }
        }
    }
}
