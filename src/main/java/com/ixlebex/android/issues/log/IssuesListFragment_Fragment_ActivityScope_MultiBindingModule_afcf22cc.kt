/*
 * Dagger module contributed to ActivityScope that adds IssuesListFragment to the map of Fragment
 * bindings under its FragmentKey, so fragments looked up by class can be built with injection.
 */
package com.ixlebex.android.issues.log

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
@InternalBindingMarker(isMultibinding = true, originClass = IssuesListFragment::class)
public interface IssuesListFragment_Fragment_ActivityScope_MultiBindingModule_afcf22cc {
  /**
   * Binds creates no instance itself; it reuses the IssuesListFragment binding typed as Fragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(IssuesListFragment::class)
  public fun bindFragment(real: IssuesListFragment): Fragment
}
