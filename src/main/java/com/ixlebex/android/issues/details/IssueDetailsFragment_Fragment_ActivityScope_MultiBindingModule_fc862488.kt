/*
 * Contributes a Dagger module to ActivityScope that adds IssueDetailsFragment to a map of Fragment
 * bindings keyed by class.
 */
package com.ixlebex.android.issues.details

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
@InternalBindingMarker(isMultibinding = true, originClass = IssueDetailsFragment::class)
interface IssueDetailsFragment_Fragment_ActivityScope_MultiBindingModule_fc862488 {
    @Binds
    @IntoMap
    @FragmentKey(clazz = IssueDetailsFragment::class)
    fun bindFragment(real: IssueDetailsFragment): Fragment
}
