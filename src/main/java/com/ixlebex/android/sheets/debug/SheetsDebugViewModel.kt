/*
 * Times collection and sheet loads as start/stop pairs and publishes a growing list of text lines.
 * Each stop adds one line and emits the whole list. A stop with no earlier start, or a repeated
 * stop, adds nothing, because the start time is reset to -1.
 */
package com.ixlebex.android.sheets.debug

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SheetsDebugViewModel : ViewModel() {
    private val loadTimeRecords = mutableListOf<String>()
    private val loadTimeRecordsPublisher = PublishSubject.create<List<String>>()
    val loadTimeRecordsStream: Observable<List<String>> = loadTimeRecordsPublisher.hide()

    private var collectionsStartTime = -1L
    private var sheetsStartTime = -1L

    private fun addSheetsOrCollectionsLoadTime(timeRecord: String) {
        loadTimeRecords.add(timeRecord)
        // The same mutable list is emitted each time, so a held reference also shows later
        // additions; subscribers that join after an emission receive nothing until the next one.
        loadTimeRecordsPublisher.onNext(loadTimeRecords)
    }

    fun startRecordCollectionLoadTime() {
        collectionsStartTime = System.currentTimeMillis()
    }

    fun stopRecordCollectionLoadTime() {
        if (collectionsStartTime > 0) {
            addSheetsOrCollectionsLoadTime("Collections load time: ${System.currentTimeMillis() - collectionsStartTime} ms")
            collectionsStartTime = -1
        }
    }

    fun startRecordSheetLoadTime() {
        sheetsStartTime = System.currentTimeMillis()
    }

    fun stopRecordSheetLoadTime() {
        if (sheetsStartTime > 0) {
            addSheetsOrCollectionsLoadTime("Sheets load time: ${System.currentTimeMillis() - sheetsStartTime} ms")
            sheetsStartTime = -1
        }
    }
}
