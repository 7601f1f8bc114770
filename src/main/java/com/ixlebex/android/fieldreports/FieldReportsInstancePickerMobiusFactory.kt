/*
 * Supplies the picker view model to ViewModelProvider, passing every instance it creates the same
 * entry list and analytics.
 */
package com.ixlebex.android.fieldreports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.fieldreports.epoxy.SelectedInstanceWithFormattedUpdater

class FieldReportsInstancePickerMobiusFactory(
    private val selectedInstancesWithFormattedUpdaters: List<SelectedInstanceWithFormattedUpdater>,
    private val analytics: FieldReportAnalytics
) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is ignored. Each call builds a new picker and casts it unchecked to
     * T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FieldReportsInstancePickerMobius(
        selectedInstancesWithFormattedUpdaters,
        analytics
    ) as T
}
