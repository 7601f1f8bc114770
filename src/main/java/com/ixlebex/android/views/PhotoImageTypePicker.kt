/*
 * Shows a popup window holding a recycler view of checkable text rows, one per photo image type,
 * and reports the type the user taps. The constructor inflates the layout and applies the default
 * window setup. setData then builds the rows and relayouts the popup, so call it after
 * construction and again whenever the list or its checked state changes.
 */
package com.ixlebex.android.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.models.list.CheckableTextModel_
import com.ixlebex.android.extensions.measureAndRelayout
import com.ixlebex.android.extensions.resourceString
import com.ixlebex.android.extensions.setupDefaultWindow
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType

class PhotoImageTypePicker(private val context: Context,
                           private val itemSelectedListener: (PhotoImageType) -> Unit
) : PopupWindow(context) {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview, null)
        setupDefaultWindow()
    }

    fun setData(items: Collection<CheckableImageType>) {
        // withModels rebuilds every row on each call. The model id is the item's position, so ids
        // stay distinct even when two items share an image type. A click passes that row's image
        // type to the listener and does not dismiss the popup.
        contentView.findViewById<EpoxyRecyclerView>(R.id.recyclerView).withModels {
            items.forEachIndexed { index, photoImageType ->
                add(CheckableTextModel_(
                        { itemSelectedListener(photoImageType.imageType) },
                        photoImageType.imageType.resourceString(context.resources),
                        photoImageType.checked)
                        .id(index))
            }
        }

        measureAndRelayout()
    }
}
