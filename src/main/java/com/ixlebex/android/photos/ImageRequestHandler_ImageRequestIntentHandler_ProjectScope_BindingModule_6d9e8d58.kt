/*
 * Dagger module that binds ImageRequestHandler as the ImageRequestIntentHandler in ProjectScope,
 * so code injecting the interface there receives this handler.
 */
package com.ixlebex.android.photos

import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@InternalBindingMarker(
  originClass = ImageRequestHandler::class,
  isMultibinding = false,
  rank = -2_147_483_648
)
@ContributesTo(
  scope = ProjectScope::class
)
public interface ImageRequestHandler_ImageRequestIntentHandler_ProjectScope_BindingModule_6d9e8d58 {
  /**
   * Binds adds no wrapper, so asking for the interface yields the same project-scoped
   * ImageRequestHandler instance.
   */
  @Binds
  public fun bindImageRequestIntentHandler(real: ImageRequestHandler):
      ImageRequestIntentHandler
}
