package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

/**
 * Item content that shows the selected locations hidden under the show more button while
 * [extendedListVisibility] is true.
 *
 * @param extendedListVisibility A [MutableState] of boolean shared with the show more button item
 * @param selectedListInsideShowMore List to be displayed as extended list
 * @param mobius reference to an [LBSMobius] object
 * @param lbsSettings reference to the [LBSFragment.LbsSettings] object
 */
class ExpandableListItemContent(
    private val extendedListVisibility: MutableState<Boolean>,
    private val selectedListInsideShowMore: List<LBSSelectionModel>,
    private val mobius: LBSMobius,
    private val lbsSettings: LBSFragment.LbsSettings
) {
    /**
     * Reads extendedListVisibility.value during composition, so this item recomposes whenever the
     * show more button flips the shared state.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(contentAlignment = Alignment.TopStart) {
            // Showing or hiding the list animates in and out instead of switching at once.
            // The whole selectedListInsideShowMore list is composed together inside this one
            // lazy item, not as separate lazy rows.
            AnimatedVisibility(
                visible = extendedListVisibility.value,
                content = { SelectedShowMoreContent(selectedListInsideShowMore, mobius, lbsSettings)(this) }
            )
        }
    }
}
