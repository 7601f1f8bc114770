/*
 * Builds the Compose contextual edit menu shown for selected markups as a single rounded,
 * horizontally scrolling row. MarkupsContextualEditMenu applies a light Alloy theme and hands the
 * list to ContextualEditMenuRow. The row renders each MenuItem by its subtype: a labelled icon
 * button, a colour palette swatch or a divider. Both button kinds share one layout: a clickable
 * box with a minimum size, an icon, a small label and an optional count badge pinned to the box's
 * top-end corner. getOverlayTextColor chooses a black or white tint for icons drawn over a palette
 * fill.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.pow
import kotlin.math.sqrt

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.ext.toColorInt
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.helpers.red500

/**
 * ContextualEditMenu which contains all of the actions which can be taken on a selected
 * markup(s).
 */
@Composable
fun MarkupsContextualEditMenu(
    optionsList: List<MenuItem>,
    shortenedMenuWidth: Dp?
) {
    // An empty list renders nothing at all, not even the theme wrapper.
    if (optionsList.isNotEmpty()) {
        // The menu always renders with darkTheme = false, so AlloyTextColor.contrast in the
        // children resolves against the light theme.
        AlloyTheme(darkTheme = false) {
            ContextualEditMenuRow(optionsList, shortenedMenuWidth)
        }
    }
}

@Composable
fun PaletteAttributesItem(
    menuItem: MenuItem.PaletteButton
) {
    val color = menuItem.color
    val title = menuItem.title

    // Modifier order matters here. clickable comes before padding, so the whole minimum-size box
    // is tappable. The clip comes after padding, so the rounded corners, and whatever
    // selectableButtonBackground adds after them, apply only to the inset area.
    val buttonModifier = Modifier
        .defaultMinSize(
            minWidth = dimensionResource(R.dimen.contextual_edit_menu_button_size),
            minHeight = dimensionResource(R.dimen.contextual_edit_menu_button_size)
        )
        .clickable {
            // A null onClick still leaves the item clickable, but a tap does nothing.
            menuItem.onClick?.invoke()
        }
        .padding(dimensionResource(R.dimen.contextual_edit_menu_button_spacing))
        .clip(RoundedCornerShape(dimensionResource(R.dimen.toolbar_rounded_corner)))

    Box(modifier = buttonModifier.selectableButtonBackground(menuItem.isSelected)) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = dimensionResource(R.dimen.contextual_edit_menu_button_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Transparent and multicolour entries have no single fill colour, so white stands in.
            // This value also drives the icon tint below: white has an average channel value of
            // 1.0, so getOverlayTextColor returns black.
            val fillColor =
                if (color.type == ColorType.TRANSPARENT || color.type == ColorType.MULTI) {
                    Color.White
                } else {
                    Color(color.toColor(false).toColorInt())
                }

            // Light or colourless swatches get the annotation_border ring so they stay visible.
            // Every other swatch gets a white ring.
            val outerBorderColor =
                if (color.type == ColorType.TRANSPARENT || color.type == ColorType.MULTI || color.type == ColorType.WHITE) {
                    colorResource(R.color.annotation_border)
                } else {
                    Color.White
                }

            val size = dimensionResource(R.dimen.contextual_edit_menu_icon_size)

            // The outer circle is painted in the ring colour at full icon size. The fill circle
            // inside it is smaller, and the gap between them forms the ring.
            Box(modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(outerBorderColor)) {
                when(color.type) {
                    ColorType.TRANSPARENT -> TransparentFillButton(
                        this,
                        true,
                        size
                    )
                    ColorType.MULTI -> MulticolorFillButton(
                        this
                    )
                    else -> {
                        // Removing 2dp leaves 1dp of the outer colour showing on each side. For
                        // example, a 24dp icon size gives a 22dp fill.
                        Box(modifier = Modifier
                            .size(size - 2.dp)
                            .clip(CircleShape)
                            .background(fillColor)
                            .align(Alignment.Center))
                    }
                }

                // Multicolour swatches never show the icon. For the other types the icon is shrunk
                // by the button padding and tinted for contrast against fillColor.
                if (color.type != ColorType.MULTI && menuItem.icon != null) {
                    Image(
                        painterResource(menuItem.icon),
                        title?.let { stringResource(it) },
                        modifier = Modifier
                            .size(size - dimensionResource(R.dimen.contextual_edit_menu_button_padding))
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(
                            colorResource(getOverlayTextColor(fillColor))
                        )
                    )
                }
            }

            // The spacer is added only together with the label, so an untitled swatch has no gap
            // below the circle.
            if (title != null) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.contextual_edit_menu_button_spacing)))
                AlloyText.AlloyTextView(
                    text = stringResource(title),
                    style = TextStyle(fontSize = 8.sp),
                    color = AlloyTextColor.contrast
                )
            }
        }
        // The badge is hidden when the count is zero or hideDisplayCount is set. this@Box anchors
        // it to the outer button box, not the inner circle.
        if (menuItem.count != 0 && !menuItem.hideDisplayCount) MarkupCountView(
            menuItem.count.toString(), this@Box
        )
    }
}

/**
 * Preview of a selected red palette button with a count badge of 5.
 */
@Preview(device = Devices.NEXUS_5)
@Composable
fun SelectedColorButton() {
    PaletteAttributesItem(
        MenuItem.PaletteButton(
            color = AnnotationColors.createFromClosestMatch(red500())!!,
            title = R.string.color_button_text,
            isSelected = true,
            count = 5
        )
    )
}

/**
 * The row for the contextual edit menu, also contains the toolbar rounded corners.
 */
