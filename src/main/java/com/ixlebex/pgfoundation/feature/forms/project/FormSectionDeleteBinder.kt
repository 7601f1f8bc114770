/*
 * Binds the parameters of a section delete statement. Each section uid is encoded through the
 * section uid adapter and bound at indexes 0 to size−1, in collection order, and the encoded form
 * uid is bound last.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid

private class FormSectionDeleteBinder(
    private val collection: Collection<FormSectionUid>,
    private val queries: FormsSectionQueries,
    private val formUid: FormUid,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        collection.forEachIndexed { index, it ->
            val uid = queries.FormSectionAdapter.uidAdapter.encode(it)
            execute.bindString(index, uid)
        }
        // The form uid goes in the slot right after the list, so three uids put it at index 3 and
        // an empty collection puts it at index 0.
        execute.bindString(collection.size, queries.FormSectionAdapter.form_uidAdapter.encode(formUid))
    }
}
