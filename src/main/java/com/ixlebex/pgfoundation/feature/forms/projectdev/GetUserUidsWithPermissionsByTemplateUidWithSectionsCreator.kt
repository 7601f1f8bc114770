/*
 * Singleton function that packs a user uid and a permission grant time into a
 * GetUserUidsWithPermissionsByTemplateUidWithSections, with the (UserUid, Long) signature the
 * WithSections mapper expects.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.UserUid

internal object GetUserUidsWithPermissionsByTemplateUidWithSectionsCreator :
    (UserUid, Long) -> GetUserUidsWithPermissionsByTemplateUidWithSections {
    override fun invoke(
        userUid: UserUid,
        permissionGrantedTime: Long
    ): GetUserUidsWithPermissionsByTemplateUidWithSections {
        return GetUserUidsWithPermissionsByTemplateUidWithSections(userUid, permissionGrantedTime)
    }
}
