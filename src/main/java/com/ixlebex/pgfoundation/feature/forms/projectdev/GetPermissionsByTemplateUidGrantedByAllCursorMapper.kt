/*
 * Maps a two-column aggregate row from a SqlCursor, a decoded grantedByType and a count, to a type
 * the caller chooses.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType

internal class GetPermissionsByTemplateUidGrantedByAllCursorMapper<T : Any>(private val mapper: (
	grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
	permissionCount_: Long
) -> T, private val queries: FormTemplatePermissionQueries) : (SqlCursor) -> T {
	override fun invoke(cursor: SqlCursor): T = mapper(
	    queries.FormTemplatePermissionAdapter.grantedByTypeAdapter.decode(cursor.getString(0)!!),
	    cursor.getLong(1)!!
	)
}
