/*
 * Builds ReferencesFragmentV2 for Dagger from five providers: project uid, section dependencies,
 * project flags, user flags and project mode. get resolves every provider on each call and passes
 * the values to newInstance, which calls the constructor. create only wraps the providers, so
 * nothing is resolved until get runs. The JvmStatic companion methods keep the entry points static
 * for Java callers.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider

class ReferencesFragmentV2_Factory(
    private val projectUid: Provider<ProjectUid>,
    private val dependencies: Provider<ReferenceSectionsDependencies>,
    private val projectFlag: Provider<ProjectFlags>,
    private val userFlags: Provider<UserFlags>,
    private val projectMode: Provider<ProjectMode>,
) : Factory<ReferencesFragmentV2> {

    override fun get(): ReferencesFragmentV2 {
        // A fresh fragment is returned on each call, and each provider's own scoping decides
        // whether its argument is shared between calls.
        return newInstance(projectUid.get(), dependencies.get(), projectFlag.get(), userFlags.get(), projectMode.get())
    }

    companion object {
        @JvmStatic
        fun create(
            projectUid: Provider<ProjectUid>,
            dependencies: Provider<ReferenceSectionsDependencies>,
            projectFlag: Provider<ProjectFlags>,
            userFlags: Provider<UserFlags>,
            projectMode: Provider<ProjectMode>,
        ): ReferencesFragmentV2_Factory {
            return ReferencesFragmentV2_Factory(projectUid, dependencies, projectFlag, userFlags, projectMode)
        }

        @JvmStatic
        fun newInstance(
            projectUid: ProjectUid,
            dependencies: ReferenceSectionsDependencies,
            projectFlag: ProjectFlags,
            userFlags: UserFlags,
            projectMode: ProjectMode,
        ): ReferencesFragmentV2 {
            // Takes already resolved values, so it can build the fragment without any providers.
            return ReferencesFragmentV2(projectUid, dependencies, projectFlag, userFlags, projectMode)
        }
    }
}
