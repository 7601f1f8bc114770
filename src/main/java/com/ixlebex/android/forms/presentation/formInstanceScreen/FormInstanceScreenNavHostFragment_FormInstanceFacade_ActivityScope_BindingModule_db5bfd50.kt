/*
 * Dagger module added to ActivityScope that binds FormInstanceFacade to
 * FormInstanceScreenNavHostFragment. Injecting the facade therefore yields this fragment, and
 * since the class carries no scope annotation, each injection gets a new instance.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.navigation.facades.FormInstanceFacade
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.`internal`.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
  originClass = FormInstanceScreenNavHostFragment::class,
  isMultibinding = false,
  rank = -2147483648,
)
public interface FormInstanceScreenNavHostFragment_FormInstanceFacade_ActivityScope_BindingModule_db5bfd50 {
  @Binds
  public fun bindFormInstanceFacade(real: FormInstanceScreenNavHostFragment): FormInstanceFacade
}
