/*
 * Supplies the project feature flags store from the object repository, taken from the held context
 * or from weakThis depending on a build flag.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference

internal class BrdDependenciesFeatureFlagsStoreProvider(private val projectContext: ProjectContext,
                                               private val weakThis: WeakReference<ProjectContext>)
                                               : Function0<ProjectFeatureFlagsStore> {
    override fun invoke(): ProjectFeatureFlagsStore {
        // The build flag is checked again on every call, so the source can change from one call to
        // the next.
        return if (projectContext.appBuildFlags.isEnabled(BuildFlag.PROJECT_CONTEXT_WEAK_REFERENCE_REMOVED)) {
            projectContext.objectRepository.projectFeatureFlagsStore
        } else {
            // Throws NullPointerException when weakThis.get() returns null.
            weakThis.get()!!.objectRepository.projectFeatureFlagsStore
        }
    }
}
