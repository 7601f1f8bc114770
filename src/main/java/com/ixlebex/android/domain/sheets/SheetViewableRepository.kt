/*
 * Resolves a sheet, by sheet uid or by sheet-history uid, into a stream of SheetViewable, with the
 * source picked by the project mode given at construction. BUILD mode reads the foundation
 * SheetRepository and converts each emitted item, deciding PDF availability at conversion time;
 * IXLEBEX mode hands the raw uid string to pgSheetRepository and converts its result to an
 * Observable.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Observable

class SheetViewableRepository(
    val projectUid: ProjectUid,
    val projectMode: ProjectMode,
    val pgSheetRepository: PGSheetRepository,
    val sheetRepository: SheetRepository,
    val elephantFeatureFlags: ElephantFeatureFlags,
    val sheetViewerBetaState: SheetViewerBetaState,
) {

    /**
     * Evaluated on every access rather than cached, so each BUILD emission sees the current flag
     * and beta state; true only when both are true.
     */
    val environmentConduciveToPdfs: Boolean
        get() = elephantFeatureFlags.canViewSheetPdfs && sheetViewerBetaState.isBetaViewerSheetsEnabled

    /**
     * pdfConducivityOverride can only turn PDFs off, never on. IXLEBEX mode ignores it.
     */
    fun getSheetByUid(uid: SheetUid, pdfConducivityOverride: Boolean = true): Observable<SheetViewable> {
        return when (projectMode) {
            // distinctUntilChanged drops repeated equal Optionals, so an unchanged sheet is not
            // converted and emitted again; a None makes the map throw, ending the stream with an
            // error instead of emitting.
            ProjectMode.BUILD -> sheetRepository.getSheetByUid(uid).flowableOptional()
                .distinctUntilChanged()
                .toObservable()
                .map {
                    // Example: flag true, beta enabled true, override false gives false to
                    // toSheetViewable; all three true gives true.
                    when (it) {
                        is Optional.None -> throw IllegalStateException("Missin da sheet")
                        is Optional.Some -> it.item.toSheetViewable(projectUid, environmentConduciveToPdfs && pdfConducivityOverride)
                    }
                }
            // Neither the override nor environmentConduciveToPdfs is applied on this path.
            ProjectMode.IXLEBEX -> pgSheetRepository.getSheetByUid(uid.uidString).toObservable()
        }
    }

    fun getSheetByHistorySetUid(uid: SheetHistoryUid, pdfConducivityOverride: Boolean = true): Observable<SheetViewable> {
        return when (projectMode) {
            // Same pipeline as getSheetByUid, keyed by sheet-history uid; a missing entry ends the
            // stream with an error.
            ProjectMode.BUILD -> sheetRepository.getBySheetHistoryUid(uid).flowableOptional()
                .distinctUntilChanged()
                .toObservable()
                .map {
                    when (it) {
                        is Optional.None -> throw IllegalStateException("Missin da sheet histoire")
                        is Optional.Some -> it.item.toSheetViewable(projectUid, environmentConduciveToPdfs && pdfConducivityOverride)
                    }
                }
            ProjectMode.IXLEBEX -> pgSheetRepository.getSheetByHistorySetUid(uid.uidString).toObservable()
        }
    }
}
