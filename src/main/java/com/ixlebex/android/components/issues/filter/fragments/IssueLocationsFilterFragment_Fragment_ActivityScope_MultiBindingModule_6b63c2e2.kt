/*
 * Adds IssueLocationsFilterFragment to the ActivityScope graph as an entry in a map of Fragment
 * bindings, keyed by its class through FragmentKey.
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
@InternalBindingMarker(
  isMultibinding = true,
  originClass = IssueLocationsFilterFragment::class
)
@ContributesTo(
  scope = ActivityScope::class
)
public interface IssueLocationsFilterFragment_Fragment_ActivityScope_MultiBindingModule_6b63c2e2 {
  @Binds
  @IntoMap
  @FragmentKey(IssueLocationsFilterFragment::class)
  public fun bindFragment(real: IssueLocationsFilterFragment): Fragment
}
