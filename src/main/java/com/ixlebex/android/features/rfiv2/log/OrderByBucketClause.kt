package com.ixlebex.android.features.rfiv2.log

import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket

// Builds one CASE branch that orders rows by the bucket's ordinal
private class OrderByBucketClause(private val sortType: RfiV2LogViewModel.RfiV2LogSortType) : (RfiV2StatusBucket) -> CharSequence {

	/**
	 * Trailing space keeps joined branches apart. Sort position follows the enum's declaration
	 * order.
	 */
	override fun invoke(bucket: RfiV2StatusBucket) = "WHEN ${sortType.sql} = '${bucket.name}' THEN ${bucket.ordinal} "
}
