/*
 * Single entry point for flag checks in a project scope, picking the evaluator by the type of flag
 * passed. Each overload hands its flag to the matching injected evaluator and returns that answer
 * unchanged, adding no logic of its own.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlag
import javax.inject.Inject

@ProjectScope
class Flags @Inject constructor(
    private val localFlags: LocalFlags,
    private val userFlags: UserFlags,
    private val projectFlags: ProjectFlags
) {

    fun isEnabled(flag: LocalFlag): Boolean {
        return localFlags.isEnabled(flag)
    }

    /**
     * UserFeatureFlag comes from the foundation package rather than the local flags package, but
     * it is resolved the same way through its own evaluator.
     */
    fun isEnabled(flag: UserFeatureFlag): Boolean {
        return userFlags.isEnabled(flag)
    }

    fun isEnabled(flag: ProjectFlag): Boolean {
        return projectFlags.isEnabled(flag)
    }
}
