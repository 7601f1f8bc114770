/*
 * Supplies the fragment's arguments bundle, throwing IllegalStateException instead of returning
 * null when none were set.
 */
package com.ixlebex.android.camera.ui.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
