/*
 * Registers FormReferenceSelectionScreenFragment in the activity-scoped Dagger map of fragments,
 * keyed by its own class, so code that looks fragments up by that class key can obtain it.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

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
    originClass = FormReferenceSelectionScreenFragment::class
)
@ContributesTo(scope = ActivityScope::class)
public interface FormReferenceSelectionScreenFragment_Fragment_ActivityScope_MultiBindingModule_e47f9a51 {
  /**
   * Binds rather than provides, so the instance placed in the map comes from whatever binding
   * Dagger already has for the fragment type.
   */
  @Binds
  @IntoMap
  @FragmentKey(FormReferenceSelectionScreenFragment::class)
  public fun bindFragment(real: FormReferenceSelectionScreenFragment): Fragment
}
