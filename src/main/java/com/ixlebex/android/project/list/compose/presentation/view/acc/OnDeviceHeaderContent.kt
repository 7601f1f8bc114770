/*
 * Draws the header of an on-device project inside a caller's ConstraintLayout and picks its
 * elements from the project's state. An InProgress project gets the name, the available badge and
 * a cancel icon. Any other on-device project gets the name, a menu icon and, when isMfaBlocked, a
 * warning icon. Each element takes its position from a small constraint class and its test tag
 * from a semantics object. Taps on either icon go back through the constructor callbacks with the
 * same project.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColorsDefault
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.R
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

/**
 * Holds one project and its two tap callbacks; Content can only run from a ConstraintLayoutScope
 * because it uses constrainAs.
 */
internal class OnDeviceHeaderContent(
    private val project: AccProjectListItem.OnDevice,
    private val onCancelSyncClicked: (AccProjectListItem.OnDevice) -> Unit,
    private val onMenuClicked: (AccProjectListItem.OnDevice) -> Unit
) {

    // Header row of an on-device project, laid out inside the surrounding ConstraintLayout.
    @Composable
    fun ConstraintLayoutScope.Content() {
        // All five refs are created on every pass, though each branch places only some of them, so
        // constraint classes such as ProjectNameConstraints can take both the badge and the menu
        // ref.
        val (projectNameRef, cancelButtonRef, menuButtonRef, availableBadgeRef, mfaIconRef) = createRefs()

        AlloyText.AlloyTextView(
            text = project.projectName,
            modifier = Modifier
                .constrainAs(projectNameRef) { ProjectNameConstraints(project, availableBadgeRef, menuButtonRef)(this) }
                .semantics(properties = ProjectNameTestTag),
            style = AlloyTextStyle.h2,
            color = when (project) {
                is AccProjectListItem.OnDevice.InProgress -> {
                    // Only an InProgress project that is not available gets the primary color; an
                    // available one and every other on-device state use interactive.
                    if (project.isAvailable) {
                        AlloyTextColor.interactive
                    } else {
                        AlloyTextColor.primary
                    }
                }
                else -> AlloyTextColor.interactive
            }
        )

        // The badge text is the same "available" string in both states. Only the color follows
        // isAvailable.
        if (project is AccProjectListItem.OnDevice.InProgress) {
            val availableText = stringResource(R.string.project_list_available)
            // Example: isAvailable true gives the green500 badge, while false builds a color set
            // from tertiary_07_300 twice and textInverse.
            val badgeColor = if (project.isAvailable) {
                AlloyBadgeColorsDefault.green500
            } else {
                AlloyBadgeColorsDefault.colors(
                    AlloyTheme.colors.tertiary_07_300,
                    AlloyTheme.colors.tertiary_07_300,
                    AlloyTheme.colors.textInverse,
                )
            }

            AlloyBadge.AlloyBadgeSolid(
                text = availableText,
                modifier = Modifier
                    .constrainAs(availableBadgeRef) { AvailableBadgeConstraints(projectNameRef, cancelButtonRef)(this) }
                    .semantics(properties = AvailableBadgeTestTag),
                colors = badgeColor
            )
        }

        // An InProgress project shows a cancel icon instead of the menu, and tapping it passes
        // this project to onCancelSyncClicked.
        if (project is AccProjectListItem.OnDevice.InProgress) {
            Icon(
                painterResource(R.drawable.ic_x),
                "Cancel button",
                Modifier
                    .constrainAs(cancelButtonRef) { CancelButtonConstraints(projectNameRef)(this) }
                    .clickable(onClick = { onCancelSyncClicked(project) })
                    .semantics(properties = CancelButtonTestTag)
            )
        } else {
            // Other states show the menu icon, and both the project name and the warning icon
            // anchor to its start.
            Icon(
                painterResource(R.drawable.ic_more_vertical),
                "Menu button",
                Modifier
                    .constrainAs(menuButtonRef) { MenuButtonConstraints(projectNameRef)(this) }
                    .clickable(onClick = { onMenuClicked(project) })
                    .semantics(properties = MenuButtonTestTag)
            )

            // The warning icon exists only in this branch, so an InProgress project never shows
            // it, even when isMfaBlocked is true.
            if (project.isMfaBlocked) {
                AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_warning,
                    modifier = Modifier
                        .constrainAs(mfaIconRef) { MfaIconConstraints(projectNameRef, menuButtonRef)(this) }
                        .semantics(properties = MfaIconTestTag),
                    tint = AlloyTint.orange
                )
            }
        }
    }
}
