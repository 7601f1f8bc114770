/*
 * Loads the PDF collection at the given path, with an optional label, through the initialized
 * state's collection loader and returns its default viewable.
 */
package com.ixlebex.android.sheets

import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.uistate.interfaces.Viewable

internal class PdfViewableLoader(
    private val state: ElephantViewModel.ViewState.Initialized
) : (String, String?) -> Viewable {
    override fun invoke(pdfPath: String, pdfLabel: String?) =
        state.viewableCollectionLoader.loadPdfCollection(pdfPath, pdfLabel).loadDefault()
}
