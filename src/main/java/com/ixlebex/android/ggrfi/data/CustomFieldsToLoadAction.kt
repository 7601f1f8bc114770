/*
 * Function object used as a mapper that wraps a custom attribute list, unchanged, in a
 * LoadCustomFields filter action.
 */
package com.ixlebex.android.ggrfi.data

import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel

/**
 * Maps loaded RFI custom attributes to a LoadCustomFields action
 */
internal object CustomFieldsToLoadAction
    : (List<RfiCustomAttributeModel>) -> AcsRfiFilterViewModel.RfiFilterAction {
    override fun invoke(
        attributes: List<RfiCustomAttributeModel>
    ): AcsRfiFilterViewModel.RfiFilterAction {
        // An empty list still produces an action.
        return AcsRfiFilterViewModel.RfiFilterAction.LoadCustomFields(attributes)
    }
}
