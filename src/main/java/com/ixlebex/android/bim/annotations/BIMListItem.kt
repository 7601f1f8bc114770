/*
 * Models the rows of a BIM properties list as a closed set of row types, each bound to its own
 * layout resource and exposing an id. Header rows carry text builders; every other row wraps a
 * single annotation, category or property and uses that object as its id.
 */
package com.ixlebex.android.bim.annotations

import android.content.res.Resources
import androidx.annotation.LayoutRes
import com.ixlebex.android.bim.R
import com.ixlebex.android.bim.properties.BIMCategory
import com.ixlebex.android.bim.properties.BIMObject
import com.ixlebex.android.bim.properties.BIMProperty

sealed class BIMListItem(@LayoutRes val layoutId: Int) {
    abstract val id: Any

    /**
     * Text is built from a Resources argument, so it resolves only once Resources is supplied; the
     * button title may be null, and the id must be passed in because there is no wrapped object.
     */
    data class HeaderButton(
        val header: (Resources) -> String,
        val buttonTitle: (Resources) -> String?,
        val target: BIMObject? = null,
        override val id: Any
    ) : BIMListItem(R.layout.bim_properties_header_item)

    data class Annotation(val annotation: BIMObject) : BIMListItem(R.layout.bim_object_item) {
        override val id: Any
            get() = annotation
    }

    data class Category(val category: BIMCategory) : BIMListItem(R.layout.bim_category_item) {
        override val id: Any
            get() = category
    }

    data class Property(val property: BIMProperty) : BIMListItem(R.layout.bim_property_item) {
        override val id: Any
            get() = property
    }
}
