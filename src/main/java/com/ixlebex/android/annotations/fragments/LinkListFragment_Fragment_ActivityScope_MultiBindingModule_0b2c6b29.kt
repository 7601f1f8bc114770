package com.ixlebex.android.annotations.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * This module should be installed in ActivityScope.
 *
 * This module binds a [Fragment] of the type [LinkListFragment] to the
 * fragment map.
 */
@ContributesTo(
    scope = ActivityScope::class
)
/**
 * Marks the binding as a multibinding, so it adds an entry to the fragment map.
 */
@InternalBindingMarker(
    isMultibinding = true,
    originClass = LinkListFragment::class
)
@Module
public interface LinkListFragment_Fragment_ActivityScope_MultiBindingModule_0b2c6b29 {
  /**
   * The map entry is keyed by the LinkListFragment class.
   */
  @Binds
  @IntoMap
  @FragmentKey(LinkListFragment::class)
  public fun bindFragment(real: LinkListFragment): Fragment
}
