/*
 * Holds a Boolean global state with one instance per environment scope, whose default value is
 * false.
 */
package com.ixlebex.android.domain.maintenance

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.sync.BaseGlobalState
import javax.inject.Inject

@EnvironmentScope
class MaintenanceModeRunState @Inject constructor() : BaseGlobalState<Boolean>() {
    override val defaultValue: Boolean
        get() = false
}