@Composable
fun ContextualEditMenuRow(
    options: List<MenuItem>,
    shortenedMenuWidth: Dp?
) {
    // A given width fixes the row's size, and horizontalScroll lets wider content scroll. Without
    // one, IntrinsicSize.Min sizes the row to its children's minimum intrinsic width.
    val rowModifier = if (shortenedMenuWidth != null) {
        Modifier.width(shortenedMenuWidth)
    } else {
        Modifier.width(IntrinsicSize.Min)
    }

    Box(
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Clipping before background gives the background rounded corners.
            // height(IntrinsicSize.Min) bounds the row to its tallest child, which lets the
            // fillMaxHeight dividers match the button height instead of stretching.
            Row(
                modifier = rowModifier
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.toolbar_rounded_corner)))
                    .background(colorResource(R.color.contextual_menu_background))
                    .height(IntrinsicSize.Min)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Items are matched by subtype. Any MenuItem other than these three produces
                // nothing and takes no space in the row.
                options.forEach {
                    when (it) {
                        is MenuItem.UpdateButton -> EditMenuButton(menuItem = it)
                        is MenuItem.PaletteButton -> PaletteAttributesItem(menuItem = it)
                        is MenuItem.Divider -> DividerRowItem()
                        else -> { }
                    }
                }
            }
        }
    }
}

/**
 * A button for the contextual edit menu.
 */
@Composable
fun EditMenuButton(
    menuItem: MenuItem.Button,
) {
    // A button needs both a title and an icon. If either is missing, nothing is composed and the
    // item leaves no gap.
    if (menuItem.title == null || menuItem.icon == null) return

    // Unlike palette items, plain buttons have no clip and no selection background, so they never
    // show a selected state.
    val buttonModifier = Modifier
        .defaultMinSize(
            minWidth = dimensionResource(R.dimen.contextual_edit_menu_button_size),
            minHeight = dimensionResource(R.dimen.contextual_edit_menu_button_size)
        )
        .clickable {
            menuItem.onClick?.invoke()
        }
        .padding(dimensionResource(R.dimen.contextual_edit_menu_button_spacing))

    Box(modifier = buttonModifier) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = dimensionResource(R.dimen.contextual_edit_menu_button_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The tint is always white, because the row draws every button over the same
            // contextual_menu_background colour.
            AlloyImage.AlloyImageView(
                menuItem.icon,
                modifier = Modifier.size(dimensionResource(R.dimen.contextual_edit_menu_icon_size)),
                tint = Color.White,
                contentDescription = stringResource(menuItem.title)
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.contextual_edit_menu_button_spacing)))
            AlloyText.AlloyTextView(
                text = stringResource(menuItem.title),
                style = TextStyle(fontSize = 8.sp),
                color = AlloyTextColor.contrast
            )
        }
        // Same badge rule as palette items: shown only for a non-zero count that is not hidden.
        if (menuItem.count != 0 && !menuItem.hideDisplayCount) MarkupCountView(
            menuItem.count.toString(), this@Box
        )
    }
}

@Composable
fun MarkupCountView(
    count: String,
    boxScope: BoxScope
) {
    // The padding is applied before clip and size, so it sits outside the 14dp circle. This shifts
    // the badge 1dp down and 5dp in from the corner it is aligned to.
    val outerContainerModifier = Modifier
        .padding(top = 1.dp, end = 5.dp)
        .clip(CircleShape)
        .size(14.dp)
        .background(colorResource(R.color.autodesk_blue_500))

    // align exists only inside BoxScope. run on the caller's scope lets this badge align to the
    // top-end of the parent button box.
    Box(modifier = boxScope.run { outerContainerModifier.align(Alignment.TopEnd) }) {
        AlloyText.AlloyTextView(
            text = count,
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(fontSize = 8.sp),
            color = AlloyTextColor.contrast
        )
    }
}

/**
 * Returns a colour resource id, not a Color; callers resolve it with colorResource.
 */
fun getOverlayTextColor(fill: Color): Int {
    val threshold = 0.08
    val minTextALuminance = 0.745

    // This is a plain average of the three channels in the 0..1 range, with no perceptual
    // weighting.
    val luminance = (fill.red + fill.green + fill.blue) / 3.0

    // Bright fills take a black overlay straight away. For example, white averages 1.0, which
    // exceeds 0.745.
    if (luminance > minTextALuminance) return R.color.black
    // Spread of the channels around their mean; a low spread means a near-grey color
    val rgbDistance = sqrt(
        (
            (fill.red - luminance).pow(2) +
                (fill.green - luminance).pow(2) +
                (fill.blue - luminance).pow(2)
            ) / 3
    )

    // Only near-grey fills brighter than the midpoint fall back to black. Grey (0.6, 0.6, 0.6) has
    // a spread of 0 and gives black. Yellow's spread of 0.471 exceeds 0.08, so it gives white.
    // Pure red averages 0.333, which also gives white.
    return if (rgbDistance < threshold && luminance > 0.5) {
        R.color.black
    } else {
        R.color.white
    }
}

/**
 * A divider row item for the contextual edit menu.
 */
@Composable
fun DividerRowItem() {
    // The vertical padding comes before the background, so the charcoal line stops short of the
    // row's top and bottom edges. fillMaxHeight resolves against the row's intrinsic height.
    val dividerModifier = Modifier
        .padding(vertical = dimensionResource(R.dimen.annotation_view_padding))
        .background(colorResource(R.color.charcoal))
        .width(dimensionResource(R.dimen.contextual_edit_menu_divider_width))
        .fillMaxHeight()

    Spacer(modifier = dividerModifier)
}
