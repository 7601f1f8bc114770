/*
 * Base fragment for screens driven by FiltersNavigationViewModel events; subclasses handle
 * destination events and back presses.
 */
package com.ixlebex.android.core.logdetails

import androidx.annotation.ContentView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class NavigatableFragment : Fragment {
	constructor() : super()
	@ContentView
	constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

	abstract fun onNavigationEvent(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo)
	/**
	 * Returns whether the fragment handled the back press.
	 */
	abstract fun onBack(): Boolean

}
