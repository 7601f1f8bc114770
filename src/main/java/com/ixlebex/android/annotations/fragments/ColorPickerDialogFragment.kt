/*
 * Shows a dialog with a four-column grid of annotation colors and reports the picked color through
 * the shared ColorPickerEvents. The caller must attach an AnnotationDetailEditingMode with
 * attachArguments before the dialog is created, because onCreateDialog reads it to choose the
 * title. The dialog body is a ComposeView that renders ColorGrid: tapping a swatch posts
 * OnColorSelected and then dismisses, while the close icon only dismisses. ColorDialogButton draws
 * each swatch and gives transparent colors their own look.
 */
package com.ixlebex.android.annotations.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.mobius.AnnotationDetailEditingMode
import com.ixlebex.av2foundation.annotations.AnnotationColor
import javax.inject.Inject
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.annotations.ext.toColorInt
import com.ixlebex.android.annotations.ext.translatedStringRes
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.ColorType

/**
 * ColorPickerDialogFragment shows a grid of colors the user can select from.  The selected
 * color is sent through [ColorPickerEvents].
 */
class ColorPickerDialogFragment @Inject constructor(val events: ColorPickerEvents) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no arguments were set, and the non-null cast fails if the key
        // is absent, so attachArguments must run first.
        val editingType = requireArguments()
            .getSerializable(EDITING_ARG) as AnnotationDetailEditingMode
        // Only BORDER and FILL get a title; any other editing mode shows an empty title.
        val title =
            when (editingType) {
                AnnotationDetailEditingMode.BORDER -> getString(R.string.border_color_title)
                AnnotationDetailEditingMode.FILL -> getString(R.string.fill_color_title)
                else -> ""
            }

        // The Compose content sits inside an AlertDialog view, so the dialog frame comes from
        // AlertDialog while ColorGrid draws its own title row and close icon.
        return AlertDialog.Builder(requireActivity())
            .apply {
                setView(
                    ComposeView(context).apply {
                        setContent {
                            // remember keeps the same lambda instance across recompositions, so
                            // ColorGrid gets stable callbacks.
                            val onDismiss = remember { { dismiss() } }
                            val onColorSelected =
                                remember {
                                    {
                                        // The event is posted before dismiss, so listeners receive
                                        // the color before the dialog closes.
                                        color: AnnotationColor ->
                                        events.onEvent(ColorPickerEvent.OnColorSelected(color = color))
                                        dismiss()
                                    }
                                }
                            ColorGrid(
                                title = title,
                                onDismissButtonClick = onDismiss,
                                onColorClick = onColorSelected
                            )
                        }
                    }
                )
            }
            .create()
    }

    /**
     * Sealed so that handlers of the event stream can match on it exhaustively; OnColorSelected is
     * its only case.
     */
    sealed class ColorPickerEvent {
        data class OnColorSelected(val color: AnnotationColor) : ColorPickerEvent()
    }

    companion object {
        /**
         * Bundle key for the serialized editing mode; attachArguments writes it and onCreateDialog
         * reads it.
         */
        const val EDITING_ARG = "AnnotationDetailEditing"

        /**
         * Creates an arguments bundle if none exists and merges the mode into it, so any arguments
         * already set are kept; it returns the same fragment so calls can be chained.
         */
        fun ColorPickerDialogFragment.attachArguments(
            editingMode: AnnotationDetailEditingMode
        ): ColorPickerDialogFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            // putAll copies in a one-entry bundle, so calling this twice overwrites the earlier
            // mode stored under the same key.
            requireArguments().putAll(Bundle().apply { putSerializable(EDITING_ARG, editingMode) })
            return this
        }
    }
}

/**
 * One swatch with its translated name below it; the whole column is clickable and passes this
 * swatch's color back to onClick.
 */
