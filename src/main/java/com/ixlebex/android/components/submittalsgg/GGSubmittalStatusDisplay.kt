/*
 * Badge content for a submittal: main text from the status, plus optional secondary text and its
 * color. fromSubmittalsData derives these from status, pipeline state and reviewer response.
 * toAlloyComposeBadgeColor converts the view badge's color enum into Compose badge colors, so both
 * badge kinds can share one display.
 */
package com.ixlebex.android.components.submittalsgg

import android.content.res.Resources
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeSecondaryColorsDefault
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.R
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel

class GGSubmittalStatusDisplay(
    val status: AcsSubmittalStatus,
    val text: String,
    val secondaryText: String?,
    val secondaryTextColor: AlloyBadge.SecondaryTextColor
) {

    companion object {
        fun fromSubmittalsData(resources: Resources, status: AcsSubmittalStatus?, state: AcsSubmittalState?, response: GGSubmittalCustomResponseModel?, stepInfo: Pair<Int, Int>? = null): GGSubmittalStatusDisplay? {
            // With no status there is nothing to show, so the result is null.
            val displayStatus = status ?: return null
            val mainText = resources.getString(displayStatus.displayText)
            var secondaryText: String? = null
            var secondaryTextColor: AlloyBadge.SecondaryTextColor = AlloyBadge.SecondaryTextColor.Neutral
            // The four in-progress states show the state name. With stepInfo, for example (2, 3),
            // the step string is formatted from the state name, 2 and 3. SBC2 shows the response
            // instead. DRAFT, VOID and a null state keep null secondary text and the Neutral
            // color.
            when (state) {
                AcsSubmittalState.SBC1,
                AcsSubmittalState.MGR1,
                AcsSubmittalState.REV,
                AcsSubmittalState.MGR2 -> {
                    if (stepInfo != null) {
                        secondaryText = resources.getString(R.string.acs_submittals_log_state_and_steps, state.getDisplayText(resources), stepInfo.first, stepInfo.second)
                    } else {
                        secondaryText = state.getDisplayText(resources)
                    }
                }
                AcsSubmittalState.SBC2 -> {
                    // SBC2 without a response also leaves null secondary text in Neutral.
                    if (response != null) {
                        secondaryText = response.value
                        // Only isApproval == true gives Positive; both false and null give
                        // Negative.
                        secondaryTextColor = if (response.isApproval == true) {
                            AlloyBadge.SecondaryTextColor.Positive
                        } else {
                            AlloyBadge.SecondaryTextColor.Negative
                        }
                    }
                }
                else -> {}
            }
            return GGSubmittalStatusDisplay(displayStatus, mainText, secondaryText, secondaryTextColor)
        }

        @Composable
        fun AlloyBadge.SecondaryTextColor.toAlloyComposeBadgeColor(): AlloyStateColors {
            // The when covers all three enum values, so a new SecondaryTextColor value forces an
            // update here.
            return when (this) {
                AlloyBadge.SecondaryTextColor.Neutral -> AlloyBadgeSecondaryColorsDefault.neutral
                AlloyBadge.SecondaryTextColor.Positive -> AlloyBadgeSecondaryColorsDefault.positive
                AlloyBadge.SecondaryTextColor.Negative -> AlloyBadgeSecondaryColorsDefault.negative
            }
        }
    }
}
