package com.ixlebex.android.components.locations.scanner

/**
 * Forwards scanner states to the fragment's state handler.
 */
internal class ScannerStateHandler(
    private val fragment: BarcodeScannerDialogFragment
) : (BarcodeScannerMobius.State) -> Unit {

    /**
     * Every state goes straight to the fragment, unfiltered and unbuffered.
     */
    override fun invoke(state: BarcodeScannerMobius.State) {
        fragment.handleScannerState(state)
    }
}
