package com.ixlebex.android.components

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixlebex.android.core.interfaces.OnActionBarIconClickHandler

abstract class ProjectActivityFragment : Fragment(), OnActionBarIconClickHandler {

	fun showDefaultMenu() {
		setActionbarDrawable(R.drawable.ic_menu_white_24dp)
	}

	fun showUpArrow() {
		// Resource 0 restores the theme's default up indicator.
		setActionbarDrawable(0)
	}

	private fun setActionbarDrawable(drawableRes: Int) {
		// Throws if not attached, or if the host is not an AppCompatActivity.
		val activity = requireActivity() as AppCompatActivity
		// Without an action bar, nothing changes.
		activity.supportActionBar?.let { actionBar ->
			actionBar.setHomeAsUpIndicator(drawableRes)
			actionBar.setDisplayHomeAsUpEnabled(true)
		}
	}

	/**
	 * Override this method to control the back button behavior on a per-fragment basis.
	 *
	 * When overriding this method for actual functionality, the returned value shall indicate
	 * whether or not the back request was handled by the Fragment.
	 *
	 * @return Boolean indicating whether or not the Fragment handled the back request or not.
	 */
	open fun onBackPressed() = false

}
