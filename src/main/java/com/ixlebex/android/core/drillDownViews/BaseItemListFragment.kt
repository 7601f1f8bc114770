/*
 * Supplies a base Fragment for drill-down item lists that reads its screen inputs from fragment
 * arguments and reports the selection through a shared DrillDownItemListFragmentEvents. Subclasses
 * do their injection in initializeComponent, which runs during onCreate, and give the current
 * selection through getSelectedItems. Once the view exists, the toolbar's title is set. Its
 * navigation button either publishes the selection through passResults, for single selection, or
 * just goes back. Subclasses add their Rx subscriptions to disposables, which are cleared when the
 * view is torn down.
 */
package com.ixlebex.android.core.drillDownViews

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.alloy.R
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.core.util.FragmentSerializableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.FragmentStringListArgument

import io.reactivex.disposables.CompositeDisposable

/**
 * Base class that provides the view logic to for the navigation and selection of items in a list
 */
abstract class BaseItemListFragment(
    @LayoutRes contentLayoutId: Int,
    open val drillDownScreenEvents: DrillDownItemListFragmentEvents
) : Fragment(contentLayoutId) {

    /**
     * Each of these properties is read lazily from the fragment's arguments under the matching
     * companion key, so the caller must supply those arguments when it creates the fragment.
     */
    val projectUid: String by FragmentStringArgument(ARG_PROJECT_UID)
    val itemIds: List<String> by FragmentStringListArgument(ARG_ITEMS)
    val selectedItemIds: List<String> by FragmentStringListArgument(ARG_SELECTED_ITEMS)
    val title: String by FragmentStringArgument(ARG_TITLE)
    val selectionType: ListSelectionType by FragmentSerializableArgument(ARG_SELECTION_TYPE)
    protected val showBackBooleanRes: Int by FragmentIntArgument(ARG_SHOW_BACK_BOOLEAN_RES)
    protected val fromReference: Boolean by FragmentBooleanArgument(FROM_REFERENCE)
    protected val source: UserListSource by FragmentSerializableArgument(SOURCE)
    val displayRolesAndCompanies: Boolean by FragmentBooleanArgument(DISPLAY_ROLES_AND_COMPANIES)

    /**
     * This holds the subscriptions tied to the view's lifetime and is emptied in onDestroyView.
     */
    protected val disposables = CompositeDisposable()

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        const val ARG_ITEMS = "ARG_ITEMS"
        const val ARG_SELECTED_ITEMS = "ARG_SELECTED_ITEMS"
        const val ARG_SELECTION_TYPE = "ARG_SELECTION_TYPE"
        const val ARG_SHOW_BACK_BOOLEAN_RES = "ARG_SHOW_BACK_BOOLEAN_RES"
        const val FROM_REFERENCE = "FROM_REFERENCE"
        const val SOURCE = "SOURCE"
        const val DISPLAY_ROLES_AND_COMPANIES = "DISPLAY_ROLES_AND_COMPANIES"
        const val MAX_ASSIGNEES = "max_assignees"
        const val RESPONDED_USERS = "responded_users"

        // This decides what the toolbar navigation button does in onViewCreated.
        enum class ListSelectionType {
            SINGLE,
            MULTI,
            NONE
        }

        enum class Origin {
            RFI,
            SUBMITTALS,
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate and before any view callback, so dependencies a subclass
        // injects are ready by the time onViewCreated uses them.
        initializeComponent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain an AlloyToolbar with the id toolbar, because otherwise the !!
        // throws a NullPointerException here.
        this.view?.findViewById<AlloyToolbar>(R.id.toolbar)!!.title = title
        this.view?.findViewById<AlloyToolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            // With SINGLE selection the back arrow also confirms the choice. MULTI and NONE
            // navigate back without publishing any selection event.
            when (selectionType) {
                ListSelectionType.SINGLE -> passResults()
                else -> activity?.onBackPressed()
            }
        }
    }

    /**
     * Setup any implementation details like injection, etc
     */
    abstract fun initializeComponent()

    /**
     * @return the selected items in the current list
     */
    abstract fun getSelectedItems(): Set<String>

    /**
     * Default implementation of passing back the results to the previous caller
     * May be overriden for alternative behavior.
     */
    open fun passResults() {
        // The event goes out before the back navigation, tagged with the source argument so
        // listeners can tell which list produced it.
        drillDownScreenEvents.onEvent(DrillDownItemListFragmentEvents.SelectionEvent.OnSelectionDone(getSelectedItems(), source))
        // When the list was opened with TRANSITION_REFERENCE, the fragment stays on screen after
        // publishing.
        if (source != UserListSource.TRANSITION_REFERENCE) {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // clear disposes every subscription but leaves the container usable, so a recreated view
        // can add new ones.
        disposables.clear()
        super.onDestroyView()
    }
}
