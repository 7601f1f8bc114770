/*
 * Binds a sheet header view to issue and stamp data streams: it shows the header, loads the
 * current sheet, focuses the selected punch, shows punch data and sets up a jump-to-sheet action.
 * onStart calls view().onStart() first and then wires each binding, collecting subscriptions in
 * disposables. Any stream error goes to onCriticalError. onStop calls the base class and then the
 * view's onStop.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.extensions.ixleBexApp
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo

internal class IssueSheetPresenter(
    private val issueDataModel: IssueDataModel,
    private val stampDataModel: StampDataModel,
    private val resourceFetcher: ResourceFetcher,
    private val onCriticalError: (Throwable) -> Unit
) : BasePresenter<HeaderSheetView>() {

    override fun onStart() {
        view().onStart()
        bindSheetVisibility()
        bindSheetView()
        bindSheetPunchView()
        bindJumpToView()
    }

    private fun bindSheetVisibility() {
        // The view is visible only while the issue is stamp-based and a punch is present;
        // combineLatest emits nothing until both sources have emitted once.
        disposables += Observable.combineLatest(
            issueDataModel.isStampBased,
            stampDataModel.punch,
            BiFunction<Boolean, Optional<Punch>, Boolean> { isStampBased, stampPunch ->
                isStampBased && stampPunch.isPresent()
            }
        ).subscribe(
            view()::setVisibility,
            onCriticalError
        )
    }

    private fun bindSheetView() {
        // A new sheet is pushed to the view only when its sheetResourceArgsModel changes;
        // switchMap then drops the previous punch subscription, so focusAnnotation only gets
        // punches after the current sheet is set, and only when the frame differs from the last
        // one.
        stampDataModel.sheet.filter { it.isPresent() }.map { it.get() }
            .distinctUntilChanged { it -> it.sheetResourceArgsModel }
            .switchMap { sheetViewable ->
                view().setSheet(sheetViewable, resourceFetcher)
                stampDataModel.punch.filter { it.isPresent() }.map { it.get() }
                    .distinctUntilChanged { it -> it.frame }
            }.subscribe(
                view()::focusAnnotation,
                onCriticalError
            )
            .addTo(disposables)
    }

    private fun bindSheetPunchView() {
        disposables += stampDataModel.stampModel
            .subscribe(
                view()::setPunchData,
                onCriticalError
            )
    }

    private fun bindJumpToView() {
        // Repeated emissions of the same sheet name are skipped, so the label text is set only on
        // a change.
        disposables += stampDataModel.sheet.filter { it.isPresent() }.map { it.get().name }
            .distinctUntilChanged()
            .subscribe(
                { view().setJumpToSheetText(it) },
                { onCriticalError(it) }
            )
        view().setJumpToSheetAction {
            // Each tap takes the first present punch and opens its sheet focused on that
            // annotation, adding a new subscription every time.
            disposables += stampDataModel.punch.filter { it.isPresent() }.map { it.get() }.take(1)
                .subscribe(
                    {
                        view().context.ixleBexApp.sheetIntentBuilder
                            .sheetUid(it.sheetUid)
                            .annotationUid(it.uid)
                            .start(view().context)
                    },
                    onCriticalError
                )
        }
    }

    override fun onStop() {
        super.onStop()
        view().onStop()
    }
}
