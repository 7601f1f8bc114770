/*
 * Dagger module contributed to UserScope that binds ProjectDownloadOptionsFragment into the
 * multibound map of Fragment instances, keyed by its class through FragmentKey, so the fragment
 * appears as an entry in that user-scoped map.
 */
package com.ixlebex.android.project.list

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.UserScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = UserScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = ProjectDownloadOptionsFragment::class
)
public interface ProjectDownloadOptionsFragment_Fragment_UserScope_MultiBindingModule_e0706b61 {
  @Binds
  @IntoMap
  @FragmentKey(ProjectDownloadOptionsFragment::class)
  public fun bindFragment(real: ProjectDownloadOptionsFragment): Fragment
}
