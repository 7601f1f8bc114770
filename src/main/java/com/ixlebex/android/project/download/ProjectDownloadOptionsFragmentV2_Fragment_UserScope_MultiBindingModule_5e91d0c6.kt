/*
 * Adds ProjectDownloadOptionsFragmentV2 to the user-scoped Dagger graph through Anvil's
 * ContributesTo. It binds the fragment with @Binds and @IntoMap into the multibound Fragment map,
 * under a FragmentKey of its own class.
 */
package com.ixlebex.android.project.download

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.UserScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
    isMultibinding = true,
    originClass = ProjectDownloadOptionsFragmentV2::class
)
@ContributesTo(UserScope::class)
public interface ProjectDownloadOptionsFragmentV2_Fragment_UserScope_MultiBindingModule_5e91d0c6 {
  @Binds
  @IntoMap
  @FragmentKey(ProjectDownloadOptionsFragmentV2::class)
  public fun bindFragment(real: ProjectDownloadOptionsFragmentV2):
      Fragment
}
