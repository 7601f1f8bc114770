/*
 * An Anvil-contributed Dagger module in ActivityScope that binds
 * FormReferenceTemplateSelectionScreenFragment as the FormTemplateReferencePickerFacade. Requests
 * for the facade in that scope then receive the fragment.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import com.ixlebex.android.components.navigation.facades.FormTemplateReferencePickerFacade
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(
  scope = ActivityScope::class,
)
/**
 * Marks this as a single binding, not a multibinding, that originates from the fragment and
 * carries the lowest possible Int rank.
 */
@InternalBindingMarker(
  isMultibinding = false,
  originClass = FormReferenceTemplateSelectionScreenFragment::class,
  rank = Integer.MIN_VALUE,
)
public interface FormReferenceTemplateSelectionScreenFragment_FormTemplateReferencePickerFacade_ActivityScope_BindingModule_17f34893 {
  @Binds
  public fun bindFormTemplateReferencePickerFacade(real: FormReferenceTemplateSelectionScreenFragment):
      FormTemplateReferencePickerFacade
}
