/*
 * Maps a SqlCursor row of five company columns to a type the caller chooses, decoding uid and
 * memberGroupId through CompanyAdapter before calling the supplied mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid

internal class GetFormCompaniesCursorMapper<T : Any>(private val mapper: (
	uid: CompanyUid,
	name: String,
	memberGroupId: OxygenUid?,
	description: String?,
	timestamp: Long
) -> T, private val queries: FormTemplatePermissionQueries) : (SqlCursor) -> T {
	override fun invoke(cursor: SqlCursor): T = mapper(
	    queries.CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
	    cursor.getString(1)!!,
	    cursor.getString(2)?.let { queries.CompanyAdapter.memberGroupIdAdapter.decode(it) },
	    cursor.getString(3),
	    cursor.getLong(4)!!
	)
}
