package com.ixlebex.android.features.issues.detail

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.clearFocusOnImeActionDone
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.extensions.showKeyboard
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import com.ixlebex.android.navigation.NavigationHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import timber.log.Timber

class IssueDetailFragment : Fragment(), PunchPickerCallbacks,
    IssueListPickerCallbacks,
    LocationPickerCallbacks {

    private val viewDisposables = CompositeDisposable()
    internal val stopDisposables = CompositeDisposable()

    private val handler = Handler(Looper.getMainLooper())
    private lateinit var preventUiJitterRunnable: Runnable

    /**
     * The model is read on first use only, and that same Observable is reused afterwards.
     */
    private val locationMetadata: Observable<LocationMetadata> by lazy {
        dataModel.locationMetadata
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        dismissDropdowns()
        // preventUiJitterRunnable must be assigned before the view is destroyed, since reading an
        // unset lateinit property throws.
        handler.removeCallbacks(preventUiJitterRunnable)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        bindDataModel()

        stopDisposables.addAll(
            taskDetailEvents.events.subscribe { event ->
                when (event) {
                    is TaskDetailEvent.Finished,
                    is TaskDetailEvent.SheetlessIssueCopied -> {
                        // This also ends this subscription, so no later event is handled until the
                        // next onStart.
                        stopDisposables.clear()
                    }
                    is TaskDetailEvent.OnCommentClicked -> {}
                }
            }
        )
    }

    override fun onStop() {
        stopDisposables.clear()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter returns true when it handled the result. Anything else goes to the default
        // handling.
        if (!photoReferencesPresenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    internal fun onCriticalModelError(err: Throwable) {
        // Clear first so no further model updates reach a screen that is closing or leaving.
        stopDisposables.clear()

        if (err is IssueNotFoundException) {
            taskDetailEvents.finish()
            Toast.makeText(context, getString(R.string.task_not_found), Toast.LENGTH_LONG).show()
        } else if (err is PunchNotFoundException) {
            taskDetailEvents.finish()
            Toast.makeText(context, getString(R.string.stamp_not_found), Toast.LENGTH_LONG).show()
        } else {
            Timber.e(err)
            NavigationHandler.handleError(err, requireActivity(), projectUid)
        }
    }

    internal fun onAcceptableModelError(err: Throwable) {
        // Only logged. After onError the failing stream has ended, so that field sends no more
        // edits until it is bound again.
        Timber.i(err, "Model error")
    }

    private fun bindTitleInput(): Disposable {
        binding.title.clearFocusOnImeActionDone()

        // skipInitialValue drops the value emitted on subscribe, and skip(1) also drops the first
        // text change after it, so that change never reaches the model or analytics.
        return binding.title.afterTextChangeEvents()
            .skipInitialValue()
            .skip(1)
            .debounce(DEBOUNCE_EDIT_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dataModel.action.accept(IssueDataModel.Action.Title(it.editable.toString()))
                analyticsEdit(IssueAnalytics.Edit.title)
            }, ::onAcceptableModelError)
    }

    private fun bindDueDateInput(): Disposable =
        binding.dueDatePicker.onDateChanged()
            .subscribe({
                // An empty Optional becomes null, which clears the date.
                dataModel.action.accept(IssueDataModel.Action.DueDate(it.orElse(null)))
                analyticsEdit(IssueAnalytics.Edit.due_date)
            }, ::onAcceptableModelError)

    private fun bindStartDateInput(): Disposable {
        return binding.startDatePicker.onDateChanged()
            .subscribe {
                dataModel.action.accept(IssueDataModel.Action.StartDate(it.orElse(null)))
                analyticsEdit(IssueAnalytics.Edit.start_date)
            }
    }

    private fun bindDescriptionInput(): Disposable {
        binding.description.clearFocusOnImeActionDone()

        return binding.description.afterTextChangeEvents()
            .skipInitialValue()
            .skip(1)
            .debounce(DEBOUNCE_EDIT_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dataModel.action.accept(IssueDataModel.Action.Description(it.editable.toString()))
                analyticsEdit(IssueAnalytics.Edit.description)
            }, ::onAcceptableModelError)
    }

    private fun bindScheduleImpactInputs(): Disposable {
        // The checkbox is only listened to once the model has given its first value. Its current
        // checked state is skipped so it is not sent as an edit.
        dataModel.hasScheduleImpact
            .take(1).switchMap {
                binding.scheduleImpactCheck.checkedChanges().skipInitialValue()
            }.subscribe {
                dataModel.action.accept(IssueDataModel.Action.HasTimeImpact(it))
                analyticsEdit(IssueAnalytics.Edit.schedule_impact)
                binding.scheduleImpactLayout.isEnabled = it
                if (!it) {
                    binding.scheduleImpact.setTextIfNotSame("")
                    binding.scheduleImpact.clearFocus()
                } else {
                    binding.scheduleImpact.showKeyboard()
                }
            }.addTo(stopDisposables)

        binding.scheduleImpact.clearFocusOnImeActionDone()

        // Unlike title and description, only the subscribe-time value is skipped here, so the
        // first change is sent.
        return binding.scheduleImpact.afterTextChangeEvents()
            .skipInitialValue()
            .debounce(DEBOUNCE_EDIT_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val timeImpact = it.editable.toString()
                dataModel.action.accept(
                    IssueDataModel.Action.TimeImpact(
                        Issue.generateScheduleImpactFromString(timeImpact)
                    )
                )
                analyticsEdit(IssueAnalytics.Edit.schedule_amount)
            }, ::onAcceptableModelError)
    }

    /**
     * Disposing the result disposes every binding at once.
     */
    private fun bindViewsToData(): Disposable =
        CompositeDisposable(
            bindPublishButton(),
            bindCopyButton(),
            bindLocationView(),
            bindStampPicker(),
            bindTitleView(),
            bindTitleInput(),
            bindIssueListView(),
            bindStatusView(),
            bindDueDateView(),
            bindDueDateInput(),
            bindStartDateView(),
            bindStartDateInput(),
            bindAssigneesView(),
            bindFollowersView(),
            bindCreatedByView(),
            bindCostImpactView(),
            bindCostImpactInput(),
            bindScheduleImpactView(),
            bindScheduleImpactInputs(),
            bindTypeView(),
            bindRootCauseView(),
            bindDescriptionView(),
            bindDescriptionInput(),
            bindLayersView(),
            bindNotCurrentBadge()
        )

    private fun enableStatusClickListeners(canCloseIssue: Boolean) {
        binding.status.setClickListener { v -> onClickStatus(v, canCloseIssue) }
    }

    companion object {
        private const val DEBOUNCE_EDIT_MILLIS = 400L
    }
}
