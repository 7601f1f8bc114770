/*
 * ViewModel meeting BaseLogDetailsFragment.NavigationViewModel, where deselecting a log item does
 * nothing and returns Unit.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import androidx.lifecycle.ViewModel
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment

class FormsHomeScreenNavigationViewModel : ViewModel(), BaseLogDetailsFragment.NavigationViewModel {
  override fun deselectLogItem() = Unit
}
