/*
 * Registers FormCentralCommentScreenFragment in a map of Fragment bindings keyed by its class,
 * contributed to the ActivityScope graph.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = FormCentralCommentScreenFragment::class)
public interface FormCentralCommentScreenFragment_Fragment_ActivityScope_MultiBindingModule_9a2d3116 {
  /**
   * Binds the fragment as a Fragment into the map, keyed by its class.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = FormCentralCommentScreenFragment::class)
  public fun bindFragment(real: FormCentralCommentScreenFragment): Fragment
}
