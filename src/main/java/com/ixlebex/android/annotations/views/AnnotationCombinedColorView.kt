/*
 * Builds the Compose color picker panel for annotations. A segmented control at the top picks
 * border, fill or, when allowed, text. Below it come a title, a grid of color chips, five per row,
 * then an opacity scale and a size stepper, shown according to the active picker. The panel keeps
 * no selection of its own: every value is read from the ColorState passed in, and every tap goes
 * out through a callback (color, picker type, opacity or size). The caller must send back an
 * updated ColorState before any highlight or title changes. AnnotationCombinedColorView works out
 * the titles and hands the rest to TitleSection, ColorPickerSection, BorderOpacityView and
 * StepperSection.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.annotations.ext.toColorInt
import com.ixlebex.android.annotations.ext.translatedStringRes
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.android.annotations.R
import kotlin.math.max
import kotlin.math.min

/**
 * Draws one opacity chip. A transparency-grid image sits underneath, with a circle of the selected
 * color laid over it at alpha opacityStep, so lower steps let more of the grid show through and a
 * step of 0 leaves only the grid. When isSelected is true, the chip gets a blue ring and a tinted
 * rounded background. Otherwise both are transparent, so unselected chips keep the same size and
 * position. The caller's modifier, which carries the click handler, goes on the ringed circle, not
 * on the outer background box.
 */
@Composable
fun OpacityButton(
    modifier: Modifier,
    isSelected: Boolean,
    selectedColor: AnnotationColor,
    opacityStep: Float
) {
    val padding = dimensionResource(R.dimen.color_picker_padding)
    val borderWidth = dimensionResource(R.dimen.color_picker_border_width)

    val borderColor = if (isSelected) {
        colorResource(id = R.color.autodesk_blue_500)
    } else {
        colorResource(id = R.color.transparent)
    }

    val backgroundColor = if (isSelected) {
        colorResource(id = R.color.v2_toolbar_color_select_background)
    } else {
        colorResource(id = R.color.transparent)
    }

    // copy(alpha = opacityStep) below replaces whatever alpha this color had, so the overlay
    // always shows the chip's own step, for example 0.5 for the half-opacity chip.
    val opaColor = Color(selectedColor.toColor(false).toColorInt())

    // Both the grid image and the color overlay use this modifier, so they are the same clipped
    // circle at the same spot, inset 2dp from the ring. The overlay comes later in the Box and is
    // drawn on top.
    val mod =
        Modifier
            .padding(2.dp)
            .clip(CircleShape)
            .size(dimensionResource(id = R.dimen.color_button_icon_size))

    // The outer rounded box only paints the selection background; the ring is drawn by the inner
    // box.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner)))
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
//        If selected, show the border.
        Box(
            modifier = modifier
                .clip(CircleShape)
                .padding(padding)
                .border(borderWidth, borderColor, shape = CircleShape)
                .size(dimensionResource(id = R.dimen.color_button_icon_size) + borderWidth)
        ) {
            Image(
                painter = painterResource(R.drawable.transparency_grid),
                contentDescription = stringResource(R.string.border_opacity_button_description),
                modifier = mod
            )

            Box(
                modifier = mod
                    .background(opaColor.copy(alpha = opacityStep))
            )
        }
    }
}

