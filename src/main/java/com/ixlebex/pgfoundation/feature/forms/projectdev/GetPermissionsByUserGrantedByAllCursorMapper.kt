/*
 * Maps a three-column aggregate row from a SqlCursor to a type the caller chooses, decoding
 * templateUid and grantedByType through FormTemplatePermissionAdapter and reading the count as a
 * Long.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType

internal class GetPermissionsByUserGrantedByAllCursorMapper<T : Any>(private val mapper: (
	templateUid: FormTemplateUid,
	grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
	permissionCount_: Long
) -> T, private val queries: FormTemplatePermissionQueries) : (SqlCursor) -> T {
	/**
	 * The template uid takes index 0, which moves grantedByType to index 1 and the count to 2; a
	 * NULL in any column throws at its !!.
	 */
	override fun invoke(cursor: SqlCursor): T = mapper(
	    queries.FormTemplatePermissionAdapter.templateUidAdapter.decode(cursor.getString(0)!!),
	    queries.FormTemplatePermissionAdapter.grantedByTypeAdapter.decode(cursor.getString(1)!!),
	    cursor.getLong(2)!!
	)
}
