/*
 * Defines the closed set of inputs for placing a location on a sheet: picking a sheet, giving its
 * size, screen position and viewports, a tapped point, a preparation report, toggling, and an
 * attempt to place. Because the class is sealed, a when over Action can be exhaustive.
 */
package com.ixlebex.android.components.placeMe

import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.viewables.models.ViewableViewportModel

sealed class Action {
  data class SelectSheet(
      val fileVersionUrn: URN?,
      val viewableGuid: BubbleViewableUid?,
      val extension2D: String?,
      val extension3D: String?
  ) : Action()

  data class SetSheetSize(val sheetSizeInInches: SizeF) : Action()

  data class SetSheetPosition(val sheetScreenPosition: RectF?) : Action()

  data class SetViewports(val viewports: List<ViewableViewportModel>) : Action()
  data class SetPlaceLocation(val screenPoint: PointF) : Action()
  data class PlaceMePrepared(val id: SheetId, val isPrepared: Boolean) : Action()
  /**
   * ToggleActive and AttemptPlace carry no data, so each is a single shared instance.
   */
  object ToggleActive : Action()
  object AttemptPlace : Action()
}
