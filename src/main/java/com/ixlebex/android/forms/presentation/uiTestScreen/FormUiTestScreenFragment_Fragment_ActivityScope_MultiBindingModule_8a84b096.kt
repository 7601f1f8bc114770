/*
 * Adds FormUiTestScreenFragment to a Fragment multibinding map contributed to ActivityScope, keyed
 * by its class through FragmentKey.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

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
  originClass = FormUiTestScreenFragment::class,
)
public interface FormUiTestScreenFragment_Fragment_ActivityScope_MultiBindingModule_8a84b096 {
  /**
   * Binds together with IntoMap needs no body: the injected fragment itself becomes the map value
   * under its class key.
   */
  @Binds
  @IntoMap
  @FragmentKey(FormUiTestScreenFragment::class)
  public fun bindFragment(real: FormUiTestScreenFragment): Fragment
}
