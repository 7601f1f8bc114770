/*
 * Turns RFI data into link list items for one fixed annotation, through the view model's items
 * factory.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.listitem.ListItem

class RfiV2LinkItemsMapper(
  private val model: AnnotationDetailBottomSheetViewModel,
  private val annotation: Annotation
) : (AnnotationDetailBottomSheetViewModel.RfiV2Data) -> List<ListItem> {
  /**
   * The annotation must be a Link, or the cast throws ClassCastException.
   */
  override fun invoke(rfiV2Data: AnnotationDetailBottomSheetViewModel.RfiV2Data) =
    model.itemsFactory.createRfiV2LinkList(rfiV2Data, annotation as Link)
}
