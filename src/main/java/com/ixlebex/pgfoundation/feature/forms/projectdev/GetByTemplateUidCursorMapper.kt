/*
 * Reads one SqlCursor row into a type the caller chooses: it takes four columns by position,
 * decodes two through the permission adapters and passes all four to the supplied mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType

internal class GetByTemplateUidCursorMapper<T : Any>(private val mapper: (
	templateUid: FormTemplateUid,
	grantedByUid: String,
	grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
	timestamp: Long
) -> T, private val queries: FormTemplatePermissionQueries) : (SqlCursor) -> T {
	/**
	 * Indexes 0 to 3 must follow the query's column order, and a NULL in any column throws at its
	 * !!.
	 */
	override fun invoke(cursor: SqlCursor): T = mapper(
	    queries.FormTemplatePermissionAdapter.templateUidAdapter.decode(cursor.getString(0)!!),
	    cursor.getString(1)!!,
	    queries.FormTemplatePermissionAdapter.grantedByTypeAdapter.decode(cursor.getString(2)!!),
	    cursor.getLong(3)!!
	)
}
