/*
 * Binds six parameters by repeating the pair of encoded current user uid and encoded form uid
 * three times. User slots are 0, 2 and 4; form slots are 1, 3 and 5.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetByFormUidWithAssigneeNameAndIsCurrentUserAssignedQueryExecuteBinder(
    private val query: FormsSectionQueries.GetByFormUidWithAssigneeNameAndIsCurrentUserAssignedQuery<*>,
    private val queries: FormsSectionQueries,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        // A null current user uid skips the user adapter and stays null, so null is bound in all
        // three user slots.
        val uid = query.currentUserUid
            ?.let { queries.UserAdapter.uidAdapter.encode(it) }
        val formUid = queries.FormSectionAdapter.form_uidAdapter.encode(query.formUid)
        // The statement takes the user/form pair three times.
        execute.bindString(0, uid)
        execute.bindString(1, formUid)
        execute.bindString(2, uid)
        execute.bindString(3, formUid)
        execute.bindString(4, uid)
        execute.bindString(5, formUid)
    }
}
