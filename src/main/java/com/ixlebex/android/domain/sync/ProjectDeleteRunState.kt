package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.di.ApplicationScope

/**
 * Reads false until a value has been set.
 */
@ApplicationScope
class ProjectDeleteRunState : BaseGlobalState<Boolean>() {
    override val defaultValue: Boolean
        get() = false
}
