/*
 * Registers AssetsMasterDetailFragment in the activity-scoped multibound map of Fragment, keyed by
 * its class, so code holding that map can obtain the fragment by class. Anvil merges this module
 * into ActivityScope components.
 */
package com.ixlebex.assets.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AssetsMasterDetailFragment::class)
interface AssetsMasterDetailFragment_Fragment_ActivityScope_MultiBindingModule_06428522 {
    @Binds
    @IntoMap
    @FragmentKey(AssetsMasterDetailFragment::class)
    public fun bindFragment(real: AssetsMasterDetailFragment): Fragment
}
