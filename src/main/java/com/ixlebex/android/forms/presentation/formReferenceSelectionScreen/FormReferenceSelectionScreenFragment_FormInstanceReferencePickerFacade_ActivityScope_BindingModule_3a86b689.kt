/*
 * Contributes a Dagger module to the ActivityScope graph, so any request there for
 * FormInstanceReferencePickerFacade is met by FormReferenceSelectionScreenFragment. The marker
 * records this as a single binding, not a multibinding, with rank Int.MIN_VALUE.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import com.ixlebex.android.components.navigation.facades.FormInstanceReferencePickerFacade
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
    isMultibinding = false,
    originClass = FormReferenceSelectionScreenFragment::class,
    rank = Int.MIN_VALUE
)
public interface FormReferenceSelectionScreenFragment_FormInstanceReferencePickerFacade_ActivityScope_BindingModule_3a86b689
    {
  // @Binds takes no body: Dagger reuses the fragment's own binding for the facade type.
  @Binds
  public fun bindFormInstanceReferencePickerFacade(real: FormReferenceSelectionScreenFragment):
      FormInstanceReferencePickerFacade
}