@Composable
fun ColorDialogButton(
    modifier: Modifier = Modifier,
    color: AnnotationColor,
    onClick: (AnnotationColor) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = true),
            onClick = { onClick.invoke(color) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (color.type == ColorType.TRANSPARENT) {
            // Transparent is shown as a white swatch crossed by a red diagonal line
            Box(
                modifier = modifier
                    .padding(8.dp)
                    .clip(CircleShape)
                    .border(1.dp, colorResource(R.color.annotation_border), CircleShape)
                    .width(dimensionResource(R.dimen.toolbar_icon_size))
                    .height(dimensionResource(R.dimen.toolbar_icon_size))
                    .background(Color.White)
            ) {
                // The line fills the full width and is rotated by -45 degrees about its center;
                // the outer clip to CircleShape cuts off the parts that reach past the circle.
                Box(
                    modifier = Modifier
                        .height(2.dp)
                        .fillMaxWidth()
                        .rotate(-45f)
                        .align(Alignment.Center)
                        .background(Color.Red)
                )
            }
        } else {
            // Any other color gets a plain filled circle; its padding comes from toolbar_padding,
            // while the transparent swatch uses a fixed 8 dp.
            Box(
                modifier = modifier
                    .padding(dimensionResource(R.dimen.toolbar_padding))
                    .clip(CircleShape)
                    .border(1.dp, colorResource(R.color.annotation_border), CircleShape)
                    .width(dimensionResource(R.dimen.toolbar_icon_size))
                    .height(dimensionResource(R.dimen.toolbar_icon_size))
                    .background(Color(color.toColor(false).toColorInt()))
            )
        }
        // The label comes from the color's translated string resource, so it follows the device or
        // preview locale.
        AlloyText.AlloyTextView(
            stringResource(color.translatedStringRes()),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Preview of a single transparent swatch, which is the case with custom drawing.
 */
@Preview("English")
@Composable
fun PreviewColorDialogButton() {
    AlloyTheme {
        ColorDialogButton(color = AnnotationColors.transparent, onClick = {})
    }
}

/**
 * The dialog body has a header row with a close icon and the title, then the color grid below it;
 * the close icon calls onDismissButtonClick, and each swatch calls onColorClick with its own
 * color.
 */
@Composable
fun ColorGrid(
    title: String,
    onDismissButtonClick: () -> Unit,
    onColorClick: (AnnotationColor) -> Unit,
) {
    AlloyTheme {
        Column(
            modifier = Modifier.padding(4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val interactionSource = remember { MutableInteractionSource() }
                // The close icon is 36 dp with 4 dp of padding and uses the go_back string as its
                // accessibility description.
                AlloyImage.AlloyImageView(
                    imageResId = R.drawable.ic_shape_x,
                    modifier = Modifier
                        .size(36.dp)
                        .padding(4.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(bounded = true),
                            onClick = { onDismissButtonClick() }
                        ),
                    tint = AlloyTheme.colors.primary,
                    contentDescription = stringResource(id = R.string.go_back)
                )
                AlloyText.AlloyTextView(
                    text = title,
                    modifier = Modifier.padding(
                        start = 8.dp
                    ),
                    style = AlloyTextStyle.h2
                )
            }
            // The grid has four fixed columns and fills each row left to right; for example, ten
            // colors would give three rows, with the last row holding two swatches.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.padding(bottom = 8.dp)
            ) {
                // Items are indexed by position and colorsInOrder() is read again for each item,
                // so the order of that list decides the order of the swatches.
                items(AnnotationColors.colorsInOrder().size) {
                    ColorDialogButton(
                        color = AnnotationColors.colorsInOrder()[it],
                        onClick = onColorClick
                    )
                }
            }
        }
    }
}

/**
 * The previews pass the title as a literal, so only text drawn from resources, such as the swatch
 * labels and the close icon description, changes with the preview locale.
 */
@Preview("English")
@Composable
fun EnglishPreviewColorGrid() {
    ColorGrid("Border", {}, {})
}

@Preview(locale = "es")
@Composable
fun SpanishPreviewColorGrid() {
    ColorGrid("Color del borde", {}, {})
}

@Preview(locale = "de")
@Composable
fun GermanPreviewColorGrid() {
    ColorGrid("Color del borde", {}, {})
}

@Preview(locale = "zh")
@Composable
fun ChinesePreviewColorGrid() {
    ColorGrid("Color del borde", {}, {})
}
