/*
 * Maps a seven-column user row from a SqlCursor to a type the caller chooses, reading and decoding
 * each column the same way GetFormUsersCursorMapper does.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid

internal class GetFormUsersWithSectionsCursorMapper<T : Any>(private val mapper: (
	uid: UserUid,
	firstName: String?,
	autodeskId: OxygenUid,
	lastName: String?,
	userCompanyId: CompanyUid?,
	internalEmail: String?,
	timestamp: Long
) -> T, private val queries: FormTemplatePermissionQueries) : (SqlCursor) -> T {
	/**
	 * Columns 1, 3 and 5 are read as raw nullable strings, columns 0, 2 and 6 throw at their !!
	 * when NULL, and a NULL column 4 gives a null company id.
	 */
	override fun invoke(cursor: SqlCursor): T = mapper(
	    queries.UserAdapter.uidAdapter.decode(cursor.getString(0)!!),
	    cursor.getString(1),
	    queries.UserAdapter.autodeskIdAdapter.decode(cursor.getString(2)!!),
	    cursor.getString(3),
	    cursor.getString(4)?.let { queries.CompanyAdapter.uidAdapter.decode(it) },
	    cursor.getString(5),
	    cursor.getLong(6)!!
	)
}
