/*
 * Puts IssueTextFilterFragment into the ActivityScope map of Fragment bindings under its class
 * key, so a lookup by that class returns this fragment.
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

/**
 * Multibinding contribution of [IssueTextFilterFragment] to the fragment map in [ActivityScope].
 */
@Module
@ContributesTo(
  scope = ActivityScope::class,
  replaces = [],
)
@InternalBindingMarker(isMultibinding = true, originClass = IssueTextFilterFragment::class)
public interface IssueTextFilterFragment_Fragment_ActivityScope_MultiBindingModule_72d204ba {
  @Binds
  @IntoMap
  @FragmentKey(IssueTextFilterFragment::class)
  public fun bindFragment(real: IssueTextFilterFragment): Fragment
}
