/*
 * Draws a viewer header into a ConstraintLayoutScope that the caller provides. On the left is a
 * clickable back row with a label. In the middle are a title and an optional subtitle. On the
 * right is an options row with toolbar elements from the caller and an optional menu button. All
 * inputs come in through the constructor, and the single composable invoke reads them. Before
 * placing any children, invoke saves the scope's helpers hash code and resets the scope. After
 * placing them, it compares the hash again and calls onHelpersChanged only if the hash differs.
 */
package com.ixlebex.elephant.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.ixlebex.elephant.compose.theme.Theme

/**
 * isMenuShown controls two things on the menu button: its rounded background and its icon tint.
 */
internal class ElephantHeaderConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onCloseViewerButtonClicked: () -> Unit,
    private val title: String,
    private val subtitle: String?,
    private val toolbarElements: (@Composable () -> Unit)?,
    private val showMenuButton: Boolean,
    private val onMenuButtonClicked: () -> Unit,
    private val isMenuShown: Boolean,
) {
    @Composable
    operator fun invoke() {
        with(scope) {
            // The hash is saved before reset so that the check at the end can tell whether this
            // pass changed the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            // Reset must run before createRefs so that the three references created below belong
            // to this pass.
            scope.reset()
            // ---------- HEADER ----------
            val (backButton, titleRef, options) = scope.createRefs()

            // The empty constrainAs block leaves the back row unconstrained, so it is placed at
            // the layout's start. fillMaxHeight makes the full header height clickable.
            Row(
                Modifier
                    .constrainAs(backButton) { }
                    .fillMaxHeight()
                    .clickable(onClick = onCloseViewerButtonClicked),
            ) {
                Image(
                    Theme.icons.leftArrow,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            start = Theme.dimensions.spacingM,
                            end = Theme.dimensions.spacingXXS,
                        ),
                )
                Text(
                    Theme.strings.files,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    color = Theme.colors.foregroundPrimary,
                    style = Theme.typography.headline,
                    fontWeight = FontWeight.Medium,
                )
            }

            // Title block sits between the back button and the options row
            Column(
                Modifier
                    .constrainAs(titleRef) {
                        // Because both start and end are linked, the column is centered
                        // horizontally between the back row's end and the options row's start.
                        start.linkTo(backButton.end)
                        end.linkTo(options.start)
                    }
                    .padding(
                        start = Theme.dimensions.spacingM,
                        end = Theme.dimensions.spacingM,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    style = Theme.typography.headline,
                    color = Theme.colors.foregroundPrimary,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // When subtitle is null, the column holds only the single title line.
                if (subtitle != null) {
                    Text(
                        subtitle,
                        style = Theme.typography.body,
                        color = Theme.colors.foregroundSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .padding(top = Theme.dimensions.spacingXXS),
                    )
                }
            }
            // This row is pinned to the parent's end. Its start is the anchor for the title
            // block's end link.
            Row(
                Modifier
                    .constrainAs(options) { end.linkTo(parent.end) }
                    .padding(end = Theme.dimensions.spacingM),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The caller's elements are composed before the menu button, so when
                // showMenuButton is true the menu icon is the rightmost item in the row.
                toolbarElements?.invoke()
                if (showMenuButton) {
                    // When the menu is shown, the icon is tinted white on a blue fill. Otherwise
                    // it is tinted black with no background.
                    Image(
                        Theme.icons.textListBullet,
                        contentDescription = Theme.strings.menu,
                        modifier = Modifier.let { modifier ->
                            modifier
                                .clickable(onClick = onMenuButtonClicked)
                                .let {
                                    // The background comes after clickable and before padding, so
                                    // the rounded fill covers the icon plus its spacingXS padding.
                                    if (isMenuShown) {
                                        it.background(
                                            Theme.colors.autodeskBlue,
                                            shape = RoundedCornerShape(Theme.dimensions.menuButtonCornerRadius),
                                        )
                                    } else {
                                        it
                                    }
                                }
                                .padding(Theme.dimensions.spacingXS)
                        },
                        colorFilter = ColorFilter.tint(if (isMenuShown) Color.White else Color.Black),
                    )
                }
            }
            // ---------- / HEADER ----------

            if (scope.helpersHashCode != helpersHashCode) {
                // The owner is notified only when this pass changed the helpers hash, not on every
                // recomposition.
                onHelpersChanged.invoke()
            }
        }
    }
}
