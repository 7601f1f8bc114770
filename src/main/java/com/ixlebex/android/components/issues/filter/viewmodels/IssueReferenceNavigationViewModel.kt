/*
 * Supplies a ViewModel that meets BaseLogDetailsFragment.NavigationViewModel but gives
 * deselectLogItem an empty body, so deselection requests have no effect.
 */
package com.ixlebex.android.components.issues.filter.viewmodels

import androidx.lifecycle.ViewModel

import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment

/**
 * No-op [BaseLogDetailsFragment.NavigationViewModel] implementation.
 */
class IssueReferenceNavigationViewModel : ViewModel(), BaseLogDetailsFragment.NavigationViewModel {
    override fun deselectLogItem() {}
}
