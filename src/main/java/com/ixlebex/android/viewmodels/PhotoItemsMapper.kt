/*
 * Turns a photo list into list items for one fixed annotation, through the view model's items
 * factory.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.listitem.ListItem

class PhotoItemsMapper(
  private val model: AnnotationDetailBottomSheetViewModel,
  private val annotation: Annotation
) : (List<Photo>) -> List<ListItem> {
  /**
   * The annotation must be a PhotoGroup, or the cast throws ClassCastException.
   */
  override fun invoke(photos: List<Photo>) =
    model.itemsFactory.createPhotoList(photos, annotation as PhotoGroup)
}
