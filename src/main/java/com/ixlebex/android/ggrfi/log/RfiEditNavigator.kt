/*
 * Opens the editable details of an RFI when called with its uid.
 */
package com.ixlebex.android.ggrfi.log

import com.ixlebex.android.domain.acsRfi.AcsRfiUid

public class RfiEditNavigator(
    private val fragment: AcsRfiLogFragment
): (AcsRfiUid) -> Unit {
    override fun invoke(uid: AcsRfiUid) {
        // Navigation goes through the fragment's navigation view model.
        fragment.navigationViewModel
            .navigateToEditableDetails(uid)
    }
}
