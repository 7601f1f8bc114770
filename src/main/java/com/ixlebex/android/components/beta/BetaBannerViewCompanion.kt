/*
 * Shows a collapsible beta banner and a beta badge driven by the view model's state flow. Both
 * composables collect that flow with the same placeholder State, so they render before the first
 * emission. The extension functions below turn a State into title and call-to-action string
 * resources. User actions go back to the view model through setBannerExpanded and switchMode, and
 * the banner only changes once the view model emits a new state.
 */
package com.ixlebex.android.components.beta

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColorsDefault
import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R
import com.ixlebex.android.components.beta.BetaBannerViewModel.Personality.DesignFilesPersonality
import com.ixlebex.android.components.beta.BetaBannerViewModel.ViewerMode.ELEPHANT
import com.ixlebex.android.components.beta.BetaBannerViewModel.ViewerMode.OTHER

class BetaBannerViewCompanion(
    private val betaBannerViewModel: BetaBannerViewModel
) {

    @Composable
    fun BetaBanner() {
        // This placeholder State is shown until the flow emits. BetaBadge builds it from the same
        // arguments, so both composables start out in agreement.
        val betaBannerState by betaBannerViewModel.state.collectAsState(
            BetaBannerViewModel.State(false, !betaBannerViewModel.hasValidElephantContext)
        )

        // When the beta option is unavailable, nothing is composed at all, so there is no empty
        // banner slot.
        if (betaBannerState.isBetaOptionAvailable) {
            AlloyTheme(false) {
                // The action always calls switchMode(true), whatever call-to-action text is shown.
                // Close and expand only call setBannerExpanded on the view model, while the banner
                // reads isExpanded from the state.
                AlloyBanner.AlloyBannerCollapsableSingleLine(
                    text = stringResource(id = betaBannerState.titleForState()),
                    callToActionText = betaBannerState.callToActionForState()?.let { stringResource(id = it) },
                    onCollapse = { betaBannerViewModel.setBannerExpanded(false) },
                    onExpand = { betaBannerViewModel.setBannerExpanded(true) },
                    onCallToActionClicked = { betaBannerViewModel.switchMode(true) },
                    isExpanded = betaBannerState.isBannerExpanded
                )
            }
        }
    }

    @Composable
    fun BetaBadge() {
        val betaBannerState by betaBannerViewModel.state.collectAsState(
            BetaBannerViewModel.State(false, !betaBannerViewModel.hasValidElephantContext)
        )

        // Both conditions must hold. With the preferred mode OTHER, or any mode other than
        // ELEPHANT, the badge is not shown even when the beta option is available.
        if (betaBannerState.isBetaOptionAvailable &&
            betaBannerState.preferredViewerMode == BetaBannerViewModel.ViewerMode.ELEPHANT) {
            AlloyTheme(false) {
                AlloyBadge.AlloyBadgeSolid(
                    text = stringResource(id = R.string.viewer_beta_banner_enabled_badge),
                    colors = AlloyBadgeColorsDefault.yellow300,
                )
            }
        }
    }

    @StringRes
    fun BetaBannerViewModel.State.titleForState() : Int {
        // Only DesignFilesPersonality gets the files wording, and every other personality falls
        // through to the sheet titles.
        return if(personality is DesignFilesPersonality) {
            titleForDesignFilesState()
        } else {
            titleForSheetState()
        }
    }

    @StringRes
    fun BetaBannerViewModel.State.titleForSheetState() : Int {
        // The branches are checked in order, so OTHER outranks an error and an error outranks
        // format support. For example, mode ELEPHANT with an error and a supported format gives
        // the error title. Mode ELEPHANT with no error and an unsupported format reaches the
        // pdf-not-available title.
        return when {
            preferredViewerMode == OTHER -> R.string.viewer_beta_banner_not_enabled_title
            elephantErrorEncountered -> R.string.viewer_beta_banner_elephant_error_encountered_title
            isBetaDocumentFormatSupported && preferredViewerMode == ELEPHANT -> R.string.viewer_beta_banner_enabled_title
            else -> R.string.viewer_beta_banner_pdf_not_available_title
        }
    }

    @StringRes
    fun BetaBannerViewModel.State.titleForDesignFilesState() : Int {
        // This uses the same branch order as the sheet variant, and only the enabled title is
        // shared between the two.
        return when {
            preferredViewerMode == OTHER -> R.string.viewer_beta_banner_not_enabled_for_files_title
            elephantErrorEncountered -> R.string.viewer_beta_banner_elephant_error_encountered_for_files_title
            isBetaDocumentFormatSupported && preferredViewerMode == ELEPHANT -> R.string.viewer_beta_banner_enabled_title
            else -> R.string.viewer_beta_banner_not_available_files_title
        }
    }

    @StringRes
    fun BetaBannerViewModel.State.callToActionForState() : Int? {
        // Returning null hides the call-to-action. Only OTHER, or ELEPHANT with no error and a
        // supported format, yields any text.
        return when {
            preferredViewerMode == OTHER -> R.string.viewer_beta_banner_not_enabled_call_to_action
            elephantErrorEncountered -> null
            !isBetaDocumentFormatSupported -> null
            preferredViewerMode == ELEPHANT -> R.string.viewer_beta_banner_enabled_call_to_action
            else -> null
        }
    }

}