/*
When transparent, draw a white circle with red strikethrough
*/
@Composable
fun SelectableColorButton(
    modifier: Modifier = Modifier,
    color: AnnotationColor,
    isSelected: Boolean
) {
    // Ring color and outer background follow the same selected/unselected rule as OpacityButton,
    // so color chips and opacity chips highlight alike.
    val padding = dimensionResource(R.dimen.color_picker_padding)
    val borderWidth = dimensionResource(R.dimen.color_picker_border_width)
    val borderColor = if (isSelected) {
        colorResource(id = R.color.autodesk_blue_500)
    } else {
        colorResource(id = R.color.transparent)
    }

    val backgroundColor = if (isSelected) {
        colorResource(id = R.color.v2_toolbar_color_select_background)
    } else {
        colorResource(id = R.color.transparent)
    }

    // White, transparent, multi and irrelevant chips get the annotation_border color as their
    // outline, because a white outline would not stand out against a white fill. All other colors
    // get a white outline.
    val innerBorder = when (color.type) {
        ColorType.TRANSPARENT,
        ColorType.MULTI,
        ColorType.WHITE,
        ColorType.IRRELEVANT,
        -> {
            colorResource(R.color.annotation_border)
        }
        else -> {
            Color.White
        }
    }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner)))
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        //        If selected, show the border.
        Box(
            modifier = modifier
                .clip(CircleShape)
                .padding(padding)
                .border(borderWidth, borderColor, shape = CircleShape)
                .width(dimensionResource(id = R.dimen.color_button_icon_size) + borderWidth)
                .height(dimensionResource(id = R.dimen.color_button_icon_size) + borderWidth)
        ) {
            // Only TRANSPARENT takes the white-circle-with-strike branch. MULTI and IRRELEVANT
            // fall to the else branch and are filled with whatever toColor(false) returns for
            // them.
            if (color.type == ColorType.TRANSPARENT) {
                Box(
                    modifier = modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .border(borderWidth, innerBorder, shape = CircleShape)
                        .width(dimensionResource(id = R.dimen.color_button_icon_size))
                        .height(dimensionResource(id = R.dimen.color_button_icon_size))
                        .background(Color.White)
                ) {
                    // The strike is a bar borderWidth tall spanning the circle's full width,
                    // rotated -45 degrees about its centre. The parent's CircleShape clip trims
                    // its ends to the circle.
                    Box(
                        Modifier
                            .height(borderWidth)
                            .fillMaxWidth()
                            .rotate(-45f)
                            .align(Alignment.Center)
                            .background(Color.Red))
                }
            } else {
                Box(
                    modifier = modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .border(borderWidth, innerBorder, shape = CircleShape)
                        .width(dimensionResource(id = R.dimen.color_button_icon_size))
                        .height(dimensionResource(id = R.dimen.color_button_icon_size))
                        .background(Color(color.toColor(false).toColorInt()))
                )
            }
        }
    }
}

/**
 * One segment of the top control, for the border picker. A tap reports ColorPickerType.BORDER
 * through the callback. The icon is an outer square filled with the border color, with an inner
 * square painted over it in the button background, leaving a frame of the border color. Unlike
 * FillColorButton and TextAttributeButton, the unselected background here is the segmented-control
 * color rather than transparent.
 */
