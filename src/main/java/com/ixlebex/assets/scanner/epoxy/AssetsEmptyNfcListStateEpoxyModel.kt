/*
 * Supplies an Epoxy model for the empty NFC list whose bind picks the empty-state title by the
 * multipleScanEnabled attribute, writing it into the AlloyEmptyState view the holder binds by id.
 */
package com.ixlebex.assets.scanner.epoxy

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.assets.R

@EpoxyModelClass
abstract class AssetsEmptyNfcListStateEpoxyModel :
    EpoxyModelWithHolder<AssetsEmptyNfcListStateEpoxyModel.EmptyNfcHolder>() {
    /**
     * As an Epoxy attribute it counts in model equality, so changing it rebinds the view; the
     * false default selects the single-scan title.
     */
    @EpoxyAttribute
    var multipleScanEnabled = false

    override fun getDefaultLayout(): Int = R.layout.assets_nfc_list_empty_state

    override fun bind(holder: EmptyNfcHolder) {
        holder.emptyState.titleText = holder.context.getString(
            if (multipleScanEnabled) R.string.assets_nfc_list_empty_title_multiple
            else R.string.assets_nfc_list_empty_title
        )
    }

    class EmptyNfcHolder : KotlinEpoxyHolder() {
        val emptyState: AlloyEmptyState by bind(R.id.assetsNfcListEmptyState)
    }
}
