/*
 * Adds one selectable tag row to an Epoxy controller; PhotoTagsView.setData calls it once per tag
 * in each list. The row shows the tag's display value with a tag icon, and tapping it passes the
 * tag to the listener.
 */
@file:JvmName("PhotoTagsViewKt")

package com.ixlebex.android.photos.tags

import com.airbnb.epoxy.EpoxyController
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.epoxy.models.SelectableTextModel
import com.ixlebex.android.epoxy.models.SelectableTextModel_
import com.ixlebex.android.helpers.Selectable
import com.ixlebex.android.helpers.SelectionMode

/**
 * Adds a selectable [SelectableTextModel_] for [tag] to this controller
 */
fun EpoxyController.toSelectableText(
    section: Int,
    tag: PhotoTag,
    onTagClickedListener: ((PhotoTag) -> Unit)?
) {
    // The id joins tag name, tag type and section, so the same tag under different section values
    // gets distinct ids. A null listener makes taps do nothing.
    add(
        SelectableTextModel_(tag.displayValue, AlloyTextView.TextColor.Primary)
            .icon(SelectableTextModel.Icon(R.drawable.ic_tag))
            .selectable(
                Selectable(
                    selectionMode = SelectionMode.Enabled,
                    isSelected = tag.isSelected,
                    select = { onTagClickedListener?.invoke(tag) },
                    startSelection = { }
                )
            )
            .id(tag.tagName + tag.tagType + section)
    )
}
