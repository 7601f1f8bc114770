package com.ixlebex.pgfoundation.util_internal

fun ByteArray.chunked(size: Int): List<ByteArray> {
    return toList().chunked(size).map { it.toByteArray() }
}

/**
 * copyOfRange throws if offset + length runs past the end of the array.
 */
fun ByteArray.readString(offset: Int = 0, length: Int): String {
    return this.copyOfRange(offset, offset + length).map { it.toInt().and(0xFF).toChar() }.joinToString(separator = "")
}

/**
 * Masking avoids sign extension. For example, bytes [0x34, 0x12] read as 0x1234.
 */
fun ByteArray.readUInt16LE(offset: Int = 0): Int =
    (this[offset + 1].toInt().and(0xFF) shl 8) +
        (this[offset].toInt().and(0xFF))

/**
 * Only the low 16 bits of value are written, and higher bits are dropped.
 */
fun ByteArray.writeInt16LE(value: Int, offset: Int) {
    this[offset + 1] = (value.shr(8) and 0xff).toByte()
    this[offset] = (value and 0xff).toByte()
}

/**
 * The result is unsigned, so a top byte of 0x80 or above stays positive. For example,
 * [0x78, 0x56, 0x34, 0x12] reads as 0x12345678.
 */
fun ByteArray.readUInt32LE(offset: Int = 0): UInt =
    ((this[offset + 3].toInt().and(0xFF) shl 24) +
        (this[offset + 2].toInt().and(0xFF) shl 16) +
        (this[offset + 1].toInt().and(0xFF) shl 8) +
        (this[offset].toInt().and(0xFF))).toUInt()

fun ByteArray.writeInt32LE(value: Int, offset: Int) {
    this[offset + 3] = (value.shr(24) and 0xff).toByte()
    this[offset + 2] = (value.shr(16) and 0xff).toByte()
    this[offset + 1] = (value.shr(8) and 0xff).toByte()
    this[offset] = (value and 0xff).toByte()
}

val ByteArray.hexString: String
    get() {
        // Each byte value indexes a pair of hex digits in BYTE2HEX
        val size = this.size
        val chars = CharArray(size = size shl 1)
        var idx = 0
        for (i in 0 until size) {
            // Doubled because each byte has two characters. For example, 0xAB becomes index 342,
            // which reads "ab".
            val num = (this[i].toInt()).and(0x000000FF) shl 1
            chars[idx++] = ByteArrayExtensions.BYTE2HEX[num]
            chars[idx++] = ByteArrayExtensions.BYTE2HEX[num + 1]
        }
        return chars.concatToString()
    }
