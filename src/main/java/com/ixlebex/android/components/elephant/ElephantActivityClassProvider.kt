package com.ixlebex.android.components.elephant

import androidx.fragment.app.FragmentActivity

/**
 * Provides the Elephant activity class. The [elephantActivityClass] is equivalent to calling
 * "ElephantActivity.class" in traditional java code.
 */
interface ElephantActivityClassProvider {
    /**
     * Returns the class itself, not an instance, and it must be a FragmentActivity subclass.
     */
    val elephantActivityClass: Class<out FragmentActivity>
}
