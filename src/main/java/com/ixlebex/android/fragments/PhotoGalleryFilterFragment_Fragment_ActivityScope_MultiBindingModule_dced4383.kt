/*
 * Adds PhotoGalleryFilterFragment to a Dagger map of Fragment instances keyed by its class, and
 * Anvil merges this module into the ActivityScope component.
 */
package com.ixlebex.android.fragments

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
@InternalBindingMarker(isMultibinding = true, originClass = PhotoGalleryFilterFragment::class)
public interface PhotoGalleryFilterFragment_Fragment_ActivityScope_MultiBindingModule_dced4383 {
  /**
   * Dagger supplies the instance from whatever provides PhotoGalleryFilterFragment; a second entry
   * with the same key fails when the graph is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = PhotoGalleryFilterFragment::class)
  public abstract fun bindFragment(real: PhotoGalleryFilterFragment): Fragment
}
