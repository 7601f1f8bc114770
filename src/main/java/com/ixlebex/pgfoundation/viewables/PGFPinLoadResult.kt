/*
 * Holds the result of a pin load: the loaded pins, the keys of removed pins and an optional
 * selected key. Its string form shortens the loaded list for logs.
 */
package com.ixlebex.pgfoundation.viewables

data class PGFPinLoadResult(
    val pgfLoadedPins: List<PGFMarkupPin>,
    val pgfRemovedPins: Set<PGFPinIdentity.PinKey>,
    val pgfSelectedPinId: PGFPinIdentity.PinKey?
) {
    override fun toString(): String {
        val loadedPinsSummary = getLoadedPinsSummary()
        return "PGFPinLoadResult [\n" +
            "\t$loadedPinsSummary\n" +
            "\tremoved=$pgfRemovedPins\n" +
            "\tselection=$pgfSelectedPinId\n" +
            "]"
    }

    private fun getLoadedPinsSummary(): String {
        // With 8 pins, five are listed and the summary ends "(and 3 others)". With 3 pins, the
        // tail still reads "(and 0 others)".
        val head = pgfLoadedPins.take(5)
        val additional = pgfLoadedPins.size - head.size
        return "Loaded ${pgfLoadedPins.size} pins\n\t\t" +
            head.joinToString(separator = "\n\t\t") +
            "\n\t\t(and $additional others)"
    }
}
