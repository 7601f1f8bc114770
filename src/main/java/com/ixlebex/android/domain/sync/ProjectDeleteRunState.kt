/*
 * Holds one application-wide Boolean flag through BaseGlobalState, with false as its default
 * value.
 */
package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.di.ApplicationScope
import javax.inject.Inject

@ApplicationScope
class ProjectDeleteRunState @Inject constructor() : BaseGlobalState<Boolean>() {
    override val defaultValue: Boolean
        get() = false
}
