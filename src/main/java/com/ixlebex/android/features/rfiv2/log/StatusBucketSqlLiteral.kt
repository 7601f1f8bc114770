/*
 * Quotes a status bucket's string form as a SQL literal, so bucket X becomes 'X'.
 */
package com.ixlebex.android.features.rfiv2.log

import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket

private object StatusBucketSqlLiteral : (RfiV2StatusBucket) -> CharSequence {

	override fun invoke(it: RfiV2StatusBucket) = "'$it'"
}
