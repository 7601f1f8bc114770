/*
 * SQLDelight column adapter for FormTemplateUid. Encode writes uidString, and decode wraps the
 * stored string unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FormTemplateUidAdapter : ColumnAdapter<FormTemplateUid, String> {
    override fun decode(databaseValue: String): FormTemplateUid {
        return FormTemplateUid(databaseValue)
    }

    override fun encode(value: FormTemplateUid): String {
        return value.uidString
    }

}
