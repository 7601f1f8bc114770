/*
 * Registers MarkupsFileViewerFragment with Dagger, contributed by Anvil to ActivityScope, as one
 * entry in a map of Fragment bindings keyed by its class.
 */
package com.ixlebex.android.pdf

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * @see com.ixlebex.android.pdf.MarkupsFileViewerFragment
 */
@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = MarkupsFileViewerFragment::class)
public interface MarkupsFileViewerFragment_Fragment_ActivityScope_MultiBindingModule_fe55553f {
  /**
   * Binds reuses whatever binding Dagger has for MarkupsFileViewerFragment, and IntoMap with
   * FragmentKey places it under MarkupsFileViewerFragment::class instead of as a lone Fragment
   * binding.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = MarkupsFileViewerFragment::class)
  public fun bindFragment(real: MarkupsFileViewerFragment): Fragment
}
