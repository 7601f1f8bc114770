/*
 * Draws a dismissible survey banner: a white box holding a bordered card with a title, an
 * illustration, a close icon and a full-width feedback button. The two callbacks are the banner's
 * only outputs. The button passes the fixed survey address to `openBlock`, and the close icon
 * calls `closeBlock`. `SurveyButton` supplies the button's caption.
 * `MeasureUnconstrainedViewWidth` is a separate helper that lets content size itself from another
 * composable's natural width.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

import com.ixlebex.android.files.R

@Composable
fun PackageSurveyBanner(
    openBlock: (url: String) -> Unit,
    closeBlock: () -> Unit,
) {
    val useCompactLayout = true
    // Survey opened by the feedback button
    val feedBackUrl = "https://feedback.example/jfe/form/SV_PLACEHOLDER"
    // The padding comes after the background, so the white also fills the side and bottom margins
    // around the bordered card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = Dimens.spacingXS,
                end = Dimens.spacingXS,
                bottom = 10.dp
            )
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    2.0.dp,
                    AlloyTheme.colors.tertiary_07_200,
                    RoundedCornerShape(Dimens.spacingXXS)
                ),
        ) {
            // Each reference has to be linked by exactly one composable's `constrainAs` so that
            // the links to it resolve.
            val (title, surveyIt, image, close) = createRefs()

            // The barrier sits at the lower bottom edge of the title and the illustration. With a
            // one-line title and the 76dp image, the button starts 76dp below the card's top, so
            // it never overlaps either of them.
            val barrier = createBottomBarrier(title, image)
            AlloyText.AlloyTextView(
                text = stringResource(R.string.package_banner_title),
                style = AlloyTextStyle.bodyBold,
                color = AlloyTextColor.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(end = Dimens.spacingXS)
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        // Aligning the title's top to the image's top and its end to the image's
                        // start keeps the text in the space left of the illustration. Ellipsis
                        // trims any text that doesn't fit.
                        top.linkTo(image.top)
                        end.linkTo(image.start)
                    }
            )

            // This column is the only composable bound to `surveyIt`, and the illustration's end
            // constraint refers to it.
            if (useCompactLayout) {
                Column(
                    modifier = Modifier.constrainAs(surveyIt) {
                        top.linkTo(barrier)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                ) {
                    // Clipping before background and clickable keeps both the brand fill and the
                    // touch ripple inside the rounded corners.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.spacingS)
                            .clip(RoundedCornerShape(Dimens.spacingXS))
                            .background(AlloyTheme.colors.borderBrand)
                            .clickable { openBlock(feedBackUrl) }
                    ) {
                        SurveyButton(
                            modifier = Modifier.align(Alignment.Center),
                            textColor = AlloyTheme.colors.tertiary,
                            resId = R.string.package_banner_feedback,
                        )
                    }
                }
            }

            AlloyImage.AlloyImageView(
                modifier = Modifier
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        // Linking the end to the button column's end puts the illustration flush
                        // with the right edge of the button area rather than the card's border.
                        end.linkTo(surveyIt.end)
                    }
                    .width(76.dp)
                    .height(76.dp),
                painter = painterResource(R.drawable.illustration_toolbox_pages_grey),
                contentScale = ContentScale.Crop,
            )

            // Linking this box's top and end to the illustration's places the close icon over the
            // illustration's top-right corner. The box is composed after the image, so it draws on
            // top and receives the tap.
            Box(
                modifier = Modifier
                    .clickable { closeBlock() }
                    .constrainAs(close) {
                        top.linkTo(image.top)
                        end.linkTo(image.end)
                    }
            ) {
                AlloyImage.AlloyImageView(
                    painter = painterResource(R.drawable.ic_shape_x),
                    tint = AlloyTheme.colors.iconSecondary,
                    modifier = Modifier
                        .width(Dimens.spacingL)
                        .height(Dimens.spacingL),
                )
            }
        }
    }
}

/**
 * The caption is the string from `resId`, drawn in caption style with padding on all sides. The
 * caller's modifier, such as the `align` in the banner, comes first, so the padding is applied
 * inside it.
 */
@Composable
fun SurveyButton(
    modifier: Modifier = Modifier,
    textColor: Color,
    resId: Int,
) {
    AlloyText.AlloyTextView(
        text = stringResource(resId),
        style = AlloyTextStyle.caption,
        overflow = TextOverflow.Ellipsis,
        color = AlloyStateColorsDefault.colors(
            enabledColor = textColor,
        ),
        modifier = modifier
            .padding(
                horizontal = Dimens.spacingS,
                vertical = Dimens.spacingXS
            )
    )
}

/**
 * `content` receives the width `viewToMeasure` takes with no size limits, in pixels, so it can
 * size itself to that width.
 */
@Composable
fun MeasureUnconstrainedViewWidth(
    viewToMeasure: @Composable () -> Unit,
    content: @Composable (measuredWidth: Int) -> Unit
) {
    // Each subcompose slot key must differ within one measure pass, which is why the two calls use
    // different ids.
    SubcomposeLayout { constraints ->
        val measuredWidth =
            subcompose("viewToMeasure", viewToMeasure)[0].measure(Constraints()).width
        // Only the first layout emitted by each lambda is used. An empty `viewToMeasure` makes the
        // `[0]` lookup throw.
        val contentPlaceable = subcompose("content") { content(measuredWidth) }[0].measure(constraints)
        // The layout takes the content's size, and `viewToMeasure` is measured but never placed,
        // so it is not drawn.
        layout(contentPlaceable.width, contentPlaceable.height) {
            contentPlaceable.placeRelative(0, 0)
        }
    }
}
