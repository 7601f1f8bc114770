/*
 * Builds the Epoxy list for tag search. A scroll-position model comes first, followed by one
 * selectable text row for each selected tag and then for each unselected tag. Clicking a row
 * passes that tag's display value to the listener.
 */
package com.ixlebex.android.photos.tags

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.Typed2EpoxyController
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.epoxy.models.KeepScrollPositionModel_
import com.ixlebex.android.epoxy.models.SelectableTextModel
import com.ixlebex.android.epoxy.models.SelectableTextModel_
import com.ixlebex.android.helpers.Selectable
import com.ixlebex.android.helpers.SelectionMode
import com.ixlebex.android.photos.R

internal class PhotoTagsSearchController(
    private val onTagClickedListener: (String) -> Unit
) : Typed2EpoxyController<Set<PhotoTag>, Set<PhotoTag>>() {

  override fun buildModels(selectedTags: Set<PhotoTag>, unselectedTags: Set<PhotoTag>) {
    // The fixed id 0 keeps this model stable across rebuilds, ahead of every tag row.
    add(KeepScrollPositionModel_().apply {
      id(0L)
    })

    selectedTags.forEach { selectedTag ->
      toSelectableText("selected", selectedTag.displayValue, true)
    }

    unselectedTags.forEach { unselectedTag ->
      toSelectableText("unselected", unselectedTag.displayValue, false)
    }
  }

  private fun EpoxyController.toSelectableText(section: String, tag: String, isSelected: Boolean) {
    add(SelectableTextModel_(tag, AlloyTextView.TextColor.Primary).apply {
      icon(SelectableTextModel.Icon(R.drawable.ic_tag))
      selectable(Selectable(SelectionMode.Enabled,
          isSelected,
          select = {
            this@PhotoTagsSearchController.onTagClickedListener(tag)
          },
          startSelection = {}))
      // The section prefix keeps ids distinct when one display value appears in both sets, e.g.
      // "selectedBeach" vs "unselectedBeach"; duplicates within one set would still collide.
      id(section + tag)
    })
  }
}
