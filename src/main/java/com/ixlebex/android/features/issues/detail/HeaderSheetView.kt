/*
 * Declares the view contract for a detail header that shows a sheet, focuses an annotation on it,
 * shows punch data and offers a jump-to-sheet action with label text.
 */
package com.ixlebex.android.features.issues.detail

import android.content.Context
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.views.PunchViewModel

interface HeaderSheetView {
    fun focusAnnotation(annotation: Annotation)
    fun setJumpToSheetAction(action: () -> Unit)
    fun setJumpToSheetText(text: String?)
    fun setPunchData(punchViewModel: PunchViewModel)
    fun setSheet(sheet: SheetViewable, resourceFetcher: ResourceFetcher)
    fun setVisibility(visible: Boolean)
    val context: Context
    fun onStart()
    fun onStop()
}
