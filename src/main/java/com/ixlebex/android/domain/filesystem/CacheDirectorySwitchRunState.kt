/*
 * Boolean global state built by an injectable no-argument constructor and marked with the
 * application scope, so injections within that scope can share one flag.
 */
package com.ixlebex.android.domain.filesystem

import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.sync.BaseGlobalState
import javax.inject.Inject

@ApplicationScope
class CacheDirectorySwitchRunState @Inject constructor() : BaseGlobalState<Boolean>() {
    /**
     * An unset state reads as false.
     */
    public override val defaultValue: Boolean
        get() = false
}
