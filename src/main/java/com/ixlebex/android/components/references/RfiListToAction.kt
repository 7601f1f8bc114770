/*
 * Wraps an RFI list and its missing count in a SetRfis action so it can flow on as a references
 * action.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.acsRfi.PGRfiListAndMissingCount

internal object RfiListToAction : (PGRfiListAndMissingCount) -> ReferencesMobius.Action {
    override operator fun invoke(it:PGRfiListAndMissingCount): ReferencesMobius.Action {
        return ReferencesMobius.Action.SetRfis(it)
    }


}
