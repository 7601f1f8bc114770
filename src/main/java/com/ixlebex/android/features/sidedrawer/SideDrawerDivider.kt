/*
 * Draws a light-colored horizontal divider; declaring it on LazyItemScope means it can only be
 * called from inside a lazy list item.
 */
package com.ixlebex.android.features.sidedrawer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.divider.AlloyDividerColor

@Composable
fun LazyItemScope.SideDrawerDivider() {
    AlloyDivider.AlloyHorizontalDivider(
        color = AlloyDividerColor.LIGHT
    )
}
