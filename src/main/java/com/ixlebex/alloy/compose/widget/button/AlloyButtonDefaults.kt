package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.ui.Dimens

internal object AlloyButtonDefaults {
    private val DefaultMinWidth = 72.dp
    /**
     * A leading icon adds 32dp to the default minimum width (104 - 72); at the small size it adds
     * 20dp (88 - 68).
     */
    private val DefaultMinWidthWithIcon = 104.dp
    private val DefaultMinWidthOnlyIcon = 50.dp

    private val DefaultMinHeightOnlyIcon = 44.dp
    private val DefaultMinHeight = 48.dp
    internal val defaultIconSeparation = 12.dp

    private val SmallIconSeparation = 5.dp
    private val SmallMinWidth = 68.dp
    private val SmallMinWidthWithIcon = 88.dp
    private val SmallMinHeight = 32.dp

    internal val buttonBorderStroke = 1.dp
    internal val ButtonVerticalPadding = 12.dp

    internal val defaultIconSize = 22.dp

    // AlloyButton
    internal val defaultContentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
    private val SmallWithIconContentPadding = PaddingValues(
        start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp
    )
    private val SmallContentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp)
    private val DefaultOnlyIconContentPadding = PaddingValues(horizontal = 14.dp, vertical = 10.dp)
    /**
     * Read from defaultIconSeparation on each access, so icon padding and separation stay equal at
     * each size.
     */
    private val DefaultIconPadding: Dp
        get() = defaultIconSeparation
    private val SmallIconPadding: Dp
        get() = SmallIconSeparation

    // AlloyToggleButton
    internal val toggleButtonPadding = PaddingValues(
        horizontal = Dimens.spacingM,
        vertical = Dimens.spacingS
    )

    /**
     * Returns the configuration class for [AlloyButton] based on the selected
     * attributes of the button.
     *
     * If the default size (`0`) is selected, the resulting configuration will have the values:
     * - Min size (width x height):
     *   - If has text and icon: 104dp x 48dp
     *   - If has text and no icon: 72dp x 48dp
     *   - If no text (only icon): 50dp x 44dp
     * - Content padding:
     *   - If has text: PaddingValues(h = 16dp, v = 12dp)
     *   - If not has text: PaddingValues(h = 14dp, v = 10dp)
     * - Icon padding: 12dp
     *
     * Otherwise the small size is used and the resulting configuration will have the values:
     * - Min size (width x height):
     *     - If has text and icon: 88dp x 32dp
     *     - If has text and no icon: 68dp x 32dp
     *     - If no text (only icon): 50dp x 44dp
     * - Content padding:
     *     - If has text: PaddingValues(h = 8dp, v = 4dp)
     *     - If not has text: PaddingValues(h = 16dp, v = 4dp)
     * - Icon padding: 5dp
     *
     * @param [size] The size of the button, `0` for the default size, any other value for the small size.
     * @param [hasText] Whether the button has text or not.
     * @param [hasLeadingIcon] Whether the button has a leading icon or not.
     */
    @Composable
    internal fun getAlloyButtonConfiguration(size: Int, hasText: Boolean, hasLeadingIcon: Boolean): AlloyButtonConfiguration {
        // 0 selects the default size, anything else the small one
        return if (size == 0) defaultConfiguration(hasText, hasLeadingIcon)
        else smallConfiguration(hasText, hasLeadingIcon)
    }

    private fun defaultConfiguration(hasText: Boolean, hasLeadingIcon: Boolean): AlloyButtonConfiguration {
        return AlloyButtonConfiguration (
            defaultDimens(hasText, hasLeadingIcon),
            defaultContentPadding(hasText),
            DefaultIconPadding
        )
    }

    private fun smallConfiguration(hasText: Boolean, hasLeadingIcon: Boolean): AlloyButtonConfiguration {
        return AlloyButtonConfiguration (
            smallDimens(hasText, hasLeadingIcon),
            smallContentPadding(hasText),
            SmallIconPadding
        )
    }

    /**
     * Any call without text takes the last branch, even when hasLeadingIcon is also false, and
     * yields 50x44dp.
     */
    private fun defaultDimens(hasText: Boolean, hasLeadingIcon: Boolean): DpSize {
        return if (hasText && hasLeadingIcon) {
            DpSize(DefaultMinWidthWithIcon, DefaultMinHeight)
        } else if (hasText && !hasLeadingIcon) {
            DpSize(DefaultMinWidth, DefaultMinHeight)
        } else {
            // Only an icon
            DpSize(DefaultMinWidthOnlyIcon, DefaultMinHeightOnlyIcon)
        }
    }

    /**
     * The icon-only branch reuses the default-size 50x44dp, so a small icon-only button is 12dp
     * taller than a small text button (44 vs 32dp).
     */
    private fun smallDimens(hasText: Boolean, hasLeadingIcon: Boolean): DpSize {
        return if (hasText && hasLeadingIcon) {
            DpSize(SmallMinWidthWithIcon, SmallMinHeight)
        } else if (hasText && !hasLeadingIcon) {
            DpSize(SmallMinWidth, SmallMinHeight)
        } else {
            // Only an icon
            DpSize(DefaultMinWidthOnlyIcon, DefaultMinHeightOnlyIcon)
        }
    }

    /**
     * Only text decides the padding here; an icon-only button gets 14x10dp instead of 16x12dp.
     */
    private fun defaultContentPadding(hasText: Boolean): PaddingValues {
        return if(hasText) {
            defaultContentPadding
        }
        else {
            DefaultOnlyIconContentPadding
        }
    }

    /**
     * smallConfiguration passes hasText here, so a small text button gets 8dp horizontal padding
     * and an icon-only one 16dp, whatever the icon flag is.
     */
    private fun smallContentPadding(hasLeadingIcon: Boolean): PaddingValues {
        return if(hasLeadingIcon) {
            SmallWithIconContentPadding
        }
        else {
            SmallContentPadding
        }
    }
}
