/*
 * Returns the fragment given at construction on every call, as a no-argument producer.
 */
package com.ixlebex.android.lmv.ui

import androidx.fragment.app.Fragment

internal class ViewModelFragmentProviderD(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
