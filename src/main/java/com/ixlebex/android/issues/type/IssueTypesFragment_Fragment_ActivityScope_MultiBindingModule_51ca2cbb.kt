/*
 * Adds IssueTypesFragment to the ActivityScope map of Fragments, keyed by its class, so code that
 * looks fragments up by class can get an injected instance.
 */
package com.ixlebex.android.issues.type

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
    originClass = IssueTypesFragment::class
)
public interface IssueTypesFragment_Fragment_ActivityScope_MultiBindingModule_51ca2cbb {
  /**
   * A Binds method has no body; the map entry for this key returns the injected
   * IssueTypesFragment, typed as Fragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(IssueTypesFragment::class)
  public fun bindFragment(real: IssueTypesFragment): Fragment
}
