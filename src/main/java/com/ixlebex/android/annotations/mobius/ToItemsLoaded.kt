/*
 * Wraps a finished row list, unchanged, in the ItemsLoaded action.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.views.LinkListItem

/**
 * Maps a [List]<[LinkListItem]> to a [LinkListMobius.LinkListAction.ItemsLoaded] action.
 */
internal object ToItemsLoaded :
        (List<LinkListItem>) -> LinkListMobius.LinkListAction.ItemsLoaded {
    override fun invoke(linkItems: List<LinkListItem>) =
        LinkListMobius.LinkListAction.ItemsLoaded(linkItems)
}
