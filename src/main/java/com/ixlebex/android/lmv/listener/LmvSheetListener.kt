/*
 * Republishes sheet-controller callbacks as streams of sheet lists, the selected sheet and load
 * failures. The document, navigation and sheet-change requests emit nothing.
 */
package com.ixlebex.android.lmv.listener

import com.evrinex.lmv.bridge.control.SheetsController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONObject

class LmvSheetListener : SheetsController.SheetListener {
    /**
     * The first element is the 2D sheets and the second the 3D sheets.
     */
    private val _onSheetsReady = PublishRelay.create<Pair<JSONArray, JSONArray>>()
    private val _onSheetSelected = PublishRelay.create<JSONObject>()
    /**
     * The Unit payload carries no data. Only the arrival of an event matters.
     */
    private val _onSheetLoadFailed = PublishRelay.create<Unit>()

    val onSheetsReady: Observable<Pair<JSONArray, JSONArray>> get() = _onSheetsReady
    val onSheetSelected: Observable<JSONObject> get() = _onSheetSelected
    val onSheetLoadFailed: Observable<Unit> get() = _onSheetLoadFailed

    /**
     * The two arrays are forwarded as received, in one pair per callback.
     */
    override fun onSheetsReady(sheets2dArray: JSONArray, sheets3dArray: JSONArray) {
        _onSheetsReady.accept(sheets2dArray to sheets3dArray)
    }

    override fun onSheetsSelected(sheetJson: JSONObject) {
        _onSheetSelected.accept(sheetJson)
    }

    /**
     * Each failed load emits one Unit event to current subscribers.
     */
    override fun loadSheetFailed() {
        _onSheetLoadFailed.accept(Unit)
    }

    override fun changeDocumentRequired(urn: String?, guid: String?) {
    }

    override fun prevNextDocumentsRequest() {
    }

    override fun changeSheetRequired(path: String?) {
    }
}
