/*
 * Expands one template user into one display entry per permission level taken from the template
 * permissions, and repeats the name, image and company in each entry.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormTemplateUserModel

fun FormTemplateUserModel.toUserDisplayModels(currentUserAutodeskId: OxygenUid? = null): List<UserDisplayModel> =
    mutableListOf<UserDisplayModel>().apply {
        // An empty permission-level list gives an empty result. With the default null id,
        // isCurrentUser is true only for a user whose autodeskId is also null.
        formTemplatePermissions.toPermissionLevels()
            .forEach { permissionLevel ->
                add(
                    UserDisplayModel(
                        displayName = name.orEmpty(),
                        permissionLevel = permissionLevel,
                        imageUrl = imageUrl,
                        companyName = companyName,
                        isCurrentUser = autodeskId == currentUserAutodeskId
                    )
                )
            }
    }
