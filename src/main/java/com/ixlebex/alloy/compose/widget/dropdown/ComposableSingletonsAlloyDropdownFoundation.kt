package com.ixlebex.alloy.compose.widget.dropdown

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColorsDefault
import com.ixlebex.alloy.compose.widget.edittext.exposed.AlloyExposedBadgeFieldValue
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

/**
 * The lambda lives in an object, so one instance is built once and reused. The suppression keeps
 * the lambda1 name from tripping naming rules.
 */
@Suppress("BooleanPropertyNaming", "VariableNaming")
internal object ComposableSingletonsAlloyDropdownFoundation {
    // Renders a badge field item as a badge line, falling back to empty text and the charcoal 700 colors
    val lambda1: @Composable (index: Int, item: AlloyExposedBadgeFieldValue, stateColors: AlloyStateColors) -> Unit =
        { _, item, _ ->
            AlloyBadge.AlloyBadgeLine(
                text = item.text ?: "",
                color = item.color ?: AlloyBadgeLineColorsDefault.charcoal700,
            )
        }
}
