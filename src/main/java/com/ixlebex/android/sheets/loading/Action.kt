/*
 * Lists every action for loading a sheet in the viewer. The Load variants request a load by sheet
 * uid or history set uid, or a reload with new options, each with a starting viewport. The other
 * actions carry loaded results or a loading error.
 */
package com.ixlebex.android.sheets.loading

import android.graphics.RectF
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.sheets.SheetViewerAction
import com.ixlebex.android.sheets.SheetWithProject
import com.ixlebex.elephant.uistate.interfaces.Viewable
import java.io.File

sealed class Action : SheetViewerAction {
    /**
     * Because Load is sealed, a when over Load can cover its three variants without an else
     * branch.
     */
    sealed class Load : Action() {
        data class BySheetUid(
            val sheetUid: String,
            val initialViewport: Viewport,
            val options: LoadingOptions
        ) : Load()

        data class ByHistorySetUid(
            val historySetUid: String,
            val initialViewport: Viewport,
            val options: LoadingOptions
        ) : Load()

        /**
         * Unlike the other Load variants, this one carries no uid.
         */
        data class ReloadWithOptions(
            val options: LoadingOptions,
            val initialViewport: Viewport
        ) : Load()
    }

    data class SetSheetWithProject(val sheetWithProject: SheetWithProject) : Action()
    data class SetPug(val pugFile: File) : Action()
    data class SetPdf(val pdfViewable: Viewable) : Action()
    data class SetThumb(val thumbFile: File) : Action()
    /**
     * The annotation uid keys the resolved frame to a single annotation.
     */
    data class SetAnnotationFrame(val annotationUid: String, val resolvedFrame: RectF) : Action()
    data class ErrorLoading(val error: Throwable) : Action()
}
