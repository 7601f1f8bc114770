/*
 * Shows a popup window that lists badges in an Epoxy recycler view and marks the row equal to the
 * current selection. Tapping a row passes that badge to the listener and then dismisses the popup.
 * The layout must contain a view with the recyclerView id. The passed width and height go to
 * setRfiViewWithWidth once the content is set.
 */
package com.ixlebex.android

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.android.epoxy.models.SelectableBadgeWithIconOnTheRight_
import com.ixlebex.android.extensions.setRfiViewWithWidth
import com.ixlebex.android.genericviews.R

class SingleSelectBadgeDropDown(
        context: Context,
        private val items: List<BadgeData>,
        private var selectedItem: BadgeData,
        private val passedWidth: Int,
        private val passedHeight: Int,
        @LayoutRes private val layoutId: Int = R.layout.layout_recyclerview_white,
        private val selectionListener: (BadgeData) -> Unit

) : PopupWindow(context) {

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layoutId, null)
        contentView = view
        contentView.findViewById<EpoxyRecyclerView>(R.id.recyclerView).withModels {
            items.forEachIndexed { idx, item ->
                val model = SelectableBadgeWithIconOnTheRight_(item, item == selectedItem) {
                    selectionListener(items[idx])
                    this@SingleSelectBadgeDropDown.dismiss()
                }
                // Row ids are list positions, so rows in the same list never share an id.
                model.id(idx)
                add(model)
            }
        }

        setRfiViewWithWidth(passedWidth, passedHeight)
    }
}
