package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment

/** Supplies the [fragment] itself as the default owner for its view models. */
class FragmentSupplier (
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call; nothing is created here.
     */
    override fun invoke(): Fragment =
        fragment
}
