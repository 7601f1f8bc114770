/*
 * Dagger module contributed to the ActivityScope component that adds IssueAssignedToFilterFragment
 * to a map of Fragment bindings keyed by its class, so code holding that map can find the fragment
 * by class.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(originClass =
    IssueAssignedToFilterFragment::class, isMultibinding = true)
public interface IssueAssignedToFilterFragment_Fragment_ActivityScope_MultiBindingModule_2191b26e {
  @Binds
  @IntoMap
  @FragmentKey(IssueAssignedToFilterFragment::class)
  public fun bindFragment(real: IssueAssignedToFilterFragment): Fragment
}
