/*
 * Holds one converted load result and renders it as a multi-line, tab-indented debug string.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.elephant.uistate.interfaces.MarkupPin
import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.interfaces.PinLoadResult

data class PinLoadResultShim(
    override val loadedPins: List<MarkupPin>,
    override val removedPins: Set<PinIdentity.PinKey>,
    override val selectedPinId: PinIdentity.PinKey?
) : PinLoadResult {
    /**
     * Prints the removed keys and the selection in full, but only the first few loaded pins,
     * through the summary below.
     */
    override fun toString(): String {
        return "PinLoadResultShim [\n" +
                "\t${getLoadedPinsSummary()}\n" +
                "\tremoved=${removedPins}\n" +
                "\tselection=${selectedPinId}\n" +
                "]"
    }

    /** Summarizes the loaded pins, printing only a small number of them */
    private fun getLoadedPinsSummary(): String {
        val numberOfPinsToShow = 5
        val pinsToShow = loadedPins.take(numberOfPinsToShow)
        // take returns the whole list when it is shorter than the limit. With 12 pins, 5 are shown
        // and this is 7. With 3 pins, it is 0, and the "(and 0 others)" line still appears.
        val numberOfPinsNotShowed = loadedPins.size - pinsToShow.size

        return "Loaded ${loadedPins.size} pins\n" +
                "\t\t${pinsToShow.joinToString("\n\t\t")}\n" +
                "\t\t(and $numberOfPinsNotShowed others)"
    }
}
