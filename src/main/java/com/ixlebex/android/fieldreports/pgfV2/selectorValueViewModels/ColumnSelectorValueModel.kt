package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

 /**
  * Extends the selector row so that each bind also hands the holder the view model's preset map,
  * which is rebuilt on every read.
  */
 abstract class ColumnSelectorValueModel (
    var columnSelectorValueViewModel: ColumnSelectorValueViewModel
) : SelectorValueModel(
    selectorValueViewModel = columnSelectorValueViewModel

) {
    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.presetMap = columnSelectorValueViewModel.map
    }
}