@Composable
fun BorderColorButton(
    modifier: Modifier,
    annotationColor: AnnotationColor,
    isSelected: Boolean,
    onColorPickerTypeFn: (type: AnnotationParentMobius.ColorPickerType) -> Unit
) {
    val borderWidth = dimensionResource(R.dimen.color_picker_border_width)
    val iconSize = dimensionResource(R.dimen.color_picker_icon_size)

    val backgroundColor = if (isSelected) {
        colorResource(id = R.color.v2_toolbar_color_select_background)
    } else {
        colorResource(id = R.color.v2_color_segmented_control_unselected)
    }

    // remember keyed on the callback keeps the same click lambda across recompositions. It builds
    // a new lambda only when a different onColorPickerTypeFn arrives, so clickable is not handed a
    // fresh instance on every frame.
    val onColorPickerTypeRemembered =
        remember(onColorPickerTypeFn) { { onColorPickerTypeFn(AnnotationParentMobius.ColorPickerType.BORDER) } }

    val localModifier =
        modifier
            .clickable(onClick = onColorPickerTypeRemembered)

    Box(
        modifier = localModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Both squares are iconSize and centred. The inner one is inset by color_picker_padding,
        // so its white border sits inside the outer square's white border.
        val outerSquare = Modifier
            .size(iconSize)
            .clip(RectangleShape)

        val outerSquareModifier = outerSquare
            .border(borderWidth, Color.White)
            .align(Alignment.Center)

        val innerSquareModifier = Modifier
            .size(iconSize)
            .padding(dimensionResource(R.dimen.color_picker_padding))
            .border(borderWidth, Color.White)
            .align(Alignment.Center)

        /*
        Add button background in place of ripple
         */
        Box(
            modifier = Modifier
                .height(dimensionResource(R.dimen.color_picker_segmented_control_height) - 5.dp)
                .fillMaxSize()
                .align(Alignment.Center)
                .clip(
                    RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner))
                )
                .background(backgroundColor)
        ) {
            // TRANSPARENT and the shared MULTI/IRRELEVANT case each get a dedicated icon. Every
            // other type gets the two-square frame built from the modifiers above.
            when (annotationColor.type) {
                ColorType.TRANSPARENT -> {
                    TransparentBorderButton(
                        outerSquareModifier,
                        innerSquareModifier
                    )
                }
                ColorType.MULTI,
                ColorType.IRRELEVANT,
                -> {
                    MultiselectBorderButton(
                        outerSquareModifier
                    )
                }
                else -> {
                    // The outer square is filled with the border color.
                    Box(
                        modifier = outerSquareModifier
                            .background(Color(annotationColor.toColor(false).toColorInt()))
                    )
                    // The inner square is drawn after the outer one and covers its centre with the
                    // button background. Only the band between the two white borders keeps the
                    // border color.
                    Box(
                        modifier = innerSquareModifier
                            .background(backgroundColor)
                    )
                }
            }
        }
    }
}

/**
 * The fill segment of the top control. A tap reports ColorPickerType.FILL. The icon is a square
 * with a white border, filled with the current fill color.
 */
@Composable
fun FillColorButton(
    modifier: Modifier,
    annotationColor: AnnotationColor,
    isSelected: Boolean,
    onColorPickerTypeFn: (type: AnnotationParentMobius.ColorPickerType) -> Unit
) {
    val onColorPickerTypeRemembered =
        remember(onColorPickerTypeFn) { { onColorPickerTypeFn(AnnotationParentMobius.ColorPickerType.FILL) } }

    val localModifier =
        modifier
            .clickable(onClick = onColorPickerTypeRemembered)

    Box(
        modifier = localModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // TRANSPARENT, MULTI and IRRELEVANT get a white base. The when block further down then
        // draws their overlay inside the same square.
        val color = if (annotationColor.type == ColorType.TRANSPARENT ||
            annotationColor.type == ColorType.MULTI ||
            annotationColor.type == ColorType.IRRELEVANT
        ) {
            Color.White
        } else {
            Color(annotationColor.toColor(false).toColorInt())
        }

        val iconSize = dimensionResource(R.dimen.color_picker_icon_size)

        val backgroundColor = if (isSelected) {
            colorResource(id = R.color.v2_toolbar_color_select_background)
        } else {
            colorResource(id = R.color.transparent)
        }
        /*
        Add button background in place of ripple
         */
        Box(
            modifier = Modifier
                .height(dimensionResource(R.dimen.color_picker_segmented_control_height) - 5.dp)
                .fillMaxSize()
                .align(Alignment.Center)
                .clip(
                    RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner))
                )
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .size(iconSize)
                    .clip(RectangleShape)
                    .border(1.dp, Color.White)
                    .background(color)
                    .align(Alignment.Center),
                contentAlignment = Alignment.TopStart
            ) {
                // Overlays are drawn on top of the filled square. Ordinary colors need none, so
                // the else branch adds nothing.
                when (annotationColor.type) {
                    ColorType.TRANSPARENT -> {
                        TransparentFillButton(false)
                    }
                    ColorType.MULTI,
                    ColorType.IRRELEVANT,
                    -> {
                        MulticolorFillButton()
                    }
                    else -> Unit
                }
            }
        }
    }
}

