package com.ixlebex.android.fieldreports.home.browser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixlebex.android.fieldreports.home.browser.FormsBrowserFragment.Companion.ALL_FORMS
import com.ixlebex.android.fieldreports.home.browser.FormsBrowserFragment.Companion.AT_A_GLANCE
import com.ixlebex.android.fieldreports.home.browser.allForms.AllFormsFragment
import com.ixlebex.android.fieldreports.home.browser.glance.AtAGlanceFragment

/**
 * The two pages of the forms browser: "at a glance" and "all forms", in the tab order
 * FormsBrowserFragment labels. Pages are built through the fragment manager's factory, so their
 * injected constructors are used, as when the manager restores them.
 */
class FormsBrowserStateAdapter(
    lifecycle: Lifecycle,
    private val host: Fragment,
    private val fragmentManager: FragmentManager
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val pageClass = when (position) {
            AT_A_GLANCE -> AtAGlanceFragment::class.java
            ALL_FORMS -> AllFormsFragment::class.java
            else -> throw IllegalArgumentException("No forms browser page at $position")
        }
        return fragmentManager.fragmentFactory.instantiate(host.requireContext().classLoader, pageClass.name)
    }
}
