/*
 * Registers AssetSystemsLogReferencePicker in the ActivityScope map of fragments, keyed by its
 * class through FragmentKey. A lookup by that class then returns the injected picker typed as a
 * plain Fragment. Anvil contributes this module to the ActivityScope component.
 */
package com.ixlebex.assets.references.systems

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(
  scope = ActivityScope::class,
)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = AssetSystemsLogReferencePicker::class,
)
public interface AssetSystemsLogReferencePicker_Fragment_ActivityScope_MultiBindingModule_a0552d33 {
  /**
   * Binds adds no wrapper: the map entry reuses whatever binding supplies
   * AssetSystemsLogReferencePicker and only upcasts it.
   */
  @Binds
  @IntoMap
  @FragmentKey(AssetSystemsLogReferencePicker::class)
  public fun bindFragment(real: AssetSystemsLogReferencePicker): Fragment
}
