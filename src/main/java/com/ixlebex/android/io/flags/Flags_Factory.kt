/*
 * Dagger factory for Flags. create wraps the three providers. Each get call draws one instance
 * from each provider and passes them to newInstance, which calls the constructor directly. The
 * factory keeps no built instance, so every get call returns a new Flags.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "UNCHECKED",
    "RAWTYPES",
    "KotlinInternal",
    "KotlinInternalInJava"
)
class Flags_Factory(
    private val localFlags: Provider<LocalFlags>,
    private val userFlags: Provider<UserFlags>,
    private val projectFlags: Provider<ProjectFlags>
) : Factory<Flags> {
    /**
     * The providers are read on every call, so whether the dependencies are shared or new depends
     * on how each provider is scoped.
     */
    override fun get(): Flags = newInstance(localFlags.get(), userFlags.get(), projectFlags.get())

    companion object {
        @JvmStatic
        fun create(
            localFlags: Provider<LocalFlags>,
            userFlags: Provider<UserFlags>,
            projectFlags: Provider<ProjectFlags>
        ): Flags_Factory = Flags_Factory(localFlags, userFlags, projectFlags)

        @JvmStatic
        fun newInstance(
            localFlags: LocalFlags,
            userFlags: UserFlags,
            projectFlags: ProjectFlags
        ): Flags = Flags(localFlags, userFlags, projectFlags)
    }
}
