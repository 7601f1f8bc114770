/*
 * Dagger module that Anvil adds to ActivityScope to put PhotoViewerFragment into the map of
 * Fragment bindings, keyed by its class. Code that injects that map can then create the fragment
 * by class.
 */
package com.ixlebex.android.pdf.viewers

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
@InternalBindingMarker(isMultibinding = true, originClass = PhotoViewerFragment::class)
public interface PhotoViewerFragment_Fragment_ActivityScope_MultiBindingModule_65b0011d {
  /**
   * Binds rather than provides, so Dagger builds the entry from the fragment's injected
   * constructor with its four dependencies.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = PhotoViewerFragment::class)
  public fun bindFragment(real: PhotoViewerFragment): Fragment
}
