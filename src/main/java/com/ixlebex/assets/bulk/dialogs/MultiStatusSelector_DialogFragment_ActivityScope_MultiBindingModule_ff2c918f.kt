/*
 * Adds MultiStatusSelector to the ActivityScope graph as an entry in the map of DialogFragment
 * bindings, keyed by its class through FragmentKey. Code that looks up DialogFragments by class in
 * that map can then obtain this fragment from dependency injection.
 */
package com.ixlebex.assets.bulk.dialogs

import androidx.fragment.app.DialogFragment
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
public interface MultiStatusSelector_DialogFragment_ActivityScope_MultiBindingModule_ff2c918f {
  @Binds
  @IntoMap
  @FragmentKey(clazz = MultiStatusSelector::class)
  public fun bindDialogFragment(`real`: MultiStatusSelector): DialogFragment
}
