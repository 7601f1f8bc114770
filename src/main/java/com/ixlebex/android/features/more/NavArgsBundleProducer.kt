package com.ixlebex.android.features.more

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Function that exposes a [Fragment]'s arguments [Bundle] for lazy access.
 */
class NavArgsBundleProducer(
    private val fragment: Fragment
) : () -> Bundle {
    /**
     * Throws IllegalStateException if this is called while the fragment has no arguments bundle.
     */
    override fun invoke(): Bundle {
        // Load the fragment's arguments
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
