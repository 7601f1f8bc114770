/*
 * Dagger module, contributed to the ActivityScope component through Anvil, that adds
 * AnnotationEditDetailFragment to a map of Fragment bindings keyed by its class, so the fragment
 * can be looked up in that map by class.
 */
package com.ixlebex.android.annotations.fragments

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
@InternalBindingMarker(originClass = AnnotationEditDetailFragment::class, isMultibinding = true)
public interface AnnotationEditDetailFragment_Fragment_ActivityScope_MultiBindingModule_5054fcbe {
  @Binds
  @IntoMap
  @FragmentKey(AnnotationEditDetailFragment::class)
  public
      fun bindFragment(real: AnnotationEditDetailFragment): Fragment
}
