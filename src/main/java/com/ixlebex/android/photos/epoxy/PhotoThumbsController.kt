/*
 * Turns a list of photos into a thumbnail list: an optional camera tile first, then one thumb per
 * photo, in list order. The camera tile appears only if onUseCameraClicked is non-null when models
 * are built, so it should be set before data is.
 */
package com.ixlebex.android.photos.epoxy

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.helpers.SelectionMode
import com.ixlebex.android.photos.epoxy.models.PhotoThumbModel
import com.ixlebex.android.photos.epoxy.models.PhotoThumbModel_
import com.ixlebex.android.photos.epoxy.models.UseCameraTileModel_
import javax.inject.Inject

class PhotoThumbsController @Inject constructor(
  @ActivityContext private val context: Context,
  private val thumbDependencies: PhotoThumbModel.Dependencies
) : TypedEpoxyController<List<PhotoModel>>() {

  var onUseCameraClicked: (() -> Unit)? = null
  var onItemClicked: ((PhotoModel) -> Unit)? = null

  override fun buildModels(data: List<PhotoModel>) {
    // The fixed id 0 keeps the camera tile stable across rebuilds.
    onUseCameraClicked?.let { onClick ->
      UseCameraTileModel_(onClick).id(0L).addTo(this)
    }

    data.forEach { dataItem ->
      PhotoThumbModel_(
        thumbDependencies,
        context,
        { onItemClicked?.invoke(dataItem) },
        { true },
        dataItem,
        false,
        SelectionMode.Disabled,
        false
      )
        .apply { id(dataItem.stringUid()) }
        .also { add(it) }
    }
  }
}
