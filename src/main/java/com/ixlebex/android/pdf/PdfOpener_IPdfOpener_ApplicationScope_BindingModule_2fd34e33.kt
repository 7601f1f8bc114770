/*
 * Dagger module that Anvil adds to ApplicationScope so that IPdfOpener resolves to the PdfOpener
 * object. The marker records PdfOpener as the source of a single, non-multibound binding.
 */
package com.ixlebex.android.pdf

import com.ixlebex.android.components.documents.IPdfOpener
import com.ixlebex.android.domain.di.ApplicationScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ApplicationScope::class)
@InternalBindingMarker(isMultibinding = false, originClass = PdfOpener::class, rank = Int.MIN_VALUE)
public object PdfOpener_IPdfOpener_ApplicationScope_BindingModule_2fd34e33 {
  /**
   * Returns the object itself, so every injection gets the same instance with no construction.
   */
  @Provides
  public fun provideIPdfOpener(): IPdfOpener = PdfOpener
}
