/*
 * Forwards each selected element view model to the fragment's selectedPgfElement, which handles
 * the selection.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.pgfV2.ElementViewModel

internal class PgfElementSelectionHandler(private val fragment: FormInstanceFragment) : (ElementViewModel) -> Unit {
    override fun invoke(element: ElementViewModel) {
        fragment.selectedPgfElement(element)
    }
}
