/*
 * Contributes a Dagger module to ActivityScope that binds IssueNumericV2FilterFragment as a
 * Fragment into a map keyed by its class, placing it beside the non-V2 fragment under a separate
 * key.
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
  originClass = IssueNumericV2FilterFragment::class,
  isMultibinding = true
)
public interface IssueNumericV2FilterFragment_Fragment_ActivityScope_MultiBindingModule_1e5f3183 {
  /**
   * The key must be unique within the map, because a duplicate class key fails the Dagger graph.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = IssueNumericV2FilterFragment::class)
  public fun bindFragment(real: IssueNumericV2FilterFragment): Fragment
}
