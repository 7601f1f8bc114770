/*
 * Adds IssueDueDateFilterFragment to the ActivityScope map of Fragments under its own class key.
 * Anvil merges this module into that component, so a lookup by the class returns the injected
 * instance.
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
@InternalBindingMarker(isMultibinding = true, originClass = IssueDueDateFilterFragment::class)
public interface IssueDueDateFilterFragment_Fragment_ActivityScope_MultiBindingModule_16c53dc5 {
  /**
   * Has no body, since Dagger backs this map entry with the IssueDueDateFilterFragment binding.
   */
  @Binds
  @IntoMap
  @FragmentKey(IssueDueDateFilterFragment::class)
  public fun bindFragment(real: IssueDueDateFilterFragment): Fragment
}
