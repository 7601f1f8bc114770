/*
 * Registers FormReferenceTemplateSelectionScreenFragment in a Dagger map of Fragment bindings
 * keyed by class, contributed through Anvil to the ActivityScope graph, so a lookup by that class
 * yields this fragment.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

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
@InternalBindingMarker(isMultibinding = true, originClass = FormReferenceTemplateSelectionScreenFragment::class)
public interface FormReferenceTemplateSelectionScreenFragment_Fragment_ActivityScope_MultiBindingModule_a989459c {
  @Binds
  @IntoMap
  @FragmentKey(FormReferenceTemplateSelectionScreenFragment::class)
  public fun bindFragment(real: FormReferenceTemplateSelectionScreenFragment): Fragment
}
