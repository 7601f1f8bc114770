/*
 * Dagger module contributed to ApplicationScope. It binds PSPDFKitInitializer into the set of
 * Initializer, as the ContributesMultibinding annotation on that class requests.
 */
package com.ixlebex.android.init

import com.ixlebex.android.domain.di.ApplicationScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
@InternalBindingMarker(
  isMultibinding = true,
  originClass = PSPDFKitInitializer::class)
@ContributesTo(ApplicationScope::class)
public interface PSPDFKitInitializer_Initializer_ApplicationScope_MultiBindingModule_999cd2fe {
  @Binds
  @IntoSet
  public fun bindInitializer(`real`: PSPDFKitInitializer): Initializer
}
