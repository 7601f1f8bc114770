/*
 * Wraps the view model's temporary sheet mode reset as a no-argument callback.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.viewmodels.SheetActivityViewModel

private class ClearTemporarySheetModeReference(private val viewModel: SheetActivityViewModel): () -> Unit {
    override fun invoke() {
        viewModel.clearTemporarySheetMode()
    }
}
