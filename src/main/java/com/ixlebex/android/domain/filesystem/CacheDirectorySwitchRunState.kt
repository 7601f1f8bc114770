package com.ixlebex.android.domain.filesystem

import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.sync.BaseGlobalState

@ApplicationScope
class CacheDirectorySwitchRunState : BaseGlobalState<Boolean>() {
    /**
     * An unset state reads as false.
     */
    public override val defaultValue: Boolean
        get() = false
}
