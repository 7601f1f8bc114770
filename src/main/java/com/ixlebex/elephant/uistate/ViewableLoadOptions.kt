/*
 * Chooses which viewable a load opens: a default one, one by guid, or one by guid plus a bound
 * entity uid for markup deep links.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.interfaces.PinIdentity

sealed class ViewableLoadOptions {

    data object DefaultViewable : ViewableLoadOptions()

    data class InitialViewable(val viewableGuid: String) : ViewableLoadOptions()

    data class MarkupDeepLink(
        val viewableGuid: String,
        val boundEntityUid: PinIdentity.BoundEntityUid
    ) : ViewableLoadOptions() {
        /**
         * Wraps a raw uid string in BoundEntityUid.
         */
        constructor(viewableGuid: String, boundEntityUid: String) : this(viewableGuid, PinIdentity.BoundEntityUid(boundEntityUid))
    }
}
