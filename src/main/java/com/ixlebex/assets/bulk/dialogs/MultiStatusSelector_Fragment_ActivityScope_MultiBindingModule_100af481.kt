/*
 * Adds MultiStatusSelector to the ActivityScope graph's map of Fragment bindings under its class
 * key. This entry is separate from the DialogFragment map entry, so a lookup by either base type
 * finds it.
 */
package com.ixlebex.assets.bulk.dialogs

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
  originClass = MultiStatusSelector::class
)
@ContributesTo(ActivityScope::class)
public interface MultiStatusSelector_Fragment_ActivityScope_MultiBindingModule_100af481 {
  /**
   * Like the DialogFragment binding, this reuses MultiStatusSelector's own binding but exposes it
   * under the Fragment type.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = MultiStatusSelector::class)
  public fun bindFragment(`real`: MultiStatusSelector): Fragment
}