/**
 * A minus button, a value label and a plus button share a fixed 120dp row in equal thirds. Minus
 * reports the option just before currentValue and plus the one just after, held at the list ends.
 * For example, with options [1, 2, 4, 8] and current 4, minus sends 2 and plus sends 8; at 8, plus
 * sends 8 again. The Stepper never changes its own value: the caller must pass the new
 * currentValue back in.
 */
@Composable
fun Stepper(
    currentValue: Float,
    options: List<Float>,
    onStepperChangedFn: (value: Float) -> Unit
) {
    Box(
        modifier = Modifier
            .clip(
                RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner))
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .height(
                    height = dimensionResource(id = R.dimen.color_picker_stepper_height)
                )
                .width(
                    width = 120.dp
                )
                .background(
                    colorResource(R.color.v2_color_segmented_control_unselected)
                )
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Matching is exact Float equality. If currentValue is not in options, indexOf gives
            // -1, and both neighbours become options[0], since max(0, -2) = 0 and min(size - 1, 0)
            // = 0. options must not be empty, because both neighbours are read by index.
            val cursor = options.indexOf(currentValue)
            val smallerSize = options[max(0, cursor - 1)]
            val biggerSize = options[min(options.size - 1, cursor + 1)]

            // Both buttons share this modifier. weight(1f) on each button and on the label splits
            // the row's width equally among the three.
            val mod = Modifier
                .size(dimensionResource(id = R.dimen.color_picker_icon_size))
                .background(colorResource(R.color.transparent))
                .weight(1f)
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner)))
                .align(Alignment.CenterVertically)

            // The key includes smallerSize, so after a step moves the cursor the lambda is rebuilt
            // with the new target. Keyed on the callback alone, it would keep sending the first
            // value it captured.
            val onStepperChangedFnRemembered1 =
                remember(onStepperChangedFn, smallerSize) { { onStepperChangedFn(smallerSize) } }

            Box(
                modifier = mod
                    .clickable(onClick = onStepperChangedFnRemembered1)
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner)))
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_minus),
                    contentDescription = stringResource(R.string.border_stroke_decrease),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(id = R.dimen.color_picker_icon_size) - dimensionResource(id = R.dimen.toolbar_spacer_size)),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.white)))
            }

            // A currentValue of -1 or -2 gives an empty size text. Otherwise whole numbers drop
            // their ".0": 3.0 becomes "3", while 2.5 stays "2.5". The result is formatted into the
            // border_stroke_suffix string.
            val sizeText = if (currentValue == -1f || currentValue ==
                -2f) {
                ""
            } else {
                currentValue.toString().removeSuffix(".0")
            }

            AlloyText.AlloyTextView(
                stringResource(R.string.border_stroke_suffix, sizeText),
                Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                color = AlloyTextColor.contrast,
                textAlign = TextAlign.Center
            )

            // Keyed on biggerSize for the same reason as the minus lambda.
            val onStepperChangedFnRemembered2 =
                remember(onStepperChangedFn, biggerSize) { { onStepperChangedFn(biggerSize) } }

            Box(
                modifier = mod
                    .clickable(onClick = onStepperChangedFnRemembered2)
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner)))
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_plus),
                    contentDescription = stringResource(R.string.border_stroke_increase),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(id = R.dimen.color_picker_icon_size) - dimensionResource(id = R.dimen.toolbar_spacer_size)),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.white)))
            }
        }
    }
}

/**
 * The text segment of the top control. A tap reports ColorPickerType.TEXT. It shows a white-tinted
 * text icon, with the highlight background when selected.
 */
