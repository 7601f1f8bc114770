/*
 * Composes one references/attachments option row into a ConstraintLayout scope that the caller
 * supplies, giving each child one of this package's constraint blocks. The constraints chain: the
 * title follows the icon, the description follows the title and switch, and the divider follows
 * the description. For that reason every reference is created up front and shared between
 * children. Toggling the switch calls the supplied callback with this row's option. Each invoke
 * resets the scope before composing and compares helper hash codes afterwards, reporting a change
 * through onHelpersChanged.
 */
package com.ixlebex.android.project.download.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.toggleswitch.AlloySwitch
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.project.download.compose.DownloadOptionsViews.SelectionOptionText

/**
 * Constraint layout content of a references/attachments selection option: an optional icon,
 * the title, an optional description, the toggle switch and, except for the last option,
 * a divider.
 */
internal class ReferencesAttachmentsSelectionOptionLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val iconResId: Int?,
    private val option: SelectionOptionText,
    private val isSelected: Boolean,
    private val onToggleSelected: (SelectionOptionText) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Taken before reset so the check at the end can tell whether this pass produced different
        // helpers than the previous one.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous pass's references and helpers, so createRefs starts fresh instead of
        // continuing from the last composition.
        scope.reset()

        // All five references are created even when the icon, description or divider is not
        // composed, because other children's constraints still point at them.
        val (
            iconRef,
            titleRef,
            detailRef,
            switchRef,
            dividerRef
        ) = scope.createRefs()

        // With a null resource id no icon is composed, yet the title still links to iconRef's end.
        iconResId?.let {
            AlloyImage.AlloyIconView(
                iconResId = it,
                modifier = with(scope) {
                    Modifier
                        .padding(
                            start = Dimens.spacingS,
                            top = Dimens.spacingM
                        )
                        .constrainAs(iconRef, ConstrainIconToParent)
                        .width(Dimens.spacingL)
                        .height(Dimens.spacingL)
                }
            )
        }

        AlloyText.AlloyTextView(
            text = option.displayDetailTitle(LocalContext.current.resources),
            style = AlloyTextStyle.headLineBold,
            color = AlloyTextColor.primary,
            modifier = with(scope) {
                Modifier.padding(
                    start = Dimens.spacingM,
                    top = Dimens.spacingM
                ).constrainAs(
                    titleRef,
                    remember(iconRef) { ConstrainTextToIcon(iconRef) }
                )
            }
        )

        // The description is composed only when the option type has a description resource;
        // otherwise detailRef has no child.
        option.type.detailDescriptionResId?.let {
            AlloyText.AlloyTextView(
                text = LocalContext.current.resources.getString(it),
                style = AlloyTextStyle.body,
                color = AlloyTextColor.secondary,
                modifier = with(scope) {
                    Modifier.padding(
                        start = Dimens.spacingM,
                        top = Dimens.spacingXS,
                        bottom = Dimens.spacingS
                    ).constrainAs(
                        detailRef,
                        remember(titleRef, switchRef) { ConstrainDetailToTitle(titleRef, switchRef) }
                    )
                }
            )
        }

        AlloySwitch.AlloyToggleSwitch(
            checked = isSelected,
            onCheckedChange = remember(onToggleSelected, option) {
                ToggleSelectedAction(onToggleSelected, option)
            },
            modifier = with(scope) {
                Modifier.padding(
                    start = Dimens.spacingS,
                    end = Dimens.spacingS
                ).constrainAs(switchRef, ConstrainSwitchToParent)
            }
        )

        // The divider is left out only for the option with exactly this name.
        if (option.name != "ATTACHMENTS_REFERENCES_SUBMITTALS") {
            AlloyDivider.AlloyHorizontalDivider(
                modifier = with(scope) {
                    Modifier.padding(
                        start = Dimens.spacingM,
                        end = Dimens.spacingM
                    ).constrainAs(
                        dividerRef,
                        remember(detailRef) { ConstrainDividerToDescription(detailRef) }
                    )
                }
            )
        }

        // onHelpersChanged fires only when the helper hash differs from the value captured at the
        // start, not on every recomposition.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
