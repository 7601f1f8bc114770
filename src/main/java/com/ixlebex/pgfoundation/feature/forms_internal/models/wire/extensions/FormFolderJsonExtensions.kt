/*
 * Converts a folder wire model into the domain folder type.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions

import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFolder
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormFolderJson

/**
 * The parent uid is the final entry of path, or null when path is null.
 */
internal fun FormFolderJson.toFormFolder() = FormFolder(
        uid = uid,
        parentUid = path?.last(),
        name = name,
        createdAt = createdAt,
        userCreatedAt = userCreatedAt,
        updatedAt = updatedAt,
        createdBy = createdBy,
        updatedBy = updatedBy
)
