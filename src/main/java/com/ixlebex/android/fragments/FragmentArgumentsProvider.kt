/*
 * Returns the fragment's arguments bundle, failing with an IllegalStateException that names the
 * fragment when no arguments were set.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException(
                "Fragment $fragment has null arguments"
            )
    }
}
