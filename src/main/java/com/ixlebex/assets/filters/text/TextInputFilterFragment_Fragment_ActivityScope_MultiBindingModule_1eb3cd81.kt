/*
 * Dagger module contributed to ActivityScope that puts TextInputFilterFragment into the
 * activity-scoped map of Fragment bindings, keyed by its FragmentKey class.
 */
package com.ixlebex.assets.filters.text

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(
  scope = ActivityScope::class
)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = TextInputFilterFragment::class
)
public interface TextInputFilterFragment_Fragment_ActivityScope_MultiBindingModule_1eb3cd81 {
  /**
   * Binds adds no construction code: Dagger reuses the fragment's injectable constructor binding
   * and exposes it as a Fragment map entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(TextInputFilterFragment::class)
  public fun bindFragment(real: TextInputFilterFragment): Fragment
}
