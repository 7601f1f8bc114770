/*
 * Registers FormFieldPresetSelectorFragmentAcc in the activity-scoped map of fragments keyed by
 * class, so code that looks a Fragment up by its class in that map can obtain this one.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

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
@InternalBindingMarker(isMultibinding = true, originClass = FormFieldPresetSelectorFragmentAcc::class)
public interface FormFieldPresetSelectorFragmentAcc_Fragment_ActivityScope_MultiBindingModule_a59836e1 {
  /**
   * The fragment instance is handed over unchanged, typed as its Fragment supertype.
   */
  @Binds
  @IntoMap
  @FragmentKey(FormFieldPresetSelectorFragmentAcc::class)
  public fun bindFragment(`real`: FormFieldPresetSelectorFragmentAcc): Fragment
}
