/*
 * Maps a SqlCursor row of four role columns to a type the caller chooses, decoding uid and
 * memberGroupId through RoleAdapter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid

internal class GetFormRolesCursorMapper<T : Any>(private val mapper: (
	uid: RoleUid,
	name: String,
	memberGroupId: OxygenUid?,
	timestamp: Long
) -> T, private val queries: FormTemplatePermissionQueries) : (SqlCursor) -> T {
	override fun invoke(cursor: SqlCursor): T = mapper(
	    queries.RoleAdapter.uidAdapter.decode(cursor.getString(0)!!),
	    cursor.getString(1)!!,
	    cursor.getString(2)?.let { queries.RoleAdapter.memberGroupIdAdapter.decode(it) },
	    cursor.getLong(3)!!
	)
}
