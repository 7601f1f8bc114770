/*
 * Identity function on a Boolean: returns the isShowingFilters flag unchanged.
 */
package com.ixlebex.android.fieldreports.home.formList

internal object FormListFragmentHandleFilterNavigation1 : Function1<Boolean, Boolean> {
    override fun invoke(isShowingFilters: Boolean): Boolean = isShowingFilters
}
