/*
 * Turns sheet viewer actions into a new immutable State plus a set of effects. Load actions mark
 * loading and emit a load effect. SetSheetWithProject ends loading, settles the pending viewport
 * through deriveInitialViewport and emits toast, sheet-change and analytics effects. SetPug and
 * SetPdf swap the displayed model and unload the previous pdf, while SetAnnotationFrame replaces a
 * pending annotation focus with its resolved frame.
 */
package com.ixlebex.android.sheets.loading

import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.domain.extensions.fold
import com.ixlebex.android.domain.extensions.map
import com.ixlebex.android.domain.extensions.toNullable
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.sheets.SheetViewerAction

object SheetLoadingUpdater : (State, SheetViewerAction) -> Next<State, Effect, Unit> {

    override operator fun invoke(state: State, action: SheetViewerAction): Next<State, Effect, Unit> {

        return when (action) {
            is Action.Load.BySheetUid -> when (action.sheetUid) {
                // Asking again for the uid already held in state returns the state unchanged with
                // no effects, so repeated loads of the current sheet do nothing.
                state.sheetUid -> Next(state)
                else -> {
                    // The running pdf viewable, if present, is cancelled before the new load
                    // starts; an empty Optional skips the call.
                    state.pdfViewable.map { it.cancel() }

                    // Clearing sheetWithProject means the next SetSheetWithProject sees no
                    // previous sheet, so an Unresolved viewport becomes FullSheet and no toast or
                    // SheetChanged effect is emitted.
                    Next(
                        state.copy(
                            isLoading = true,
                            sheetWithProject = Optional.empty(),
                            pendingViewport = action.initialViewport,
                            loadingOptions = action.options
                        ),
                        setOf(Effect.Load.BySheetUid(action.sheetUid, action.options))
                    )
                }
            }
            is Action.Load.ByHistorySetUid -> when (action.historySetUid) {
                state.historySetUid -> Next(state)
                else -> { //Or just load it
                    state.pdfViewable.map { it.cancel() }
                    // Same reset as the sheet uid branch, but the load effect is keyed by the
                    // history set uid.
                    Next(
                        state.copy(
                            isLoading = true,
                            sheetWithProject = Optional.empty(),
                            pendingViewport = action.initialViewport,
                            loadingOptions = action.options
                        ),
                        setOf(Effect.Load.ByHistorySetUid(action.historySetUid, action.options))
                    )
                }
            }
            is Action.Load.ReloadWithOptions -> {
                // Unlike the load branches, sheetWithProject is kept, so the following
                // SetSheetWithProject compares against the sheet now shown.
                Next(
                    state.copy(
                        isLoading = true,
                        loadingOptions = action.options,
                        pendingViewport = action.initialViewport
                    ),
                    when {
                        // The history set uid takes precedence over the sheet uid; when neither is
                        // set, no effect is emitted.
                        state.historySetUid != null -> setOf(
                            Effect.Load.ByHistorySetUid(
                                historySetUid = state.historySetUid!!,
                                options = action.options
                            ),
                            Effect.UI.UpdateViewport(action.initialViewport)
                        )
                        state.sheetUid != null -> setOf(
                            Effect.Load.BySheetUid(
                                sheetUid = state.sheetUid!!,
                                options = action.options
                            ),
                            Effect.UI.UpdateViewport(action.initialViewport)
                        )
                        else -> emptySet()
                    }
                )
            }
            is Action.SetSheetWithProject -> {
                // Yields null when no sheet is held, for example right after a load cleared it.
                val previousSheet = state.sheetWithProject.fold(null) { it.sheet }
                val nextSheet = action.sheetWithProject.sheet

                // The viewport returned here replaces pendingViewport, and its optional effect
                // asks for an annotation frame to be resolved.
                val (viewport, resolveSideEffect) = deriveInitialViewport(
                    previousSheet,
                    state.pendingViewport,
                    nextSheet
                )

                // True only when the uid changes within one history set, for example moving from
                // one version of a sheet to another; with no previous sheet it is false.
                val isSameSheetSet =
                    previousSheet?.let { it.uid != nextSheet.uid && it.historySetUid == nextSheet.historySetUid }
                        ?: false

                Next(
                    state.copy(
                        sheetWithProject = Optional.of(action.sheetWithProject),
                        pendingViewport = viewport,
                        isLoading = false
                    ),
                    coalesceNullablesToSet(
                        resolveSideEffect,
                        // a different sheet of the same sheet set: show its version name
                        previousSheet?.let {
                            if (isSameSheetSet) Effect.UI.ToastVersionName(nextSheet.versionName) else null
                        },
                        // if the sheet changed, track that changed on the UI
                        state.sheetWithProject.toNullable()?.let {
                            // isSameSheetSet already implies differing uids, so this emits
                            // SheetChanged whenever a sheet was shown before and its uid changes.
                            if (previousSheet?.uid != nextSheet.uid
                                || isSameSheetSet
                            ) Effect.UI.SheetChanged(nextSheet.uid.uidString) else null
                        },
                        Effect.TrackAnalyticsEvent(nextSheet.uid.uidString)
                    )
                )
            }
            is Action.ErrorLoading -> {
                // Only the loading flag is cleared; the pending viewport and loading options stay
                // as they were.
                Next(
                    state.copy(
                        isLoading = false
                    )
                )
            }
            is Action.SetThumb -> {
                Next(
                    state.copy(
                        thumbFile = Optional.of(action.thumbFile)
                    )
                )
            }
            is Action.SetPug -> {
                // Pug and pdf are mutually exclusive, so the pdf viewable is cleared and the
                // previous one, possibly empty, is passed on to be unloaded.
                Next(
                    state.copy(
                        pugFile = Optional.of(action.pugFile),
                        pdfViewable = Optional.empty()
                    ),
                    Effect.UnloadModel(
                        state.pdfViewable
                    )
                )
            }
            is Action.SetPdf -> {
                // The previous pdf viewable is unloaded while the new one takes its place and any
                // pug file is dropped.
                Next(
                    state.copy(
                        pdfViewable = Optional.of(action.pdfViewable),
                        pugFile = Optional.empty()
                    ),
                    Effect.UnloadModel(
                        state.pdfViewable
                    )
                )
            }
            is Action.SetAnnotationFrame -> Next(
                state.copy(
                    pendingViewport = if (state.pendingViewport is Viewport.FocusAnnotation
                        && state.pendingViewport.annotationUid == action.annotationUid
                    ) Viewport.Frame(action.resolvedFrame)
                    else state.pendingViewport
                ),
                Effect.UI.UpdateViewport(Viewport.Frame(action.resolvedFrame))
            )
            else -> Next(state)
        }
    }

