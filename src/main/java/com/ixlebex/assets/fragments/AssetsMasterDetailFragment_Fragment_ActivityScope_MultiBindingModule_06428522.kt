package com.ixlebex.assets.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Adds this fragment to the activity-scoped fragment map under its class, so it can be created by
 * class.
 */
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AssetsMasterDetailFragment::class)
interface AssetsMasterDetailFragment_Fragment_ActivityScope_MultiBindingModule_06428522 {
    @FragmentKey(AssetsMasterDetailFragment::class)
    public fun bindFragment(real: AssetsMasterDetailFragment): Fragment
}
