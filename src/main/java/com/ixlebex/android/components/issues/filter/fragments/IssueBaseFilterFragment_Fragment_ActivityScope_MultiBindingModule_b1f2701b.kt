/*
 * Adds IssueBaseFilterFragment to the activity-scoped map of Fragment bindings, keyed by its
 * class, so a lookup by that class yields an injected instance.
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
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = IssueBaseFilterFragment::class)
interface IssueBaseFilterFragment_Fragment_ActivityScope_MultiBindingModule_b1f2701b {
  @Binds
  @IntoMap
  @FragmentKey(IssueBaseFilterFragment::class)
  public fun bindFragment(real: IssueBaseFilterFragment): Fragment
}
