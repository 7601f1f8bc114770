/*
 * Registers SectionStatusDetailsScreenFragment in the activity-scoped multibound map of Fragment
 * bindings, keyed by its own class.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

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
  originClass = SectionStatusDetailsScreenFragment::class
)
public interface SectionStatusDetailsScreenFragment_Fragment_ActivityScope_MultiBindingModule_69c57074 {
  /**
   * The map entry is the injected fragment instance itself, exposed as a Fragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(SectionStatusDetailsScreenFragment::class)
  public fun bindFragment(`real`: SectionStatusDetailsScreenFragment): Fragment
}