    /**
     * Nulls are dropped and duplicates collapse; toSet keeps the order of first occurrence.
     */
    fun <T> coalesceNullablesToSet(vararg nullables: T?): Set<T> =
        nullables.filterNotNull().toSet()

    /**
     * Compare two sheets, specifically their version (and therefore sheetset)
     * to determine how to resolve the initialViewport
     */
    fun deriveInitialViewport(
        previousWithProject: SheetViewable?,
        pendingViewport: Viewport,
        nextSheet: SheetViewable
    ): Pair<Viewport, Effect.ResolveAnnotationFrame?> {

        // Only an Unresolved viewport is rewritten; any other pending viewport passes through as
        // is.
        var resolvedViewport = pendingViewport

        if (pendingViewport is Viewport.Unresolved) {
            val oldHistorySet = previousWithProject?.historySetUid?.uidString
            val oldVersionEditBatchId = previousWithProject?.versionSetUid?.uidString

            // A missing previous sheet gives null here, so both checks are false and the viewport
            // becomes FullSheet.
            val isSameHistorySetUid = oldHistorySet?.equals(nextSheet.historySetUid.uidString) ?: false
            val isSameVersionSetUid = oldVersionEditBatchId?.equals(nextSheet.versionSetUid.uidString) ?: false
            // Unresolved survives only when history set and version set both match the previous
            // sheet; otherwise the next sheet is shown whole.
            resolvedViewport = if (isSameHistorySetUid && isSameVersionSetUid) Viewport.Unresolved
            else Viewport.FullSheet(nextSheet)
        }

        // Only FocusAnnotation needs the annotation's frame, which is resolved against the sheet's
        // actual size; the later SetAnnotationFrame action then replaces it with a Frame.
        val resolveEffect = when (resolvedViewport) {
            is Viewport.FocusAnnotation -> Effect.ResolveAnnotationFrame(
                annotationUid = resolvedViewport.annotationUid,
                sheetSize = nextSheet.actualSize
            )
            else -> null
        }

        return resolvedViewport to resolveEffect
    }
}
