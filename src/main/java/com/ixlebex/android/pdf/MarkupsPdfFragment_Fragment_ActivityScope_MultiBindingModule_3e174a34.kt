/*
 * Registers MarkupsPdfFragment with Dagger as an entry in a multibound map of Fragment values
 * keyed by its class, and through Anvil's ContributesTo adds this binding to the ActivityScope
 * component.
 */
package com.ixlebex.android.pdf

import com.ixlebex.android.core.di.android.FragmentKey
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(originClass =
    com.ixlebex.android.pdf.MarkupsPdfFragment::class,
    isMultibinding = true)
@ContributesTo(scope = com.ixlebex.android.domain.di.ActivityScope::class)
public interface MarkupsPdfFragment_Fragment_ActivityScope_MultiBindingModule_3e174a34 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = MarkupsPdfFragment::class)
  public fun bindFragment(real:
      com.ixlebex.android.pdf.MarkupsPdfFragment): androidx.fragment.app.Fragment
}
