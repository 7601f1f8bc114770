package com.ixlebex.android.features.issues.detail

import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.extensions.toFormattedNumberValue
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class IssueDetailFragment : Fragment(),
    PunchPickerCallbacks,
    IssueListPickerCallbacks,
    LocationPickerCallbacks {

    /**
     * Builds the "created by" label from the formatted creation date and the creator's short name.
     * Each source and the combined text pass through distinctUntilChanged, so the view is set only
     * when the final string changes.
     */
    private fun bindCreatedByView(): Disposable {
        // combineLatest emits nothing until both the issue and the creator have emitted once, so
        // the label stays unset until both are known.
        return Observable.combineLatest(
            dataModel.issue
                .map { issue -> issue.dateCreated }
                .map { dateCreatedMillis: Long ->
                    DateConstants.getDateTimeFormat(context).format(dateCreatedMillis)
                }
                .distinctUntilChanged(),
            dataModel.createdBy
                .map { user: User? ->
                    user!!.getShortName(resources)
                }
                .distinctUntilChanged(),
            // the format takes the user name first, then the date
            BiFunction<String, String, String> { displayDate: String, displayName: String ->
                getString(R.string.task_created_by, displayName, displayDate)
            })
            .distinctUntilChanged()
            .subscribe({ text: String? -> binding.createdBy.setText(text) }
            ) { e: Throwable -> this.onAcceptableModelError(e) }
    }

    /**
     * All four cost subscriptions share one CompositeDisposable, so disposing the returned value
     * stops them together. The checkbox follows edit permission alone. The surrounding layout is
     * enabled only when the issue has cost impact and the user may edit.
     */
    private fun bindCostImpactView(): Disposable {
        // The amount stream ignores issues without cost impact, so clearing the field on uncheck
        // is left to the hasCostImpact subscription. A null amount becomes an empty string before
        // formatting to 2 decimals.
        return CompositeDisposable(
            permissionsViewModel.canWeEditIssue
                .subscribe({ canEdit: Boolean? ->
                    binding.costImpactCheck.isEnabled = canEdit!!
                }
                ) { e: Throwable -> this.onAcceptableModelError(e) },
            Observable.combineLatest(dataModel.hasCostImpact, // updating entire layout enabled mode
                permissionsViewModel.canWeEditIssue.toObservable(),
                BiFunction<Boolean, Boolean, Boolean> { cost: Boolean, issuePermission: Boolean -> cost && issuePermission }
            )
                .distinctUntilChanged()
                .subscribe({ enabled: Boolean -> binding.costImpactLayout.isEnabled = enabled }
                ) { e: Throwable -> this.onAcceptableModelError(e) },
            dataModel.hasCostImpact //updating checkbox state, reset amount on checkbox uncheck
                .subscribe({ hasCost: Boolean ->
                    binding.costImpactCheck.isChecked = hasCost
                    // Unchecking clears the entered amount so a stale value is not shown for an
                    // issue without cost impact.
                    if (!hasCost) {
                        binding.costImpact.setTextIfNotSame("")
                    }
                }
                ) { e: Throwable -> this.onAcceptableModelError(e) },
            dataModel.issue //observe cost impact (if it has)
                .filter { issue -> issue.hasCostImpact }
                .map { issue -> Optional.ofNullable(issue.costImpact) }
                .subscribe({ amount: Optional<Double> ->
                    binding.costImpact.setTextIfNotSame(
                        (if (amount.isPresent()) amount.get().toString() else "").toFormattedNumberValue(
                            2
                        )
                    )
                }
                ) { e: Throwable -> this.onAcceptableModelError(e) }
        )
    }

    /**
     * Mirrors the cost binding. The checkbox follows permission, and the layout needs both
     * schedule impact and permission. Absent days show as an empty field, and unchecking clears
     * the days.
     */
    private fun bindScheduleImpactView(): Disposable {
        return CompositeDisposable(permissionsViewModel.canWeEditIssue
            .subscribe({ canEdit: Boolean? ->
                binding.scheduleImpactCheck.isEnabled = canEdit!!
            }, { e: Throwable? ->
                onAcceptableModelError(e!!)
            }),
            dataModel.hasScheduleImpact // updating checkbox state
                .subscribe({ hasSchedule: Boolean ->
                    binding.scheduleImpactCheck.isChecked =
                        hasSchedule
                }, { e: Throwable? ->
                    onAcceptableModelError(
                        e!!
                    )
                }),
            Observable.combineLatest(dataModel.hasScheduleImpact, // updating entire layout enabled mode
                permissionsViewModel.canWeEditIssue
                    .toObservable(),
                BiFunction<Boolean, Boolean, Boolean> { schedule: Boolean, issuePermission: Boolean -> schedule && issuePermission })
                .distinctUntilChanged()
                .subscribe({ enabled: Boolean ->
                    binding.scheduleImpactLayout.setEnabled(
                        enabled
                    )
                }, { e: Throwable? ->
                    onAcceptableModelError(
                        e!!
                    )
                }),
            dataModel.scheduleImpactInDays
                .subscribe({ days: Optional<Long> ->
                    binding.scheduleImpact.setTextIfNotSame(
                        if (days.isPresent()) days.get()
                            .toString() else ""
                    )
                }) { e: Throwable ->
                    this.onAcceptableModelError(e)
                },
            dataModel.hasScheduleImpact // reset days when schedule impact is unchecked
                .filter { hasSchedule: Boolean -> !hasSchedule }
                .subscribe({ hasSchedule: Boolean ->
                    binding.scheduleImpact.setTextIfNotSame("")
                }) { e: Throwable ->
                    this.onAcceptableModelError(e)
                }
        )
    }
}
