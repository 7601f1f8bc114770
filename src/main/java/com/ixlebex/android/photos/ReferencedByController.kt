/*
 * Builds an Epoxy list with one checkable text row for each PhotoReferencedBy item, then a
 * divider, then a Clear button only when a clear callback was supplied. Model building and diffing
 * both run on Epoxy's async background handler. A row click only reports its item. The checked
 * mark shown comes from the data on each build.
 */
package com.ixlebex.android.photos

import android.content.Context

import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.R
import com.ixlebex.android.core.photos.PhotoReferencedBy
import com.ixlebex.android.domain.model.CheckableItem
import com.ixlebex.android.epoxy.models.AlloyButtonFlatModel_
import com.ixlebex.android.epoxy.models.SideDrawerDividerItem_
import com.ixlebex.android.epoxy.models.list.CheckableTextModel_

class ReferencedByController(
    private val context: Context,
    private val onItemClickedListener: (PhotoReferencedBy) -> Unit,
    private val clearListener: (() -> Unit)? = null) :
    TypedEpoxyController<Collection<CheckableItem<PhotoReferencedBy>>>(
        EpoxyAsyncUtil.getAsyncBackgroundHandler(),
        EpoxyAsyncUtil.getAsyncBackgroundHandler()
    ) {

    override fun buildModels(data: Collection<CheckableItem<PhotoReferencedBy>>) {
        data.forEach { photoReferencedByCheckableItem ->
            val checkableTextModel = CheckableTextModel_(
                { onItemClickedListener(photoReferencedByCheckableItem.item) },
                context.getString(photoReferencedByCheckableItem.item.displayString),
                photoReferencedByCheckableItem.checked
            )
            // Ids are positions taken from modelCountBuiltSoFar: with two items the rows get 0 and
            // 1, the divider 2 and the clear button 3, so an id follows an index rather than an
            // item.
            checkableTextModel.id(modelCountBuiltSoFar)
            add(checkableTextModel)
        }
        val divider = SideDrawerDividerItem_()
        divider.id(modelCountBuiltSoFar)
        add(divider)
        // With no clear callback the list ends at the divider.
        clearListener?.let { listener ->
            val clearButton = AlloyButtonFlatModel_(listener, context.getString(R.string.clear))
            clearButton.id(modelCountBuiltSoFar)
            add(clearButton)
        }
    }
}
