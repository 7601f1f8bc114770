/*
 * Injectable holder of the five dependencies that SheetIntentBuilder needs. Each builder() call
 * returns a new builder, so state set for one navigation never carries over into the next.
 */
package com.ixlebex.android.components.sheets

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Inject

/**
 * Factory for providing a SheetIntentBuilder.
 */

class SheetIntentBuilderFactory @Inject constructor(
    private val classProvider: SheetActivityClassProvider,
    private val projectMode: ProjectMode,
    private val projectUid: ProjectUid,
    private val userFlags: UserFlags,
    private val localFlags: LocalFlags
) {

    fun builder(): SheetIntentBuilder {
        return SheetIntentBuilder(classProvider, projectMode, projectUid, userFlags, localFlags)
    }

}
