/*
 * Forwards an RFI reference click and its referrer type to the fragment's onRfiReferenceClicked;
 * unlike the three-argument handlers, it passes no referrer id.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.references.ReferrerType

internal class RfiReferenceHandler(
    private val fragment: ActivityLogFragment
) : (PGRfiListModel, ReferrerType) -> Unit {

    override fun invoke(response: PGRfiListModel, referrerType: ReferrerType) {
        fragment.onRfiReferenceClicked(response, referrerType)
    }
}
