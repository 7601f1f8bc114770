/*
 * Returns the held fragment itself, acting as the owner producer so view models are scoped to this
 * fragment.
 */
package com.ixlebex.assets.elephant

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class `AssetsDrawerProvider$special$$inlined$viewModels$default$5`(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment
    }

}
