/*
 * Supplies PhotoThumbsController for injection. create wraps the two providers. Each get() call
 * reads a context and thumb dependencies from those providers and builds a new controller through
 * newInstance, which callers can also use directly with ready values.
 */
package com.ixlebex.android.photos.epoxy

import android.content.Context
import com.ixlebex.android.photos.epoxy.models.PhotoThumbModel
import dagger.internal.Factory
import javax.inject.Provider

class PhotoThumbsController_Factory(
  private val context: Provider<Context>,
  private val thumbDependencies: Provider<PhotoThumbModel.Dependencies>
) : Factory<PhotoThumbsController> {
  override fun get(): PhotoThumbsController = newInstance(context.get(), thumbDependencies.get())

  companion object {
    @JvmStatic
    fun create(
      context: Provider<Context>,
      thumbDependencies: Provider<PhotoThumbModel.Dependencies>
    ): PhotoThumbsController_Factory =
        PhotoThumbsController_Factory(context, thumbDependencies)

    @JvmStatic
    fun newInstance(context: Context, thumbDependencies: PhotoThumbModel.Dependencies):
        PhotoThumbsController =
        PhotoThumbsController(context, thumbDependencies)
  }
}
