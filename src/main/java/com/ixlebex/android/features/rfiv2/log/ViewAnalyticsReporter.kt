/*
 * Passes each list of RfiV2WithStatus rows to the view model's fireViewAnalytics, so that call can
 * be supplied wherever a consumer of that list is expected.
 */
package com.ixlebex.android.features.rfiv2.log

import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao

private class ViewAnalyticsReporter(private val viewModel: RfiV2LogViewModel) : (List<RfiV2WithStatusDao.RfiV2WithStatus>) -> Unit {

	override fun invoke(statuses: List<RfiV2WithStatusDao.RfiV2WithStatus>) = viewModel.fireViewAnalytics(statuses)
}
