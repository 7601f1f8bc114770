/*
 * Supplies the fragment it was built with, returning the same instance on every call.
 */
package com.ixlebex.android.core.filters

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
