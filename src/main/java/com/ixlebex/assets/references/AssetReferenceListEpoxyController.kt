/*
 * Builds one selectable row per paged asset item and turns each check or uncheck into a save or
 * remove action on the mobius, so the current selection lives in its state rather than in the
 * rows.
 */
package com.ixlebex.assets.references

import com.airbnb.epoxy.EpoxyModel
import com.ixlebex.android.components.assets.epoxy.AssetReferenceEpoxyModel_
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.assets.utils.LoadingMorePagedListEpoxyController

class AssetReferenceListEpoxyController(
  private val mobius: AssetsReferenceMobius
) : LoadingMorePagedListEpoxyController<UIAssetListModel>() {

  override fun buildItemModel(currentPosition: Int, item: UIAssetListModel?): EpoxyModel<*> {
    val data = item ?: throw IllegalArgumentException("Asset item is null")
    // Rows are keyed by the asset's uid string so Epoxy can match them across rebuilds.
    return AssetReferenceEpoxyModel_()
      .id(data.uid.uidString)
      .asset(data)
      .clickListener { model, isChecked ->
        mobius.action(
          if (isChecked == true) {
            Action.SaveSelectedAssetToState(model!!)
          } else {
            // A null isChecked counts as unchecked and lands in this remove branch.
            Action.RemoveSelectedAssetFromState(model!!)
          }
        )
      }
  }
}
