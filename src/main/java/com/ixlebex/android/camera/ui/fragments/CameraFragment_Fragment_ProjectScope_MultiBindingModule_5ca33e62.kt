/*
 * Adds CameraFragment to the project-scoped map of Fragment bindings under its own class key, so a
 * lookup by FragmentKey(CameraFragment::class) returns the injected CameraFragment; Anvil
 * contributes this module to ProjectScope.
 */
package com.ixlebex.android.camera.ui.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ProjectScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = CameraFragment::class)
interface CameraFragment_Fragment_ProjectScope_MultiBindingModule_5ca33e62 {
  @Binds
  @IntoMap
  @FragmentKey(CameraFragment::class)
  fun bindFragment(real: CameraFragment): Fragment
}
