package com.ixlebex.android.camera.ui.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * This class is contributed by Anvil, do not modify its contents.
 * Instead, any changes should be added to [GalleryFragment] directly
 */
@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = GalleryFragment::class
)
/**
 * Contributed to the ProjectScope component, so this binding only exists in graphs built for that
 * scope.
 */
public interface GalleryFragment_Fragment_ProjectScope_MultiBindingModule_c0d09bbc {
  /**
   * Puts the fragment into the Fragment multibinding map, keyed by its class, so a lookup by
   * GalleryFragment::class resolves it.
   */
  @Binds
  @IntoMap
  @FragmentKey(GalleryFragment::class)
  public fun bindFragment(real: GalleryFragment): Fragment
}
