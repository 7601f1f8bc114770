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
 * Instead, any changes should be added to [GalleryListFragment] directly
 */
@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = GalleryListFragment::class
)
/**
 * Contributed to ProjectScope, so GalleryListFragment is only bound in graphs built for that
 * scope.
 */
public interface GalleryListFragment_Fragment_ProjectScope_MultiBindingModule_6a84a7a7 {
  /**
   * Adds the fragment to the Fragment multibinding map under its class key, so a lookup by
   * GalleryListFragment::class resolves it.
   */
  @Binds
  @IntoMap
  @FragmentKey(GalleryListFragment::class)
  public fun bindFragment(real: GalleryListFragment): Fragment
}
