/*
 * Forwards reference change callbacks to the asset view model. When issue references are added or
 * removed, or an issue entity is modified, it asks for the assets list to be invalidated, and it
 * ignores every other reference type.
 */
package com.ixlebex.assets.adapters

import com.ixlebex.android.components.references.ReferenceChangesListener
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.viewmodels.AssetsHomeMobius

internal class ReferenceChangesListenerImpl(
    private val viewModel: AssetsHomeMobius,
) : ReferenceChangesListener {

    override fun onReferencesAdded(referenceType: ReferenceType) =
        ifReferenceIsIssue(referenceType) {
            viewModel.action(Action.InvalidateAssetsList)
        }

    override fun onReferencesRemoved(referenceType: ReferenceType) =
        ifReferenceIsIssue(referenceType) {
            viewModel.action(Action.InvalidateAssetsList)
        }

    override fun onReferenceEntityModified(referenceType: ReferenceType) =
        ifReferenceIsIssue(referenceType) {
            viewModel.action(Action.InvalidateAssetsList)
        }

    /**
     * Runs block only for ISSUE; for any other type each callback does nothing and returns Unit.
     */
    private fun ifReferenceIsIssue(referenceType: ReferenceType, block: () -> Unit) {
        if (referenceType == ReferenceType.ISSUE) {
            block()
        }
    }
}
