package com.ixlebex.pgfoundation.feature.forms.projectdev

internal object FormTemplatePermissionUpsert : ((String) -> Unit) -> Unit {
    // Reports the table touched by the upsert.
    override fun invoke(emit: (String) -> Unit) {
        // Emits exactly one name per call and does nothing else.
        emit("FormTemplatePermission")
    }
}
