/*
 * Builds a SQL string literal by doubling each quote, so a'b becomes 'a''b'.
 */
package com.ixlebex.android.features.rfiv2.log

internal object UserIdSqlLiteral : (String) -> CharSequence {

	override fun invoke(userId: String) = "'${userId.replace("'", "''")}'"
}