@Composable
fun TextAttributeButton(
    modifier: Modifier,
    isSelected: Boolean,
    onColorPickerTypeFn: (type: AnnotationParentMobius.ColorPickerType) -> Unit
) {
    val onColorPickerTypeRemembered =
        remember(onColorPickerTypeFn) { { onColorPickerTypeFn(AnnotationParentMobius.ColorPickerType.TEXT) } }

    val localModifier =
        modifier
            .clickable(onClick = onColorPickerTypeRemembered)

    Box(
        modifier = localModifier,
        contentAlignment = Alignment.TopStart
    ) {
        val iconSize = dimensionResource(R.dimen.color_picker_icon_size)

        val backgroundColor = if (isSelected) {
            colorResource(id = R.color.v2_toolbar_color_select_background)
        } else {
            colorResource(id = R.color.transparent)
        }
        /*
        Add button background in place of ripple
         */
        Box(
            modifier = Modifier
                .height(dimensionResource(R.dimen.color_picker_segmented_control_height) - 5.dp)
                .fillMaxSize()
                .align(Alignment.Center)
                .clip(
                    RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner))
                )
                .background(backgroundColor),
        ) {
            Box(
                modifier = Modifier
                    .size(iconSize)
                    .clip(RectangleShape)
                    .align(Alignment.Center),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_text),
                    contentDescription = stringResource(R.string.text),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.white))
                )
            }
        }
    }
}

/**
 * Holds the segmented control. Each flag below is true only for the segment matching
 * colorPickerType, so at most one segment is highlighted at a time.
 */
@Composable
fun TitleSection(
    borderColor: AnnotationColor,
    fillColor: AnnotationColor,
    canViewTextAttributes: Boolean,
    colorPickerType: AnnotationParentMobius.ColorPickerType,
    onColorPickerTypeFn: (type: AnnotationParentMobius.ColorPickerType) -> Unit
) {

    val displayBorderUnderline = colorPickerType == AnnotationParentMobius.ColorPickerType.BORDER
    val displayFillUnderline = colorPickerType == AnnotationParentMobius.ColorPickerType.FILL
    val displayTextUnderline = colorPickerType == AnnotationParentMobius.ColorPickerType.TEXT
    // The Box holds two rows, both aligned TopStart. The first is a compact row of border and fill
    // buttons at color_picker_tool_size with a spacer between them. The second is a full-width row
    // whose buttons split the width by weight. The second row is drawn later, so it lies on top
    // wherever the two overlap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center)
            .background(
                colorResource(id = R.color.transparent)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner)))
                .background(
                    colorResource(id = R.color.v2_color_segmented_control_unselected)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            val minimumSize = Modifier.size(dimensionResource(id = R.dimen.color_picker_tool_size))

            BorderColorButton(minimumSize, borderColor, displayBorderUnderline, onColorPickerTypeFn)

            DefaultSpacer(isVerticalSpace = false)

            FillColorButton(minimumSize, fillColor, displayFillUnderline, onColorPickerTypeFn)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner)))
                .background(
                    colorResource(id = R.color.v2_color_segmented_control_unselected)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            BorderColorButton(
                Modifier
                    .height(dimensionResource(id = R.dimen.color_picker_segmented_control_height))
                    .weight(1f),
                borderColor,
                displayBorderUnderline,
                onColorPickerTypeFn
            )
            FillColorButton(
                Modifier
                    .height(dimensionResource(id = R.dimen.color_picker_segmented_control_height))
                    .weight(1f),
                fillColor,
                displayFillUnderline,
                onColorPickerTypeFn
            )
            // When canViewTextAttributes is false, only border and fill split the row, each taking
            // half.
            if (canViewTextAttributes) {
                TextAttributeButton(
                    Modifier
                        .height(dimensionResource(id = R.dimen.color_picker_segmented_control_height))
                        .weight(1f),
                    displayTextUnderline,
                    onColorPickerTypeFn
                )
            }
        }
    }
}

/**
 * Entry point of the panel. containerModifier goes on the outer scrolling, rounded box and
 * modifier on the inner padded column. contentAlignment places that column inside the box. When
 * singleView is true the segmented control is left out, so only the active picker's content is
 * shown. Content is stacked in order: title, color chips, opacity scale with the border stepper,
 * then the text stepper.
 */
