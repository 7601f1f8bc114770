/*
 * Builds a SetTypeData action from a form type with its permissions, captured at construction,
 * together with the removability flag and permissioned users passed to each call.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.FormTypeWithPermissions
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action

class SetTypeDataFunction(
    private val formTypeWithPermissions: FormTypeWithPermissions,
    private val processor: FormInstanceProcessor
) : (Boolean, PermissionGrouping) -> Action.SetTypeData {

    override fun invoke(
        isParentFormRemovable: Boolean,
        allPermissionedUsers: PermissionGrouping
    ): Action.SetTypeData {
        // The user uid is read from the processor on every call, not captured at construction.
        return Action.SetTypeData(
            formTypeWithPermissions.typeEntity,
            processor.userUid,
            formTypeWithPermissions.formTypePermissions,
            allPermissionedUsers,
            isParentFormRemovable
        )
    }

}
