/*
 * Builds a SetNames action mapping each user's ID to the display name chosen by UserUtils.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.ixlebex.android.core.util.UserUtils
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Action
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Action.SetNames

internal object UsersToSetNamesAction : (List<User>) -> Action {
    /**
     * associate keeps the last entry for a repeated userId, and an empty user list yields an empty
     * map.
     */
    override fun invoke(users: List<User>): Action =
        SetNames(users.associate { it.userId to UserUtils.NameDisplay.getDisplayName(it) })

}
