/*
 * Wraps an option-selection callback and passes each selected option result to it unchanged.
 */
package com.ixlebex.android.project.download.compose

class DownloadOptionSelectedHandler(private val onOptionSelected: (DownloadOptionsViews.BaseOptionResult) -> Unit)
    : (DownloadOptionsViews.BaseOptionResult) -> Unit {
    override fun invoke(it: DownloadOptionsViews.BaseOptionResult) {
        onOptionSelected(it)
    }
}
