/*
 * Drives the issue's sheet area through HeaderSheetView: a sheet view, a jump-to row, a punch
 * button and a punch tile, each looked up once in the given view. setVisibility shows or hides all
 * four together. Sheet loading and annotation focus go to the sheet view, and the punch tile is
 * filled from a PunchViewModel. onStart and onStop resume and pause the sheet view, so callers
 * pair them with the host's lifecycle.
 */
package com.ixlebex.android.features.issues.detail

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.views.DetailSheetView
import com.ixlebex.android.views.PunchView
import com.ixlebex.android.views.PunchViewModel

internal class IssueSheetView(private val view: View) : HeaderSheetView {

    private val sheetView: DetailSheetView = view.findViewById(R.id.sheet)
    private val jumpToLayout: View = view.findViewById(R.id.jump_to_layout)
    private val jumpToSheet: TextView = view.findViewById(R.id.jump_to)
    private val punchFab: View = view.findViewById(R.id.punch_fab)
    private val tilePunch: PunchView = view.findViewById(R.id.tile_punch)

    override val context: Context
        get() = view.context

    override fun setVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden parts take no layout space.
        val visibility = if (visible) View.VISIBLE else View.GONE
        sheetView.visibility = visibility
        jumpToLayout.visibility = visibility
        punchFab.visibility = visibility
        tilePunch.visibility = visibility
    }

    override fun setSheet(sheet: SheetViewable, resourceFetcher: ResourceFetcher) {
        sheetView.setSheetAndSetupRendererOnBgThread(sheet, resourceFetcher)
    }

    override fun focusAnnotation(annotation: Annotation) {
        sheetView.focusAnnotation(annotation)
    }

    override fun setPunchData(punchViewModel: PunchViewModel) {
        tilePunch.updateData(punchViewModel)
    }

    override fun setJumpToSheetText(text: String?) {
        jumpToSheet.text = text
    }

    override fun setJumpToSheetAction(action: () -> Unit) {
        // Each call replaces any earlier click listener on the jump-to text.
        jumpToSheet.setOnClickListener { action() }
    }

    override fun onStart() {
        sheetView.resume()
    }

    override fun onStop() {
        sheetView.pause()
    }
}
