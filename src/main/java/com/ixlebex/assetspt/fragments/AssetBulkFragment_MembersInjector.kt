/*
 * Sets AssetBulkFragment's events field once the fragment exists. injectMembers reads the provider
 * and passes the value to injectEvents. The factory also calls injectEvents directly after
 * construction. create only wraps the provider.
 */
package com.ixlebex.assetspt.fragments

import com.ixlebex.android.components.assets.tracking.AssetBulkEvents
import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector
import javax.inject.Provider

@Suppress(
    "KotlinUnnecessaryFullyQualifiedName",
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
    "KotlinRedundantDiagnosticSuppress"
)
public class AssetBulkFragment_MembersInjector(
    private val events: Provider<*>
) : MembersInjector<AssetBulkFragment> {
    override fun injectMembers(instance: AssetBulkFragment) {
        injectEvents(instance, events.`get`() as AssetBulkEvents)
    }

    public companion object {
        @JvmStatic
        public fun create(events: Provider<*>): MembersInjector<AssetBulkFragment> =
                AssetBulkFragment_MembersInjector(events)

        /**
         * The annotation names the field this method writes, so it must match the events property
         * on AssetBulkFragment.
         */
        @InjectedFieldSignature("com.ixlebex.assetspt.fragments.AssetBulkFragment.events")
        @JvmStatic
        public fun injectEvents(instance: AssetBulkFragment, events: AssetBulkEvents) {
            // This is a plain assignment, so a second call replaces the earlier value.
            instance.events = events
        }
    }
}
