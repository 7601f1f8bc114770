/*
 * Puts IssueCustomFieldSelectorFragment into the ActivityScope map of Fragments, keyed by its
 * class through FragmentKey. Anvil merges this module into the ActivityScope component, so a
 * lookup by that class yields the injected fragment.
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
@InternalBindingMarker(
    isMultibinding = true,
    originClass = IssueCustomFieldSelectorFragment::class,
)
public interface IssueCustomFieldSelectorFragment_Fragment_ActivityScope_MultiBindingModule_f11e772a {
  /**
   * Needs no body, because Dagger fills the Fragment entry with whatever binding provides
   * IssueCustomFieldSelectorFragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(IssueCustomFieldSelectorFragment::class)
  public fun bindFragment(real: IssueCustomFieldSelectorFragment): Fragment
}
