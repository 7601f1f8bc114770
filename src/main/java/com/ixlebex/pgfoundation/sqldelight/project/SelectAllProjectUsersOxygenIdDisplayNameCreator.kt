/*
 * Packs a user id and optional display name into a SelectAllProjectUsersOxygenIdDisplayName,
 * matching the (OxygenUid, String?) mapper shape that ProjectUserCursorMapper takes.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.OxygenUid

internal object SelectAllProjectUsersOxygenIdDisplayNameCreator :
    (OxygenUid, String?) -> SelectAllProjectUsersOxygenIdDisplayName {

    override fun invoke(autodeskId: OxygenUid, displayName: String?): SelectAllProjectUsersOxygenIdDisplayName =
        SelectAllProjectUsersOxygenIdDisplayName(
            autodeskId,
            displayName
        )
}
