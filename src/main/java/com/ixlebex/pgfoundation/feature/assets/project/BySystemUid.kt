/*
 * Holds one asset system's identifier and name, with a nullable description, category id and
 * status id; equality compares all five fields.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.AssetSystemUid

data class BySystemUid (
	val uid: AssetSystemUid,
	val name: String,
	val description: String?,
	val categoryId: AssetSystemCategoryUid?,
	val statusId: AssetStatusUid?
)
