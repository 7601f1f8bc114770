/*
 * Builds the side drawer's lazy column content as a function over LazyListScope, calling
 * composables defined on the fragment. A single leading item holds the user header, the project
 * section when a project is present, a light divider and the What's New row with its
 * unseen-features flag, so these scroll as one unit. Below it come the first two drawer items,
 * another divider, then the third to fifth items. itemList must hold at least five entries or
 * subList throws IndexOutOfBoundsException, and entries past the fifth are not rendered.
 */
package com.ixlebex.android.features.sidedrawer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.divider.AlloyDividerColor
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.User

class SideDrawerScreenLazyContent(
    private val itemList: List<SideDrawerFragment.SideDrawerItem>,
    private val fragment: SideDrawerFragment,
    private val user: User,
    private val project: Project?,
    private val hasUnseenFeatures: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            fragment.SideDrawerHeader(user)
            project?.let { fragment.ProjectSection(it) }

            AlloyDivider.AlloyHorizontalDivider(
                color = AlloyDividerColor.LIGHT
            )

            // Row height is pinned to the content's maximum intrinsic height,
            // wrapContentHeight(unbounded = true) lets the child measure past that limit, and
            // clipToBounds cuts off any part drawn outside the row.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .clipToBounds()
                    .wrapContentHeight(unbounded = true),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The string resource id comes from the fragment's view model and depends on the
                // project type.
                val whatsNewText =
                    fragment.getString(fragment.whatsNewListViewModel.getStringByProjectType())
                fragment.WhatsNewRow(
                    whatsNewText,
                    fragment::onWhatsNewClicked,
                    hasUnseenFeatures
                )
            }
        }

        // Render the first 2 items
        val firstSet = itemList.subList(0, 2)
        lazyColumn.items(firstSet) { item ->
            fragment.SideDrawerRow(
                item.iconId,
                item.text,
                item.onClick
            )
        }

        lazyColumn.item {
            AlloyDivider.AlloyHorizontalDivider(
                color = AlloyDividerColor.LIGHT
            )
        }

        // Render the next set of items
        val secondSet = itemList.subList(2, 5)
        lazyColumn.items(secondSet) { item ->
            fragment.SideDrawerRow(
                item.iconId,
                item.text,
                item.onClick
            )
        }
    }
}
