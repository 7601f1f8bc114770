/*
 * Hosts a non-cancelable dialog that layers child fragments for creating and then editing an RFI:
 * a main fragment in frag_container and a detail pane in details_container for a users list,
 * locations, response details or a transition screen. Routes from the activity-scoped navigation
 * view model swap the detail pane and hide the main fragment, and user-list selection events put
 * back the screen that opened the list. Back presses, from both the dispatcher callback and the
 * dialog key listener, unwind in a fixed order: first the detail pane, then the transition screen,
 * then the dialog itself. Arguments must be attached with attachArgs before the dialog attaches,
 * because onAttach reads them and onCreateView needs them. Routes are only handled between onStart
 * and onStop.
 */
package com.ixlebex.android.components.acsRfis.create

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.AcsRfiUsersListFragment
import com.ixlebex.android.components.acsRfis.facades.EditFragmentFacade
import com.ixlebex.android.components.acsRfis.facades.LBSRFIFacade
import com.ixlebex.android.components.acsRfis.facades.ResponseFragmentFacade
import com.ixlebex.android.components.acsRfis.facades.ShortCreateFacade
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.transitions.TransitionDisplayer
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.core.drillDownViews.UserListSource
import com.ixlebex.android.core.extensions.plusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.ArrayList
import javax.inject.Inject

/**
 * This fragment will act as a bridge for RFI creating dialog.
 */
