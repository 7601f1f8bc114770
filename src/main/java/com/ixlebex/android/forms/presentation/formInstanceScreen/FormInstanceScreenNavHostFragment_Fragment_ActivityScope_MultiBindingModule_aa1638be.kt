/*
 * Dagger module added to ActivityScope that puts FormInstanceScreenNavHostFragment into the
 * activity's map of Fragment bindings under its class key. Code holding that map can then build
 * the fragment from its class.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.`internal`.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
  originClass = FormInstanceScreenNavHostFragment::class,
  isMultibinding = true,
)
public interface FormInstanceScreenNavHostFragment_Fragment_ActivityScope_MultiBindingModule_aa1638be {
  @Binds
  @IntoMap
  @FragmentKey(FormInstanceScreenNavHostFragment::class)
  public fun bindFragment(real: FormInstanceScreenNavHostFragment): Fragment
}
