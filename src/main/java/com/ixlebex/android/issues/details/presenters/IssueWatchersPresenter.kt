/*
 * Shows an issue's watchers as a read-only input field that opens a picker screen when tapped and
 * passes the picker's choices back through callbacks. bindView inflates the field, configures it
 * through setUpInputLayout and starts listening for picker events. While the lifecycle is at least
 * STARTED, each non-null issue model refreshes the summary text, hint, enabled state and tap
 * handler, and alert events reapply the error style. Picker selections go through
 * onWatchersSelected to onWatchersChanged, and analytics events go to onWatcherAnalyticsChanged.
 * The editText field is shared between the issue refresh and the selection handler.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.models.IssuesUserModelDisplay
import com.ixlebex.android.components.issues.pickers.IssueComposePickerEvents
import com.ixlebex.android.components.issues.pickers.IssueComposePickerFragmentArgs
import com.ixlebex.android.components.issues.pickers.IssueComposePickerSelectionEvents
import com.ixlebex.android.components.issues.pickers.IssuePickerType
import com.ixlebex.android.components.issues.pickers.mobius.IssueComposePickerMobius
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.core.extensions.setFocusableOnClick
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.OrderableField
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.details.IssueDetailsViewModel.RequiredFieldEvents
import com.ixlebex.android.issues.utils.IssueTextWatcher
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAction
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * usersRolesCompanies and currentUser are read through .value when the field is tapped, so the
 * picker gets whatever they hold at that moment.
 */
class IssueWatchersPresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val oxygenUid: OxygenUid,
    val issueModel: Flow<IssueModel?>,
    private val issueComposePickerEvents: IssueComposePickerEvents,
    val requiredFieldEvents: Flow<RequiredFieldEvents?>,
    private val isCreationMode: Boolean,
    private val usersRolesCompanies: StateFlow<List<IssuesUserModelDisplay>>,
    val currentUser: StateFlow<UserModel.Build.User?>,
    private val featureFlag: IssuesFeatureFlag,
    val onWatcherAnalyticsChanged: (IssueComposePickerMobius.Analytics.WatcherAnalytics) -> Unit,
    private val onWatchersChanged: (List<UserModel.Build>) -> Unit,
    private val onTextChangedWhenIsRequiredField: (Boolean) -> Unit,
) : IssueBaseFieldPresenter() {

    /**
     * Stays null until the first non-null issue model arrives, so a selection before then skips
     * the keyboard hiding.
     */
    private var editText: EditText? = null
    /**
     * isRequiredField is read on every text change, so a change reaches the callback as true only
     * while the field is required.
     */
    private val textWatcher = IssueTextWatcher(true) { hasValueChanged ->
        onTextChangedWhenIsRequiredField(hasValueChanged && isRequiredField)
    }

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: LinearLayout,
        savedInstanceState: Bundle?,
    ) {
        super.bindView(lifecycleOwner, view, savedInstanceState)
        // Inflated with attachToRoot false and then added explicitly, so the cast applies to the
        // inflated layout and not to the container.
        val inputLayout = LayoutInflater.from(view.context)
            .inflate(R.layout.layout_issue_watchers_field, view, false)
                as AlloyInputLayoutOutlineWithEditText

        view.addView(inputLayout)
        setUpInputLayout(lifecycleOwner.lifecycle, inputLayout)
        // These collectors run in lifecycleScope rather than under repeatOnLifecycle, so they keep
        // running while the owner is stopped and end only when that scope is cancelled.
        bindComposePickerEvents(lifecycleOwner)
    }

    override fun setUpInputLayout(
        lifecycle: Lifecycle,
        inputLayout: AlloyInputLayoutOutlineWithEditText,
    ) {
        super.setUpInputLayout(lifecycle, inputLayout)

        inputLayout.tag = TAG
        // In creation mode the error style is not set at this point; it is applied only when a
        // ShowAlertDialog event arrives.
        if (!isCreationMode) inputLayout.setErrorStyle(isRequiredField)
        with(inputLayout.edit) {
            // TYPE_NULL blocks typed input, so the text changes only through setTextIfNotSame
            // below.
            inputType = InputType.TYPE_NULL
            // Removing the watcher before adding it keeps repeated setup from attaching it twice.
            removeTextChangedListener(textWatcher)
            if (isRequiredField) {
                addTextChangedListener(textWatcher)
            }
        }

        lifecycle.coroutineScope.launch {
            // Both collectors are cancelled when the lifecycle drops below STARTED and restarted
            // when it returns, so the current issue model is collected again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    issueModel.collect {
                        // Null models are ignored, and the field keeps whatever it last showed.
                        it?.let { setUpViewsOnIssueModelChanges(inputLayout, it) }
                    }
                }
                launch {
                    requiredFieldEvents.collect {
                        if (it == RequiredFieldEvents.ShowAlertDialog) {
                            inputLayout.setErrorStyle(isRequiredField)
                        }
                    }
                }
            }
        }

        // Clears the subscriptions tied to the owner's lifecycle
        lifecycleOwner.lifecycle.coroutineScope.launch {
            try {
                // Suspends until the constructor's lifecycleOwner scope is cancelled, then clears
                // the disposables in finally.
                awaitCancellation()
            } finally {
                compositeDisposable.clear()
            }
        }
    }

    override fun setUpViewsOnIssueModelChanges(
        inputLayout: AlloyInputLayoutOutlineWithEditText,
        issue: IssueModel,
    ) {
        super.setUpViewsOnIssueModelChanges(inputLayout, issue)

        editText = inputLayout.edit
        editText?.apply {
            val watchers = issue.watcherObjects
            // With three watchers the plural uses quantity 3, the first watcher's name, an empty
            // string and 2 for the remaining count; a null or empty list gives null text.
            val text = watchers?.firstOrNull()?.let {
                resources.getQuantityString(
                    R.plurals.issues_watchers_display,
                    watchers.size,
                    it.user?.name,
                    "",
                    watchers.size - 1
                )
            }
            // Writing the text goes through the EditText, so an attached textWatcher sees this
            // change as well.
            setTextIfNotSame(text)

            inputLayout.setHint(
                context.getString(R.string.issues_watchers),
                isRequiredField
            )

            // The field is enabled only when the issue permits the WATCHERS attribute; the tap
            // handler below is set only in that case.
            isEnabled = issue.permittedAttributes.contains(GGIssueAttribute.WATCHERS)

            if (isEnabled) {
                // Not focusable, so a tap runs the click listener instead of placing a cursor.
                isFocusable = false
                setFocusableOnClick()
                setOnClickListener {
                    this.hideKeyboard()

                    // The ASSIGN_ALL permission is passed to each entry's filter along with the
                    // current user's company and the user.
                    val isAssignAllAllowed = issue.permittedActions.contains(GGIssueAction.ASSIGN_ALL)
                    // toMutableList builds a new list, so retainAll trims a copy and leaves the
                    // StateFlow's value as it is.
                    val assignableUsersRolesCompanies = usersRolesCompanies.value
                        .toMutableList()
                        .apply {
                            retainAll {
                                it.filter(
                                    it,
                                    currentUser.value?.company,
                                    isAssignAllAllowed,
                                    currentUser.value
                                )
                            }
                        }
                    // Candidates without a user model are dropped from userIds, null watcher
                    // entries are skipped, and a null watcher list becomes an empty selected set.
                    findNavController().navigate(
                        com.ixlebex.android.components.R.id.navigation_issues_picker,
                        IssueComposePickerFragmentArgs(
                            IssuePickerType.WatchersPicker(
                                userIds = assignableUsersRolesCompanies
                                    .mapNotNull { it.userModel?.oxygenId }
                                    .toMutableSet(),
                                selectedUsers = issue.watcherObjects
                                    ?.mapNotNull { it?.user?.oxygenId }
                                    ?.toMutableSet() ?: mutableSetOf()
                            )
                        ).toBundle()
                    )
                }
            }
        }
    }

    /**
     * Cleared by the coroutine in setUpInputLayout when the owner's scope is cancelled.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun bindComposePickerEvents(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            // Both filtered branches below collect this flow separately, so each one subscribes to
            // the relay on its own.
            val transformedEvents = issueComposePickerEvents.eventsRelay
                .asFlow()

            merge(
                // Watchers analytics changed
                transformedEvents.filterIsInstance<IssueComposePickerSelectionEvents.OnWatchersAnalyticsChanged>()
                    .onEach {
                        onWatcherAnalyticsChanged(it.watcherAnalytics)
                    }
                    .catch {
                        Timber.e(it)
                    },
                // Watchers changed
                transformedEvents.filterIsInstance<IssueComposePickerSelectionEvents.OnWatchersSelection>()
                    .onEach {
                        onWatchersSelected(it.selectedWatchers)
                    }
                    .catch {
                        Timber.e(it)
                    }
            ).collect { }
        }
    }

    /**
     * When the field is required, an empty selection is ignored and the field keeps its previous
     * watchers; when it is not required, an empty list is forwarded like any other.
     */
    private var onWatchersSelected = { newWatchers: List<UserModel.Build> ->
        // If is required field, don't allow removing all watchers
        if (!isRequiredField || newWatchers.isNotEmpty()) {
            editText?.let { it.hideKeyboard() }
            onWatchersChanged(newWatchers)
        }
    }

    companion object {
        /**
         * This id is set as the input layout's tag in setUpInputLayout.
         */
        private val TAG = OrderableField.WATCHERS.id
    }
}
