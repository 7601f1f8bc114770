/*
 * Registers FormReferenceSelectionFragment in a Dagger map of Fragment bindings keyed by its
 * class, and Anvil contributes the module to the ActivityScope component so code injecting that
 * map can get the fragment by class.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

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
@InternalBindingMarker(isMultibinding = true, originClass = FormReferenceSelectionFragment::class)
interface FormReferenceSelectionFragment_Fragment_ActivityScope_MultiBindingModule_a9a404eb {
  @Binds
  @IntoMap
  @FragmentKey(clazz = FormReferenceSelectionFragment::class)
  public fun bindFragment(`real`: FormReferenceSelectionFragment): Fragment
}
