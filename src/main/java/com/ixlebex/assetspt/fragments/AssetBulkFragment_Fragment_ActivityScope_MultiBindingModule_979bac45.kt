/*
 * Adds AssetBulkFragment to the activity-scoped map of Fragment values, keyed by its class, so
 * code that resolves fragments by class through that map can get it from Dagger.
 */
package com.ixlebex.assetspt.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@ContributesTo(scope = ActivityScope::class)
@Module
@InternalBindingMarker(isMultibinding = true, originClass = AssetBulkFragment::class)
public interface AssetBulkFragment_Fragment_ActivityScope_MultiBindingModule_979bac45 {
    /**
     * Binds only aliases the fragment's own binding and adds no construction step of its own.
     */
    @FragmentKey(clazz = AssetBulkFragment::class)
    @Binds
    @IntoMap
    public fun bindFragment(real: AssetBulkFragment): Fragment
}
