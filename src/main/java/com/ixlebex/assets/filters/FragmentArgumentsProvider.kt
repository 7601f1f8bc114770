/*
 * Returns the given fragment's arguments Bundle on each call, and throws IllegalStateException
 * when the fragment has no arguments.
 */
package com.ixlebex.assets.filters

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
