/*
 * Registers CameraReviewFragment in the project-scoped Dagger map of fragments, keyed by its
 * class, so a lookup by that key in this scope yields this fragment.
 */
package com.ixlebex.android.camera.mediaReview.view

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = CameraReviewFragment::class)
public interface CameraReviewFragment_Fragment_ProjectScope_MultiBindingModule_286a9de9 {
  @Binds
  @IntoMap
  @FragmentKey(CameraReviewFragment::class)
  public fun bindFragment(`real`: CameraReviewFragment): Fragment

}
