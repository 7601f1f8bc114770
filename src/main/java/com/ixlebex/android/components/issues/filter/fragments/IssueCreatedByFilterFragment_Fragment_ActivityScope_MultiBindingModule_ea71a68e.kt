/*
 * Adds IssueCreatedByFilterFragment to the ActivityScope Dagger map of Fragment, keyed by its
 * class, so a lookup by that class yields an instance built through its injected constructor.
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

@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  originClass = IssueCreatedByFilterFragment::class,
  isMultibinding = true
)
@Module
public interface IssueCreatedByFilterFragment_Fragment_ActivityScope_MultiBindingModule_ea71a68e {
  /**
   * Binds adds no construction logic of its own; the map entry's value is the fragment from its
   * Inject constructor, typed as Fragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = IssueCreatedByFilterFragment::class)
  public fun bindFragment(real: IssueCreatedByFilterFragment, ):
      Fragment
}
