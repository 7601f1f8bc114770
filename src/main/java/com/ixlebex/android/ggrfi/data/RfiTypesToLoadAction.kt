/*
 * Function object that wraps a list of RFI types, unchanged, in a LoadRfiTypes filter action; the
 * parameter named attributes holds those types.
 */
package com.ixlebex.android.ggrfi.data

import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel

/**
 * Maps loaded RFI types to a LoadRfiTypes action
 */
internal object RfiTypesToLoadAction
    : (List<RfiTypeModel>) -> AcsRfiFilterViewModel.RfiFilterAction {
    override fun invoke(
        attributes: List<RfiTypeModel>
    ): AcsRfiFilterViewModel.RfiFilterAction {
        return AcsRfiFilterViewModel.RfiFilterAction.LoadRfiTypes(attributes)
    }
}
