package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel

/**
 * Model used to display a user together with their form template permission level.
 */
data class UserDisplayModel(
    val displayName: String,
    val permissionLevel: FormTemplatePermissionLevel,
    val imageUrl: String? = null,
    val companyName: String? = null,
    val isCurrentUser: Boolean = false
)
