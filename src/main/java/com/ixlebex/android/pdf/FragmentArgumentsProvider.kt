/*
 * Returns the fragment's argument bundle on demand and throws IllegalStateException when none was
 * set, so callers never get null.
 */
package com.ixlebex.android.pdf

import android.os.Bundle

import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
