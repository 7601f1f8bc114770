/*
 * Meets the log-details navigation contract with a deselectLogItem that does nothing, so deselect
 * requests have no effect here.
 */
package com.ixlebex.specification.viewmodels

import androidx.lifecycle.ViewModel

import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment

class SpecificationNavigationViewModel : ViewModel(), BaseLogDetailsFragment.NavigationViewModel {

    override fun deselectLogItem() { }
}
