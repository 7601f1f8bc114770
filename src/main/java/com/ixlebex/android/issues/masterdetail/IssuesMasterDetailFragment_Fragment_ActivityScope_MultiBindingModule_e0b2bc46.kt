/*
 * Puts IssuesMasterDetailFragment into a map of Fragment bindings keyed by its class. Code in
 * activity scope that looks up a fragment by class then gets the instance Dagger builds.
 */
package com.ixlebex.android.issues.masterdetail

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Contributes [IssuesMasterDetailFragment] to the activity-scoped fragment multibinding.
 */
@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = IssuesMasterDetailFragment::class)
interface IssuesMasterDetailFragment_Fragment_ActivityScope_MultiBindingModule_e0b2bc46 {
    @Binds
    @IntoMap
    @FragmentKey(clazz = IssuesMasterDetailFragment::class)
    fun bindFragment(real: IssuesMasterDetailFragment): Fragment
}
