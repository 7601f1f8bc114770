/*
 * Lists the effects a sheet viewer can emit: analytics tracking, model unloading, loading by
 * history-set or sheet uid, annotation-frame resolution and UI updates. Nested sealed Load and UI
 * groups let handlers match either group as a whole.
 */
package com.ixlebex.android.sheets.loading

import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.sheets.SheetViewerEffect
import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.pgfoundation.domain.models.graphics.Size

sealed class Effect : SheetViewerEffect {

  data class TrackAnalyticsEvent(
      val sheetUid: String,
  ) : Effect()

  /**
   * Optional lets the effect be issued with or without a Viewable.
   */
  data class UnloadModel(
      val model: Optional<Viewable>,
  ) : Effect()

  /**
   * Both variants carry LoadingOptions, differing only in which uid identifies the sheet.
   */
  sealed class Load : Effect() {
    data class ByHistorySetUid(
        val historySetUid: String,
        val options: LoadingOptions,
    ) : Load()

    data class BySheetUid(
        val sheetUid: String,
        val options: LoadingOptions,
    ) : Load()
  }

  data class ResolveAnnotationFrame(
      val annotationUid: String,
      val sheetSize: Size,
  ) : Effect()

  sealed class UI : Effect() {
    data class ToastVersionName(
        val versionName: String,
    ) : UI()

    data class SheetChanged(
        val uid: String,
    ) : UI()

    data class UpdateViewport(
        val viewport: Viewport,
    ) : UI()
  }
}
