/*
 * Supplies the feature flags store from the project's object repository for the push queue, taken
 * from the held context when weakRefsRemoved is true and through weakThis otherwise.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference

internal class PushQueueFeatureFlagsStoreProvider(private val weakRefsRemoved: Boolean,
                                                  private val projectContext: ProjectContext,
                                                  private val weakThis: WeakReference<ProjectContext>)
                                                   : Function0<ProjectFeatureFlagsStore> {
    override fun invoke(): ProjectFeatureFlagsStore {
        return if (weakRefsRemoved) {
            projectContext.objectRepository.projectFeatureFlagsStore
        } else {
            // Throws NullPointerException when weakThis.get() returns null.
            weakThis.get()!!.objectRepository.projectFeatureFlagsStore
        }
    }
}
