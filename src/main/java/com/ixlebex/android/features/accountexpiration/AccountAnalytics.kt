/*
 * Logs account upgrade started, completed and failed events, each tagged with a ProductType
 * derived from a product id string. The start event takes the id directly, while the other two
 * read it from the product's details.
 */
package com.ixlebex.android.features.accountexpiration

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.ProductType
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem

/**
 * Analytics events for paid accounts expiring.
 */
class AccountAnalytics(
	private val analytics: RemoteAnalyticsDatasource
) {
	
	fun accountUpgradeStarted(product: String) {
		analytics.logAnalyticsEvent(
			AnalyticsEvents.AccountUpgrade(getProductType(product))
		)
	}
	
	fun accountUpgradeSucceeded(product: ProductDetailItem) {
		analytics.logAnalyticsEvent(
			AnalyticsEvents.AccountUpgradeComplete(getProductType(product.details.productId))
		)
	}
	
	fun accountUpgradeFailed(product: ProductDetailItem) {
		analytics.logAnalyticsEvent(
			AnalyticsEvents.AccountUpgradeFail(getProductType(product.details.productId))
		)
	}
	
	private fun getProductType(product: String): ProductType {
		// Matching is exact and case-sensitive, so any id not listed here, such as "BLD550", is
		// reported as UNKNOWN instead of failing.
		return when (product) {
			"bld550" -> ProductType.BLD550
			"bldunlt" -> ProductType.BLDUNLT
			"bld5k" -> ProductType.BLD5K
			"crane_31" -> ProductType.CRANE_31
			"dozer_31" -> ProductType.DOZER_31
			"nailgun_31" -> ProductType.NAILGUN_31
			else -> ProductType.UNKNOWN
		}
	}
}
