/*
 * Supplies SystemDetailsUpdater instances for dependency injection. get resolves the description
 * provider on every call and builds a fresh updater through newInstance, while create only wraps
 * the provider without resolving it.
 */
package com.ixlebex.systems.viewmodel.details

import com.ixlebex.android.domain.assets.localization.SystemsPushDescriptionProvider
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SystemDetailsUpdater_Factory(
        private val pushDescriptionProvider: Provider<SystemsPushDescriptionProvider>,
) : Factory<SystemDetailsUpdater> {
    override fun get(): SystemDetailsUpdater {
        return newInstance(pushDescriptionProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(pushDescriptionProvider: Provider<SystemsPushDescriptionProvider>) = SystemDetailsUpdater_Factory(pushDescriptionProvider)

        @JvmStatic
        fun newInstance(pushDescriptionProvider: SystemsPushDescriptionProvider) = SystemDetailsUpdater(pushDescriptionProvider)
    }
}