@Composable
fun AnnotationCombinedColorView(
    modifier: Modifier,
    containerModifier: Modifier,
    colorState: AnnotationParentMobius.ColorState,
    onColorSelectedFn: (color: AnnotationColor) -> Unit,
    onColorPickerTypeFn: (type: AnnotationParentMobius.ColorPickerType) -> Unit,
    onOpacitySelectedFn: (opacity: Float) -> Unit,
    onStepperChangedFn: (size: Float) -> Unit,
    contentAlignment: Alignment,
    canViewTextAttributes: Boolean,
    singleView: Boolean = false
) {

    AlloyTheme {
        Box(
            modifier = containerModifier
                .clip(
                    RoundedCornerShape(
                        dimensionResource(id = R.dimen.toolbar_rounded_corner)
                    )
                )
                .verticalScroll(rememberScrollState()),
            contentAlignment = contentAlignment
        ) {

            // Both values are declared without a value. Kotlin requires every branch of the when
            // below to assign both before they are used, so each new branch must set them.
            val sectionTitle: String
            val opacityTitle: String

            val colorPickerType = colorState.colorPickerType
            when (colorPickerType) {
                AnnotationParentMobius.ColorPickerType.BORDER -> {
                    sectionTitle =
                        stringResource(
                            R.string.border_color_description,
                            stringResource(colorState.borderColor.translatedStringRes())
                        )
                    // An opacity of -1 or -2 shows the plain title. Any other value is shown as a
                    // whole percentage, truncated by toInt: 0.75 gives 75 and 0.255 gives 25.
                    opacityTitle = if (colorState.borderOpacity == -1f || colorState.borderOpacity == -2f) {
                        stringResource(R.string.border_opacity_title)
                    } else {
                        stringResource(
                            R.string.border_opacity_description,
                            (colorState.borderOpacity * 100).toInt()
                        )
                    }
                }
                AnnotationParentMobius.ColorPickerType.FILL -> {
                    sectionTitle =
                        stringResource(
                            R.string.fill_color_description,
                            stringResource(colorState.fillColor.translatedStringRes())
                        )
                    opacityTitle = if (colorState.fillOpacity == -1f || colorState.fillOpacity == -2f) {
                        stringResource(R.string.fill_color_title)
                    } else {
                        stringResource(
                            R.string.fill_opacity_description,
                            (colorState.fillOpacity * 100).toInt()
                        )
                    }
                }
                AnnotationParentMobius.ColorPickerType.TEXT -> {
                    sectionTitle =
                        stringResource(
                            R.string.text_color_description,
                            stringResource(colorState.textColor.translatedStringRes())
                        )
                    // The text picker has no opacity row, so it needs no opacity title.
                    opacityTitle = ""
                }
                else -> {
                    sectionTitle = ""
                    opacityTitle = ""
                }
            }

            // The inner column lays the sections out top to bottom, separated by DefaultSpacer
            // calls.
            Column(
                modifier = modifier
                    .padding(
                        dimensionResource(id = R.dimen.toolbar_padding)
                    )
                    .clip(
                        RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner))
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                if (!singleView) {
                    TitleSection(
                        colorState.borderColor,
                        colorState.fillColor,
                        canViewTextAttributes,
                        colorPickerType,
                        onColorPickerTypeFn
                    )
                }
// VALUE SECTION
                DefaultSpacer(isVerticalSpace = true)
                SectionText(sectionTitle)

// COLOR CHIPS
                DefaultSpacer(isVerticalSpace = true)
                ColorPickerSection(colorState, onColorSelectedFn)

// OPACITY CHIPS
                DefaultSpacer(isVerticalSpace = true)

                // The opacity block is hidden for the text picker and whenever the active border
                // or fill color is transparent, expanding and shrinking as that changes. For
                // BORDER it also holds the thickness stepper, so a transparent border hides the
                // thickness control as well.
                AnimatedVisibility(
                    visible = !isTransparentColor(colorState) && colorPickerType != AnnotationParentMobius.ColorPickerType.TEXT,
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    BorderOpacityView(colorState, opacityTitle, onOpacitySelectedFn)
                    if (colorPickerType == AnnotationParentMobius.ColorPickerType.BORDER) {
                        StepperSection(colorState, onStepperChangedFn)
                    }
                }

                // This block needs TEXT and the block above needs anything but TEXT, so at most
                // one stepper is on screen at a time.
                AnimatedVisibility(
                    visible = colorPickerType == AnnotationParentMobius.ColorPickerType.TEXT,
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    StepperSection(colorState, onStepperChangedFn)
                }
            }
        }
    }
}

