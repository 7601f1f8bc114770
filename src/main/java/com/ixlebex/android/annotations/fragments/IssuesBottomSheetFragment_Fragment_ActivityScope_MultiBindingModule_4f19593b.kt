/*
 * Adds IssuesBottomSheetFragment to the ActivityScope fragment map under its own class key, and
 * Anvil contributes this module to that scope's component.
 */
package com.ixlebex.android.annotations.fragments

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
  originClass = IssuesBottomSheetFragment::class
)
public interface IssuesBottomSheetFragment_Fragment_ActivityScope_MultiBindingModule_4f19593b {
  @Binds
  @IntoMap
  @FragmentKey(clazz = IssuesBottomSheetFragment::class)
  public
  /**
   * Binds needs the parameter type to be assignable to Fragment, the map's value type, and Dagger
   * supplies the fragment from its own binding.
   */
  fun bindFragment(real: IssuesBottomSheetFragment): Fragment
}
