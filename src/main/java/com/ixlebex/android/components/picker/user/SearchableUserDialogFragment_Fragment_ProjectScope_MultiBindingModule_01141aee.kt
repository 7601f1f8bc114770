/*
 * Adds SearchableUserDialogFragment to the ProjectScope map of Fragment bindings, keyed by its
 * class through FragmentKey.
 */
package com.ixlebex.android.components.picker.user

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(isMultibinding = true, originClass =
    SearchableUserDialogFragment::class)
public interface SearchableUserDialogFragment_Fragment_ProjectScope_MultiBindingModule_01141aee {
  /**
   * Binds adds no creation logic: the map entry uses whatever binding supplies
   * SearchableUserDialogFragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = SearchableUserDialogFragment::class)
  public fun bindFragment(real: SearchableUserDialogFragment): Fragment
}