/**
 * Shows the opacity title and the scale of opacity chips for whichever of border or fill is
 * active.
 */
@Composable
fun BorderOpacityView(
    colorState: AnnotationParentMobius.ColorState,
    opacityText: String,
    onOpacitySelectedFn: (opacity: Float) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionText(opacityText)
        OpacityScalePicker(colorState, isTransparentColor(colorState), onOpacitySelectedFn)
    }
}

/**
 * Adds the title and Stepper for either border thickness or text size. BORDER uses borderWidth
 * against StrokeParams.widthOptions; every other picker type uses textSize against
 * TextParams.sizeOptions. The options are mapped to Float so that Stepper's indexOf compares like
 * with like, and the current value must equal one of them exactly for stepping to start from it.
 */
@Composable
fun StepperSection(
    colorState: AnnotationParentMobius.ColorState,
    onStepperChangedFn: (size: Float) -> Unit
) {
    val textSectionTitle =
        if (colorState.colorPickerType == AnnotationParentMobius.ColorPickerType.BORDER) {
            stringResource(R.string.border_thickness_title)
        } else {
            stringResource(R.string.text_size_title)
        }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DefaultSpacer(isVerticalSpace = true)
        SectionText(textSectionTitle)
        DefaultSpacer(isVerticalSpace = true)

        val currentSize: Float
        val sizeOptions: List<Float>

        if (colorState.colorPickerType == AnnotationParentMobius.ColorPickerType.BORDER) {
            currentSize = colorState.borderWidth
            sizeOptions = StrokeParams.widthOptions.map { it.toFloat() }
        } else {
            currentSize = colorState.textSize
            sizeOptions = TextParams.sizeOptions.map { it.toFloat() }
        }

        Stepper(currentSize, sizeOptions, onStepperChangedFn)
    }
}

/**
 * Lays out AnnotationColors.colorsInOrder() as a grid of chips, five per row, so 12 colors give
 * rows of 5, 5 and 2. A chip is selected when it equals the active picker's color. A tap sends
 * that color to onColorSelectedFn, and the highlight only moves once the caller updates
 * colorState.
 */
@Composable
fun ColorPickerSection(
    colorState: AnnotationParentMobius.ColorState,
    onColorSelectedFn: (color: AnnotationColor) -> Unit
) {
    // This when is used as a value and has no else branch, so it must cover every ColorPickerType.
    // A new type will not compile until a branch is added here.
    val selectedColor = when (colorState.colorPickerType) {
        AnnotationParentMobius.ColorPickerType.BORDER -> {
            colorState.borderColor
        }
        AnnotationParentMobius.ColorPickerType.FILL -> {
            colorState.fillColor
        }
        AnnotationParentMobius.ColorPickerType.TEXT -> {
            colorState.textColor
        }
    }
    val colorSet = AnnotationColors.colorsInOrder()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        colorSet.chunked(5).forEach { colors ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                colors.forEach { color ->
                    val selected = color == selectedColor

                    // Modifier.let simply yields Modifier.clickable. Its lambda is created anew
                    // each composition, unlike the remembered handlers used elsewhere in the
                    // panel.
                    val clickable =
                        Modifier.let { localModifier ->
                            localModifier
                                .clickable { onColorSelectedFn(color) }
                        }

                    SelectableColorButton(
                        clickable,
                        color,
                        selected
                    )
                }
            }
        }
    }
}
/*
When the selected color is transparent, every step is drawn without color.
 */
