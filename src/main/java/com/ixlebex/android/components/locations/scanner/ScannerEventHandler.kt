package com.ixlebex.android.components.locations.scanner

/**
 * Forwards scanner events to the fragment's event handler.
 */
internal class ScannerEventHandler(
    private val fragment: BarcodeScannerDialogFragment
) : (BarcodeScannerMobius.Event) -> Unit {

    /**
     * Every event goes straight to the fragment, unfiltered and unbuffered.
     */
    override fun invoke(event: BarcodeScannerMobius.Event) {
        fragment.handleScannerEvents(event)
    }
}
