/*
 * Same quoting as UserIdSqlLiteral but file-private: each ' is doubled inside the outer quotes.
 */
package com.ixlebex.android.features.rfiv2.log

private object UserIdSqlLiteralFormatter : (String) -> CharSequence {

	override fun invoke(userId: String) = "'${userId.replace("'", "''")}'"
}
