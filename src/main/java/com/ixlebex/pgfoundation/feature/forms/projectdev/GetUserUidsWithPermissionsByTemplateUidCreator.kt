/*
 * Singleton function that wraps a user uid and a grant time into a
 * GetUserUidsWithPermissionsByTemplateUid; its (UserUid, Long) signature matches the mapper that
 * GetUserUidsWithPermissionsByTemplateUidMapper takes.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.UserUid

internal object GetUserUidsWithPermissionsByTemplateUidCreator : (UserUid, Long) -> GetUserUidsWithPermissionsByTemplateUid {
    override fun invoke(userUid: UserUid, permissionGrantedTime: Long): GetUserUidsWithPermissionsByTemplateUid {
        return GetUserUidsWithPermissionsByTemplateUid(userUid, permissionGrantedTime)
    }

}
