/*
 * Draws the hand-gestures splash dialog: a rounded card holding a centred title, a two-by-two grid
 * of gesture images with labels, and clickable text actions underneath. Every child is placed by
 * ConstraintLayout refs, and each image is linked both to a parent edge and to its row neighbour,
 * so the two images in a row share its width. The fromSettings flag chooses the actions: a single
 * done action, or two stacked actions for not showing the dialog again and for a later reminder.
 * No state is kept here; each action only calls the matching callback on click.
 */
package com.ixlebex.elephant.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
internal fun HandGesturesSplashScreenDialogContent(
    modifier: Modifier,
    components: Components,
    fromSettings: Boolean,
    onDoneClicked: () -> Unit,
    onDontShowMeAgainClicked: () -> Unit,
    onRemindMeLaterClicked: () -> Unit
) {
    // The caller's modifier is applied first, so its constraints act before wrapContentWidth, and
    // the background is painted in a shape rounded by spacingXXS.
    Box(
        modifier
            .wrapContentWidth()
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = RoundedCornerShape(Theme.dimensions.spacingXXS)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        ConstraintLayout(
            Modifier.padding(
                start = Theme.dimensions.spacingL,
                end = Theme.dimensions.spacingL,
                top = Theme.dimensions.handGesturesSplashScreenPadding,
                bottom = Theme.dimensions.handGesturesSplashScreenPadding
            )
        ) {
            // Refs for both action branches are created on every composition, but only the refs of
            // the branch taken are attached to a composable.
            val (
                title,
                zoom,
                pan,
                lookAround,
                rotate,
                dontShowMeAgain,
                remindMeLater,
                done
            ) = createRefs()

            Text(
                text = Theme.strings.handGesturesSplashScreenTitle,
                modifier = Modifier.constrainAs(title) {
                    // Linking to both parent edges centres the title horizontally.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                style = Theme.typography.headlineBold
            )

            components.GestureImage(
                Modifier
                    .constrainAs(zoom) {
                        // Zoom's end links to pan's start and pan's start links to zoom's end, so
                        // the two form a horizontal chain between the parent edges that splits the
                        // first row between them.
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(pan.start)
                    }
                    .padding(top = Theme.dimensions.handGesturesSplashScreenImagePaddingTop),
                imageVector = Theme.icons.zoom,
                text = Theme.strings.zoom,
                textStartPadding = Theme.dimensions.spacingXS
            )

            // Read here because the constrainAs block is not composable
            val spacingXS = Theme.dimensions.spacingXS

            components.GestureImage(
                Modifier
                    .constrainAs(pan) {
                        // Only pan gets the extra spacingXS margin below the title, so the top of
                        // the right image sits spacingXS lower than the top of the left one.
                        top.linkTo(title.bottom, spacingXS)
                        start.linkTo(zoom.end)
                        end.linkTo(parent.end)
                    }
                    .padding(top = Theme.dimensions.handGesturesSplashScreenImagePaddingTop),
                imageVector = Theme.icons.pan,
                text = Theme.strings.pan,
                textStartPadding = Theme.dimensions.spacingS
            )

            components.GestureImage(
                Modifier
                    .constrainAs(lookAround) {
                        // Each second-row image stacks on the image above it in its own column, so
                        // the offset on pan also carries down to rotate.
                        top.linkTo(zoom.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(rotate.start)
                    }
                    .padding(top = Theme.dimensions.handGesturesSplashScreenImagePaddingTop),
                imageVector = Theme.icons.lookAround,
                text = Theme.strings.lookAround,
                textStartPadding = Theme.dimensions.spacingXS
            )

            components.GestureImage(
                Modifier
                    .constrainAs(rotate) {
                        top.linkTo(pan.bottom)
                        start.linkTo(lookAround.end)
                        end.linkTo(parent.end)
                    }
                    .padding(top = Theme.dimensions.handGesturesSplashScreenImagePaddingTop),
                imageVector = Theme.icons.rotate,
                text = Theme.strings.rotate,
                textEndPadding = Theme.dimensions.spacingXXS
            )

            // Settings shows only done, while any other entry shows the two choices.
            if (fromSettings) {
                Text(
                    text = Theme.strings.done,
                    modifier = Modifier
                        .constrainAs(done) {
                            // Done is anchored only to rotate's bottom, so a taller left column
                            // does not push it down.
                            top.linkTo(rotate.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(top = Theme.dimensions.handGesturesSplashScreenImagePaddingBottom)
                        .clickable(
                            onClick = { onDoneClicked() }
                        ),
                    color = autodeskBlue500,
                    style = Theme.typography.body
                )
            } else {
                Text(
                    text = Theme.strings.dontShowMeAgain,
                    modifier = Modifier
                        .constrainAs(dontShowMeAgain) {
                            // Placed the same way as done: under rotate and centred.
                            top.linkTo(rotate.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(top = Theme.dimensions.handGesturesSplashScreenImagePaddingBottom)
                        .clickable(
                            onClick = { onDontShowMeAgainClicked() }
                        ),
                    color = autodeskBlue500,
                    style = Theme.typography.body
                )

                Text(
                    text = Theme.strings.remindMeLater,
                    modifier = Modifier
                        .constrainAs(remindMeLater) {
                            // Remind me later stacks under the first action, with a spacingM gap
                            // that also lies outside its touch area.
                            top.linkTo(dontShowMeAgain.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(top = Theme.dimensions.spacingM)
                        .clickable(
                            onClick = { onRemindMeLaterClicked() }
                        ),
                    color = autodeskBlue500,
                    style = Theme.typography.body
                )
            }
        }
    }
}
