/*
 * Wraps a fixed fragment as a producer returning that same instance on every call.
 */
package com.ixlebex.android.ggrfi.log

import androidx.fragment.app.Fragment

public class ViewModelFragmentProducer(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
