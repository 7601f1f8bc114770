/*
 * Defines the row models for the BIM properties list: a header with buttons, an object, a category
 * or a property. Each row carries the layout resource used to inflate it and an id that identifies
 * the row.
 */
package com.ixlebex.android.lmv.bim

import android.content.res.Resources
import androidx.annotation.LayoutRes
import com.ixlebex.android.bim.properties.BIMCategory
import com.ixlebex.android.bim.properties.BIMObject
import com.ixlebex.android.bim.properties.BIMProperty
import com.ixlebex.android.lmv.R

sealed class BIMListItem(@LayoutRes val layoutId: Int) {
    /**
     * Annotation, Category and Property use the wrapped model object as their id, while
     * HeaderButton takes its id from the caller.
     */
    abstract val id: Any

    /**
     * Header and button text are functions of Resources, so strings are looked up only when the
     * row is bound. The back title defaults to the lmv_back string, and a null buttonTitle result
     * is allowed.
     */
    data class HeaderButton(
        val header: (Resources) -> String,
        val buttonTitle: (Resources) -> String?,
        val target: BIMObject? = null,
        val isFirstLevel: Boolean = false,
        val backButtonTitle: (Resources) -> String = { it.getString(R.string.lmv_back) },
        override val id: Any
    ) : BIMListItem(R.layout.bim_properties_header_item_lmv)

    data class Annotation(val annotation: BIMObject) : BIMListItem(R.layout.bim_object_item_lmv) {
        override val id: Any
            get() = annotation
    }

    /**
     * isLastItem can change after creation and is part of data-class equality. Two rows can
     * therefore share an id, the same category, yet compare unequal.
     */
    data class Category(
        val category: BIMCategory,
        var isLastItem: Boolean = false
    ) : BIMListItem(R.layout.bim_category_item_lmv) {
        override val id: Any
            get() = category
    }

    data class Property(val property: BIMProperty) : BIMListItem(R.layout.bim_property_item_lmv) {
        override val id: Any
            get() = property
    }
}
