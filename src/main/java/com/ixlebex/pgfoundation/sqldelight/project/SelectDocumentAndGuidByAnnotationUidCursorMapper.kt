/*
 * Reads a 24-column cursor row, indices 0 through 23, and passes the values positionally to a
 * generic mapper. The first 23 columns are decoded in the same order and with the same adapters as
 * the other document cursor mappers. Column 23 is one more nullable string, passed on without
 * decoding.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * The mapper must accept 24 positional arguments. SelectByLineageUrnsOrUidsRowMapper and
 * SelectByParentFolderUidRowMapper each require exactly 23.
 */
internal class SelectDocumentAndGuidByAnnotationUidCursorMapper(
	private val mapper : FunctionN<*>,
	private val queries : DocumentCompositeQueries
) : (SqlCursor) -> Any? {
	/**
	 * Non-null columns read with !! throw NullPointerException on NULL. Adapters on nullable
	 * columns 2 and 22 run only for present values, and column 23 is passed as null when the
	 * database holds NULL.
	 */
	override fun invoke(cursor : SqlCursor) : Any? = mapper(
    	queries.DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
    	queries.DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!),
    	cursor.getString(2)?.let { queries.DocumentAdapter.latestBubbleUrnAdapter.decode(it) },
	  	cursor.getString(3)!!,
	  	cursor.getString(4)!!,
	  	cursor.getString(5)!!,
	  	cursor.getString(6)!!,
	  	cursor.getLong(7)!!,
	  	cursor.getString(8),
    	queries.DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!),
	  	cursor.getLong(10)!!,
	  	cursor.getLong(11),
    	queries.DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!),
    	queries.DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!),
	  	cursor.getString(14)!!,
	  	cursor.getString(15)!!,
    	queries.DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!),
	  	cursor.getString(17)!!,
	  	cursor.getString(18)!!,
    	queries.DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!),
	  	cursor.getString(20),
	  	cursor.getString(21),
    	cursor.getString(22)?.let { queries.BinaryDataAdapter.typeAdapter.decode(it) },
	  	cursor.getString(23),
	)
}
