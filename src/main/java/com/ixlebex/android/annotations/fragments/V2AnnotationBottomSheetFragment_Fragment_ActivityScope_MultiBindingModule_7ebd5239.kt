/*
 * Dagger module contributed to the ActivityScope component. It puts
 * V2AnnotationBottomSheetFragment into the map of Fragment bindings under its class key, so code
 * that looks up fragments by class can obtain it with its injected dependencies.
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
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass =
    V2AnnotationBottomSheetFragment::class)
public interface V2AnnotationBottomSheetFragment_Fragment_ActivityScope_MultiBindingModule_7ebd5239 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = V2AnnotationBottomSheetFragment::class)
  public fun bindFragment(real: V2AnnotationBottomSheetFragment): Fragment
}