@Composable
fun OpacityScalePicker(
    colorState: AnnotationParentMobius.ColorState,
    isTransparentColor: Boolean,
    onOpacitySelectedFn: (opacity: Float) -> Unit
) {
    // One chip per entry of AnnotationColors.alphaOptions, in list order. A tap sends that alpha
    // to onOpacitySelectedFn.
    val alphas = AnnotationColors.alphaOptions

    val selectedColor: AnnotationColor
    val selectedOpacity: Float

    // BORDER reads the border color and opacity; every other picker type, TEXT included, reads the
    // fill values.
    if (colorState.colorPickerType == AnnotationParentMobius.ColorPickerType.BORDER) {
        selectedColor = colorState.borderColor
        selectedOpacity = colorState.borderOpacity
    } else {
        selectedColor = colorState.fillColor
        selectedOpacity = colorState.fillOpacity
    }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        alphas.forEach { alpha ->

            val onOpacitySelectedFnRemembered = remember(onOpacitySelectedFn, alpha) { { onOpacitySelectedFn(alpha) } }

            val clickable =
                Modifier.let { localModifier ->
                    localModifier.clickable(onClick = onOpacitySelectedFnRemembered)
                }

            // Exact Float comparison, so an opacity that is not one of alphaOptions highlights no
            // chip.
            val selected = selectedOpacity == alpha

            val opacityStep = if (isTransparentColor) {
                0f
            } else {
                alpha
            }

            // Every chip uses the same selectedColor; only its opacityStep and selection differ.
            OpacityButton(
                clickable,
                selected,
                selectedColor,
                opacityStep
            )
        }
    }
}

/**
 * One line of contrast-colored text in a full-width row, vertically centred. Used for every
 * section title in the panel.
 */
@Composable
fun SectionText(
    text: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        AlloyText.AlloyTextView(
            text,
            Modifier.align(Alignment.CenterVertically),
            color = AlloyTextColor.contrast
        )
    }
}

/**
 * True only when the active picker's own color is TRANSPARENT. A transparent border does not count
 * while FILL is active, and the result is always false for TEXT.
 */
private fun isTransparentColor(colorState: AnnotationParentMobius.ColorState): Boolean {
    val isTransparentFillColor =
        colorState.colorPickerType == AnnotationParentMobius.ColorPickerType.FILL &&
            colorState.fillColor.type == ColorType.TRANSPARENT

    val isTransparentBorderColor =
        colorState.colorPickerType == AnnotationParentMobius.ColorPickerType.BORDER &&
            colorState.borderColor.type == ColorType.TRANSPARENT

    return isTransparentFillColor || isTransparentBorderColor
}

/**
 * Preview with a transparent border and a red fill. colorPickerType is left at ColorState's
 * default. All four callbacks are empty, so taps change nothing. The panel is aligned BottomEnd,
 * with the text segment enabled and singleView at its default.
 */
@Preview
@Composable
fun PreviewAnnotationCombinedColorView() {
    AnnotationCombinedColorView(
        Modifier,
        Modifier,
        AnnotationParentMobius.ColorState(
            borderColor = AnnotationColor(
                AnnotationColors.transparent.toColor(false),
                AnnotationColors.transparent.toColor(false),
                ColorType.TRANSPARENT,
                "Transparent",
                "en"
            ),
            fillColor = AnnotationColor(
                AnnotationColors.red.toColor(false),
                AnnotationColors.red.toColor(false),
                ColorType.RED,
                "Red",
                "en"
            ),
            colorPopup = null
        ),
        {},
        {},
        {},
        {},
        Alignment.BottomEnd,
        true
    )
}
