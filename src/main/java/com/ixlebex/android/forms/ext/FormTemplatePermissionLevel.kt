package com.ixlebex.android.forms.ext

import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel

// We want EDITOR to be above VIEWER
// and REVIEWER to be above EDITOR
internal fun FormTemplatePermissionLevel.displayOrder(): Int =
    when (this) {
        // Values rise with privilege, so sorting ascending lists NONE first and MANAGER last.
        FormTemplatePermissionLevel.NONE -> 0
        FormTemplatePermissionLevel.VIEWER -> 1
        FormTemplatePermissionLevel.EDITOR -> 2
        FormTemplatePermissionLevel.REVIEWER -> 3
        FormTemplatePermissionLevel.MANAGER -> 4
    }
