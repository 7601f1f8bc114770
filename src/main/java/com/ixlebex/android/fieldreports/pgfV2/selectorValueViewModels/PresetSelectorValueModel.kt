/*
 * Binds a preset selector row by copying the view model's preset map into the holder
 * synchronously.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

    abstract class PresetSelectorValueModel(presetSelectorValueViewModel: PresetSelectorValueViewModel) : SelectorValueModel(presetSelectorValueViewModel) {

        var presetSelectorValueViewModel: PresetSelectorValueViewModel

        init {
            this.presetSelectorValueViewModel = presetSelectorValueViewModel
        }

        override fun bind(holder: Holder) {
            super.bind(holder)
            // Runs after super.bind, so the base setup is complete first.
            holder.presetMap = presetSelectorValueViewModel.getMap()
        }
    }
