/*
 * Lays out the body of an on-device project card that is still in progress, inside the caller's
 * ConstraintLayout. The project's isAvailable flag picks between two states. When true, a divider
 * sits under the header, with a spinning arrows icon and ready-to-work texts. When false, a
 * progress bar showing project.progress takes the divider's place, with downloading texts. Each
 * element is chained vertically from the one above, so the texts stack under whichever separator
 * was drawn. Cancel and view-progress taps are handed back to the caller with the same project.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

@Composable
internal fun ConstraintLayoutScope.ProjectOnDeviceInProgressContent(
    project: AccProjectListItem.OnDevice.InProgress,
    onCancelSyncClicked: (AccProjectListItem.OnDevice.InProgress) -> Unit,
    onViewProgressClicked: (AccProjectListItem.OnDevice.InProgress) -> Unit,
) {
    // All seven references are created on every composition. Divider and arrows are constrained
    // only when the project is available, and progressBar only when it is not, so one set stays
    // unused in each state.
    val (header, title, progressBar, arrows, subtitle1, divider, subtitle2) = createRefs()
    // Runs the layout with Project.OnDevice as receiver; Header is called in that scope and gets
    // the cancel callback, while this function uses only the view-progress one.
    with(Project.OnDevice) {
        Header(
            modifier = Modifier.constrainAs(header) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints stretches the element between its start and end links instead
                // of wrapping its content; the rows below repeat this pattern.
                width = Dimension.fillToConstraints
            },
            project = project,
            onCancelSyncClicked = onCancelSyncClicked
        )

        // Exactly one separator is drawn under the header: a plain divider once available,
        // otherwise a bar driven by project.progress.
        if (project.isAvailable) {
            AlloyDivider.AlloyHorizontalDivider(
                Modifier.constrainAs(divider) {
                    top.linkTo(header.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            )
        } else {
            AlloyProgressIndicator.AlloyProgressIndicatorBar(
                progress = project.progress,
                modifier = Modifier.constrainAs(progressBar) {
                    top.linkTo(header.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            )
        }

        AlloyText.AlloyTextView(
            text = stringResource(
                if (project.isAvailable) {
                    R.string.project_list_project_is_available
                } else {
                    R.string.project_list_downloading_required_data
                }
            ),
            modifier = Modifier
                .constrainAs(title) {
                    // Links to whichever separator the branch above drew, so this condition must
                    // stay in step with that one.
                    top.linkTo(if (project.isAvailable) divider.bottom else progressBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(horizontal = Dimens.spacingS),
            style = AlloyTextStyle.headLineBold
        )

        AlloyText.AlloyTextView(
            modifier = Modifier
                .constrainAs(subtitle1) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(horizontal = Dimens.spacingS),
            text = stringResource(
                if (project.isAvailable) {
                    R.string.project_list_you_can_start_working
                } else {
                    R.string.project_list_you_can_access_the_project
                }
            ),
        )

        // The infinite transition exists only in this branch, so it leaves composition and stops
        // once the project is no longer available.
        if (project.isAvailable) {
            val infiniteTransition = rememberInfiniteTransition("infinite transition")
            // rotate falls linearly from 360 to 0 over 2000 ms and then restarts; at 500 ms it is
            // 270. Because 0 and 360 degrees look the same, the restart shows no jump, giving one
            // steady full turn every two seconds.
            val rotate by infiniteTransition.animateFloat(
                initialValue = 360f,
                targetValue = 0f,
                animationSpec = infiniteRepeatable(
                    animation = tween(2000, 0, LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "rotate"
            )

            AlloyImage.AlloyIconView(
                R.drawable.ic_arrow_rotate_two,
                modifier = Modifier
                    .constrainAs(arrows) {
                        // Anchored to divider.bottom, which is only constrained in this same
                        // available state.
                        top.linkTo(divider.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .size(Dimens.spacingL)
                    .background(
                        color = AlloyTheme.colors.secondary,
                        shape = CircleShape,
                    )
                    .padding(Dimens.spacingXXS)
                    .graphicsLayer { rotationZ = rotate },
                tint = AlloyTint.white,
            )
        }

        // Shown in both states; the whole row, icon and label, is the tap target and passes the
        // project to onViewProgressClicked.
        Row(
            modifier = Modifier
                .constrainAs(subtitle2) {
                    top.linkTo(subtitle1.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .clickable(onClick = {
                    onViewProgressClicked(project)
                }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AlloyImage.AlloyIconView(
                painterResource(R.drawable.ic_arrow_up_down),
                contentDescription = "view download progress icon",
            )
            // Small fixed gap between the icon and its label.
            Spacer(
                modifier = Modifier
                    .size(Dimens.spacingXXS)
            )
            AlloyText.AlloyTextView(
                modifier = Modifier
                    .semantics {
                        // The test tag sits on the label rather than on the clickable row.
                        testTag = "acc_project_view_download_progress_button"
                    },
                text = stringResource(R.string.project_list_view_download_progress),
                style = AlloyTextStyle.caption,
                color = AlloyTextColor.interactive,
            )
        }
    }
}
