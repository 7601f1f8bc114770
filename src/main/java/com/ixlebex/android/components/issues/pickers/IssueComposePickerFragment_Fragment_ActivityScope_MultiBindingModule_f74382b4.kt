/*
 * Dagger module that Anvil adds to ActivityScope. It puts IssueComposePickerFragment into a map of
 * Fragment bindings keyed by its class, so a lookup by that class can return it.
 */
package com.ixlebex.android.components.issues.pickers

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
  originClass = IssueComposePickerFragment::class,
)
@ContributesTo(ActivityScope::class)
public interface IssueComposePickerFragment_Fragment_ActivityScope_MultiBindingModule_f74382b4 {
  @Binds
  @IntoMap
  @FragmentKey(IssueComposePickerFragment::class)
  public fun bindFragment(real: IssueComposePickerFragment): Fragment
}
