/*
 * Supplies an Epoxy list model that shows a fixed empty-state layout for the barcode list; it
 * binds no data, so its holder binds no views.
 */
package com.ixlebex.assets.scanner.epoxy

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.assets.R

@EpoxyModelClass
abstract class AssetsEmptyBarcodeListStateEpoxyModel :
    EpoxyModelWithHolder<AssetsEmptyBarcodeListStateEpoxyModel.EmptyBarcodeListHolder>() {

    override fun getDefaultLayout(): Int = R.layout.assets_barcode_list_empty_state

    class EmptyBarcodeListHolder : KotlinEpoxyHolder()
}
