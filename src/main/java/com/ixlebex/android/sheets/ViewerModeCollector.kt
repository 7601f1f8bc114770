package com.ixlebex.android.sheets

import com.ixlebex.android.components.beta.BetaBannerViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits side effects when viewer mode changes
 */
internal class ViewerModeCollector(
    private val fragment: AcsSheetFragment
) : FlowCollector<BetaBannerViewModel.ViewerMode> {

    /**
     * Selects the given viewer mode and reloads the sheet with the loading options for that mode,
     * keeping the current viewport with its scale adjusted by the sheet's PDF/PUG size ratio.
     */
    override suspend fun emit(value: BetaBannerViewModel.ViewerMode) {
        // The mode is selected before the reload starts.
        fragment.selectViewerMode(value)
        fragment.sheetViewerMobius.reloadWithOptions(
            options = fragment.mapLoadingOptions(value),
            initialViewport = fragment.currentViewport.copy(
                scale = when (value) {
                    // For a ratio of 0.5 and a scale of 2, OTHER gives 1 and ELEPHANT gives 4.
                    // These are inverse steps, so switching back restores the scale. With no
                    // sheet, the ratio is 1 and the scale stays unchanged.
                    BetaBannerViewModel.ViewerMode.OTHER ->
                        fragment.currentViewport.scale * (fragment.sheet?.pdfPugSizeRatio ?: 1f)
                    BetaBannerViewModel.ViewerMode.ELEPHANT ->
                        fragment.currentViewport.scale / (fragment.sheet?.pdfPugSizeRatio ?: 1f)
                }
            )
        )
    }
}
