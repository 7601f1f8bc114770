package com.ixlebex.android.sheets

/**
 * Shows the filter popup on the given fragment.
 */
private class ShowFilterPopupReference(private val fragment: AcsSheetFragment): (Int) -> Unit {
    /**
     * The index goes to the fragment unchanged; there is no range check here.
     */
    override fun invoke(index: Int) {
        fragment.showFilterPopup(index)
    }
}
