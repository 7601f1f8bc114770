/*
 * Builds AssetBulkFragment for Dagger. get passes the view model factory and the localization
 * helper from their providers to the constructor, then sets the events field through the members
 * injector before returning the fragment. create only wraps the three providers. newInstance only
 * calls the constructor and leaves events unset.
 */
package com.ixlebex.assetspt.fragments

import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.components.assets.tracking.AssetBulkEvents
import com.ixlebex.assetspt.mobius.bulk.AssetsBulkViewModel
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinUnnecessaryFullyQualifiedName",
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST"
)
/**
 * The providers are held untyped and cast on each get, so a provider of the wrong type fails with
 * ClassCastException at that call.
 */
public class AssetBulkFragment_Factory(
    private val bulkVMFactory: Provider<*>,
    private val assetsLocalizationHelper: Provider<*>,
    private val events: Provider<*>
) : Factory<AssetBulkFragment> {
    /**
     * Each call builds a new fragment and asks every provider for its value again.
     */
    override fun `get`(): AssetBulkFragment {
        val instance = newInstance(bulkVMFactory.`get`() as AssetsBulkViewModel.Factory,
                assetsLocalizationHelper.`get`() as AssetLocalizationHelper)
        // Field injection runs only after construction, so events cannot be used from the
        // constructor or init blocks.
        AssetBulkFragment_MembersInjector.injectEvents(instance, events.`get`() as AssetBulkEvents)
        return instance
    }

    public companion object {
        @JvmStatic
        public fun create(
            bulkVMFactory: Provider<*>,
            assetsLocalizationHelper: Provider<*>,
            events: Provider<*>
        ): AssetBulkFragment_Factory = AssetBulkFragment_Factory(bulkVMFactory,
                assetsLocalizationHelper, events)

        @JvmStatic
        public fun newInstance(bulkVMFactory: AssetsBulkViewModel.Factory,
            assetsLocalizationHelper: AssetLocalizationHelper): AssetBulkFragment =
                AssetBulkFragment(bulkVMFactory, assetsLocalizationHelper)
    }
}