class AcsRfiCreateFacadeDialogHolder @Inject constructor(
    navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
    private val drillDownScreenEvents: DrillDownItemListFragmentEvents,
    private val transitionDisplayer: TransitionDisplayer
) : DialogFragment() {

    /**
     * Holds whatever occupies details_container other than the transition screen: a users list,
     * locations or response details. While it is non-null, back removes it first.
     */
    private var userSelectionFragment: Fragment? = null
    private var mainFragment: Fragment? = null
    /**
     * Set only by the TransitionMR route. Back removes it second, after any detail fragment.
     */
    private var transitionFragment: Fragment? = null
    /**
     * Filled in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var projectUid: String
    private lateinit var navigationSource: String
    /**
     * Kept apart from disposables so that only one selection-event subscription exists at a time;
     * it is replaced each time a users list opens.
     */
    private var drillDownItemDisposable: Disposable? = null
    /**
     * Becomes true only when a users list opens with TRANSITION_REFERENCE as its source, and is
     * reset only by the RemoveDetailFragment route.
     */
    private var isShowingUsersFromTransitionScreen = false
    /**
     * Kept so that onDestroyView can unregister the callback.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    private val disposables = CompositeDisposable()
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and emit
     * the routes handled in onStart.
     */
    private val navigationViewModel: AcsRfiNavigationViewModel by activityViewModels { navigationViewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Outside touches and the default back handling no longer dismiss the dialog; back is
        // handled by the callback and key listener below.
        isCancelable = false
        // Shadows the parameter with the activity's inflater.
        val inflater = requireActivity().layoutInflater
        val rootView = inflater.inflate(
            R.layout.acs_rfi_facade_dialog,
            container,
            false
        ) as View
        val displayMetrics = resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        // Makes the filler at least one screen tall in pixels; on a 1920 px display its minimum
        // height is 1920.
        rootView.findViewById<LinearLayout>(R.id.filler).minimumHeight = screenHeight

        // After re-creation the child fragment manager restores its fragments, so the detail
        // reference is re-bound rather than rebuilt.
        if (childFragmentManager.findFragmentById(R.id.details_container) != null) {
            userSelectionFragment = childFragmentManager.findFragmentById(R.id.details_container)
        }

        // The main fragment is created only when the container is empty, which avoids stacking a
        // second copy after re-creation.
        if (childFragmentManager.findFragmentById(R.id.frag_container) == null) {
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                ShortCreateFacade::class.java.classLoader!!, ShortCreateFacade::class.java.name
            ).apply {
                // Merges project uid, the from-reference flag and the origin into any arguments
                // the factory already set.
                arguments = (arguments ?: Bundle()).apply {
                    putAll(
                        Bundle().apply {
                            putString(PROJECT_UID, projectUid)
                            putBoolean("ARG_FROM_REF", true)
                            putString("ORIGIN", navigationSource)
                        }
                    )
                }
            }
            mainFragment = fragment
            // commitNow adds the fragment synchronously, so later findFragmentById calls and show
            // or hide transactions can see it.
            childFragmentManager.beginTransaction()
                .add(R.id.frag_container, mainFragment!!).commitNow()
        } else {
            mainFragment = childFragmentManager.findFragmentById(R.id.frag_container)
        }

        // Tied to this fragment's lifecycle. It pops the detail pane, then the transition screen,
        // then dismisses.
        onBackPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (userSelectionFragment != null) {
                childFragmentManager.beginTransaction().remove(userSelectionFragment!!).commitNow()
                userSelectionFragment = null
                showTransitionScreenOrMainFragment()
            } else if (transitionFragment != null) {
                childFragmentManager.beginTransaction().remove(transitionFragment!!).commitNow()
                transitionFragment = null
                showMainFragment()
            } else {
                dismiss()
            }
        }

        // Mirrors the back callback for back keys delivered to the dialog window. It acts on
        // ACTION_DOWN only, so one press is not handled a second time on ACTION_UP.
        dialog?.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    if (userSelectionFragment != null) {
                        childFragmentManager.beginTransaction()
                            .remove(userSelectionFragment!!).commitNow()
                        userSelectionFragment = null
                        showTransitionScreenOrMainFragment()
                    } else if (transitionFragment != null) {
                        // Transition picker fragment
                        childFragmentManager.beginTransaction()
                            .remove(transitionFragment!!).commitNow()
                        transitionFragment = null
                        showMainFragment()
                    } else {
                        dismiss()
                        // Consumes the key only when the dialog is dismissed.
                        return@setOnKeyListener true
                    }
                }
            }
            // Reached for other keys, for ACTION_UP, and after popping a screen.
            false
        }
        return rootView
    }

    override fun onAttach(context: Context) {
        // requireArguments throws if no bundle was attached. Missing keys fall back to an empty
        // string, so both lateinit fields are always set.
        projectUid = requireArguments().getString(PROJECT_UID) ?: ""
        navigationSource = requireArguments().getString(ORIGIN) ?: ""
        super.onAttach(context)
    }

    // Goes back to the transition screen if the user list was opened from it, otherwise to the main fragment
    private fun showTransitionScreenOrMainFragment() {
        // Needs both the flag and a live transition fragment; the transition screen is then placed
        // back into details_container.
        if (isShowingUsersFromTransitionScreen && transitionFragment != null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.details_container, transitionFragment!!).commitNow()
        } else {
            showMainFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        // Added on every onStart and cleared in onStop, so routes arriving while the dialog is
        // stopped are not handled.
        disposables += navigationViewModel.onNavigation.subscribe({ route ->
            if (route is AcsRfiNavigationViewModel.NavigateTo.Comments ||
                route is AcsRfiNavigationViewModel.NavigateTo.CreateRfi ||
                route is AcsRfiNavigationViewModel.NavigateTo.UsersList
            ) {
                // Ignore Below routes/event cases
                return@subscribe
            }

            // The displayer builds the transition fragment, which replaces the detail pane with an
            // asynchronous commit while the main fragment is hidden.
            if (route is AcsRfiNavigationViewModel.NavigateTo.TransitionMR) {
                route.run {
                    transitionFragment = transitionDisplayer
                        .displayMRTransition(
                            this@AcsRfiCreateFacadeDialogHolder,
                            transitionName,
                            statusToTransitionTo,
                            projectUid
                        )

                    childFragmentManager.beginTransaction()
                        .replace(R.id.details_container, transitionFragment!!).commit()
                    hideMainFragment()
                }
            } else if (route is AcsRfiNavigationViewModel.NavigateTo.EditableDetails) {
                // With a transition screen open, this route only closes it and reveals the main
                // fragment; otherwise the main fragment becomes the edit facade for route.rfiId.
                if (transitionFragment != null) {
                    childFragmentManager.beginTransaction()
                        .remove(transitionFragment!!).commitNow()
                    transitionFragment = null
                    showMainFragment()
                } else {
                    // The reference is updated so that showMainFragment and hideMainFragment act
                    // on the edit facade that now fills frag_container.
                    mainFragment = childFragmentManager.fragmentFactory.instantiate(
                        EditFragmentFacade::class.java.classLoader!!,
                        EditFragmentFacade::class.java.name
                    )

                    val args = Bundle()
                    args.putString("ARG_PROJECT_UID", projectUid)
                    args.putString(
                        "ARG_GG_RFI_UID", route.rfiId.uid
                    )
                    // Passes a boolean resource id, not a resolved boolean.
                    args.putInt(
                        "ARG_SHOW_BACK_BOOLEAN_RES",
                        R.bool.rfi_edit_show_back_after_create_from_reference
                    )
                    args.putBoolean("ARG_FROM_REF", true)
                    args.putSerializable("EDIT_ORIGIN", route.editOrigin)
                    args.putString("ORIGIN", navigationSource)
                    mainFragment!!.arguments = args
                    childFragmentManager.beginTransaction()
                        .replace(R.id.frag_container, mainFragment!!).commitNow()
                }
            } else if (route is AcsRfiNavigationViewModel.NavigateTo.UsersListMultiSelect) {
                // The instance from the factory is handed to attachArguments, and its result is
                // stored back in the same field.
                userSelectionFragment = childFragmentManager.fragmentFactory.instantiate(
                    AcsRfiUsersListFragment::class.java.classLoader!!,
                    AcsRfiUsersListFragment::class.java.name
                )
                userSelectionFragment = AcsRfiUsersListFragment.attachArguments(
                    userSelectionFragment as AcsRfiUsersListFragment,
                    projectUid,
                    route.userIds ?: arrayListOf(),
                    route.title,
                    R.bool.pjm_show_user_list_back,
                    route.selectedUserIds ?: arrayListOf(),
                    BaseItemListFragment.Companion.ListSelectionType.MULTI,
                    true,
                    route.source,
                    true,
                    route.respondedUserIds,
                    route.maxAssignees
                )
                // Only a transition source sets the flag; other sources leave it as it was.
                if (route.source == UserListSource.TRANSITION_REFERENCE) {
                    isShowingUsersFromTransitionScreen = true
                }
                replaceChildFragment()
                hideMainFragment()
                // Arms a one-shot listener for this list's selection result.
                subscribeToUserScreenEvent()
            } else if (route is AcsRfiNavigationViewModel.NavigateTo.UsersListSingleSelect) {
                userSelectionFragment = childFragmentManager.fragmentFactory.instantiate(
                    AcsRfiUsersListFragment::class.java.classLoader!!,
                    AcsRfiUsersListFragment::class.java.name
                )
                userSelectionFragment = AcsRfiUsersListFragment.attachArguments(
                    userSelectionFragment as AcsRfiUsersListFragment,
                    projectUid,
                    route.userIds ?: arrayListOf(),
                    route.title,
                    R.bool.pjm_show_user_list_back,
                    route.selectedUserId?.let { arrayListOf(it) } ?: arrayListOf(),
                    BaseItemListFragment.Companion.ListSelectionType.SINGLE,
                    true,
                    route.source,
                    false,
                    route.respondedUserIds
                )
                if (route.source == UserListSource.TRANSITION_REFERENCE) {
                    isShowingUsersFromTransitionScreen = true
                }
                replaceChildFragment()
                hideMainFragment()
                subscribeToUserScreenEvent()
            } else if (route is AcsRfiNavigationViewModel.NavigateTo.RemoveDetailFragment) {
                // On Back click of user list screen always show Main Screen/First Details Screen
                // if user have selected from Transition Screen then The transition Screen will always below the details fragment
                userSelectionFragment?.let {
                    // Removes the detail fragment only if one is present, then always clears the
                    // flag and reveals the main fragment.
                    childFragmentManager.beginTransaction().remove(it).commitNow()
                }
                userSelectionFragment = null
                isShowingUsersFromTransitionScreen = false
                showMainFragment()
            } else if (route is AcsRfiNavigationViewModel.NavigateTo.Locations) {
                // Locations reuse the detail slot, so back and RemoveDetailFragment remove it in
                // the same way. No selection listener is armed for it.
                userSelectionFragment =
                    childFragmentManager.fragmentFactory.instantiate(
                        LBSRFIFacade::class.java.classLoader!!,
                        LBSRFIFacade::class.java.name
                    )
                userSelectionFragment?.arguments = Bundle().apply {
                    putString("entity_id", route.rfiId)
                    putString("entity_custom_id", route.customId)
                    // putStringArrayList requires an ArrayList, so the selected locations are
                    // copied into one.
                    putStringArrayList("selected_locations_ids", ArrayList(route.selectedLocations))
                }
                replaceChildFragment()
                hideMainFragment()
            } else if (route is AcsRfiNavigationViewModel.NavigateTo.ResponseDetails) {
                // Response details also reuse the detail slot.
                userSelectionFragment =
                    childFragmentManager.fragmentFactory.instantiate(
                        ResponseFragmentFacade::class.java.classLoader!!,
                        ResponseFragmentFacade::class.java.name
                    )
                userSelectionFragment?.arguments = Bundle().apply {
                    putParcelable("data", route.responseData)
                }
                replaceChildFragment()
                hideMainFragment()
            }
        }, { e -> Timber.e(e) }
        )
    }

    private fun subscribeToUserScreenEvent() {
        // Disposes any earlier listener so that only one is active.
        drillDownItemDisposable?.run { dispose() }
        // firstElement takes only the next event and then completes. An event of any other type
        // also ends the subscription, without any action.
        drillDownItemDisposable = drillDownScreenEvents.events.firstElement().subscribe({ event ->
            when (event) {
                is DrillDownItemListFragmentEvents.SelectionEvent.OnSelectionWithRolesAndCompaniesDone,
                is DrillDownItemListFragmentEvents.SelectionEvent.OnSelectionDone -> {
                    if (userSelectionFragment != null) {
                        // For a transition source, the users list is removed and the transition
                        // screen goes back into details_container. If no transition fragment
                        // exists, nothing changes.
                        if (event.source == UserListSource.TRANSITION_REFERENCE) {
                            transitionFragment?.let {
                                childFragmentManager.beginTransaction()
                                    .remove(userSelectionFragment!!)
                                    .commitNow()
                                userSelectionFragment = null

                                childFragmentManager.beginTransaction()
                                    .replace(R.id.details_container, it)
                                    .commitNow()
                            }
                        }
                        // Users selection from Edit Screen
                        else if (event.source == UserListSource.EDIT_REFERENCE) {
                            // For an edit source, the users list is removed and the main fragment
                            // is shown again.
                            childFragmentManager.beginTransaction()
                                .remove(userSelectionFragment!!)
                                .commitNow()
                            userSelectionFragment = null
                            showMainFragment()
                        }
                    }
                }
                else -> Unit
            }
        }, { throwable -> Timber.e(throwable) })
    }

    private fun showMainFragment() {
        mainFragment?.let {
            // Asynchronous commit; the fragment becomes visible once the transaction runs.
            childFragmentManager.beginTransaction().show(it).commit()
        }
    }

    private fun hideMainFragment() {
        mainFragment?.let {
            // Hiding keeps the main fragment and its state in frag_container while a detail pane
            // covers it.
            childFragmentManager.beginTransaction().hide(it).commit()
        }
    }

    private fun replaceChildFragment() {
        userSelectionFragment?.let {
            // Replaces whatever is in details_container, including the transition screen, which
            // stays referenced in transitionFragment so it can be restored later.
            childFragmentManager.beginTransaction().replace(R.id.details_container, it).commit()
        }
    }

    override fun onStop() {
        super.onStop()
        // clear rather than dispose, so the same composite can take the next onStart subscription.
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // Unregisters the back callback, and then the selection listener is disposed.
        onBackPressedCallback?.remove()
        drillDownItemDisposable?.run { dispose() }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the child fragment references once the dialog is detached.
        userSelectionFragment = null
        mainFragment = null
        transitionFragment = null
    }

    companion object {
        const val PROJECT_UID = "project_uid"
        const val ORIGIN = "origin"

        /**
         * Creates a bundle if none exists, merges project uid and origin into it, and returns the
         * same instance for chaining. It must run before the dialog attaches, because onAttach
         * reads these keys.
         */
        fun AcsRfiCreateFacadeDialogHolder.attachArgs(
            projectUid: String,
            navigationSource: String
        ): AcsRfiCreateFacadeDialogHolder {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().apply {
                putAll(
                    Bundle().apply {
                        putString(PROJECT_UID, projectUid)
                        putString(ORIGIN, navigationSource)
                    }
                )
            }
            return this
        }
    }
}
