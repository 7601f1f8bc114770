/*
 * Dagger module that adds TextInputDialogFragment to the activity-scope map of fragments, keyed by
 * its class, so it can be looked up there as a Fragment.
 */
package com.ixlebex.android.components.dialogs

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
@InternalBindingMarker(isMultibinding = true, originClass = TextInputDialogFragment::class)
public interface TextInputDialogFragment_Fragment_ActivityScope_MultiBindingModule_859a6596 {
  /**
   * Binds the injected fragment into the map under its FragmentKey.
   */
  @Binds
  @IntoMap
  @FragmentKey(TextInputDialogFragment::class)
  public fun bindFragment(real: TextInputDialogFragment): Fragment
}
