/*
 * Shows a titled list of users passed in through fragment arguments, with an empty-state view when
 * the list is empty. attachArguments writes the title, data and two flags into the argument
 * bundle, and the delegated properties use the same companion keys to read them. onViewCreated
 * wires the list controller and toolbar. It turns user clicks into AcsSimpleUsersEvent values for
 * the injected events handler, and back presses too when overriding is on. The class is bound as a
 * Fragment in ProjectScope, keyed by its own class.
 */
package com.ixlebex.android.components.users

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.AcsSimpleUserFragmentBinding
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.io.preferences.Preferences
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(scope = ProjectScope::class, boundType = Fragment::class)
@FragmentKey(AcsSimpleUsersFragment::class)
class AcsSimpleUsersFragment @Inject constructor(
    preferences: Preferences,
    private val events: AcsSimpleUsersEvents
) : Fragment(R.layout.acs_simple_user_fragment) {

    /**
     * These delegates are keyed by the companion constants that attachArguments fills.
     */
    private val title: String by FragmentStringArgument(ARG_TITLE)
    private val data: AcsSimpleListUserModel by FragmentParcelableArgument<AcsSimpleListUserModel>(ARG_DATA)
    private val overrideBackPress: Boolean by FragmentBooleanArgument(ARG_OVERRIDE_BACK_PRESS)
    private val showToolbar: Boolean by FragmentBooleanArgument(ARG_SHOW_TOOLBAR)

    /**
     * Read once at construction; the !! throws NullPointerException when no id is stored, so the
     * fragment cannot be built without one.
     */
    private val currentUserId: String = preferences.oxygenUserId!!
    private val binding: AcsSimpleUserFragmentBinding by viewBinding(AcsSimpleUserFragmentBinding::bind)
    private lateinit var usersController: AcsSimpleUserController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (overrideBackPress) {
            // Tied to the view's lifecycle, so the callback goes away when the view is
            // destroyed and back presses go to the events handler only while it lives.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                events.onEvent(AcsSimpleUsersEvent.OnBackPressed)
            }
        }

        binding.usersRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        // Each click hands the user's id string on as OnUserClick; currentUserId goes to the
        // controller as well.
        usersController = AcsSimpleUserController(currentUserId) {
            events.onEvent(AcsSimpleUsersEvent.OnUserClick(it))
        }
        binding.usersRecyclerView.setController(usersController)

        val toolbar: Toolbar = binding.alloyAppBar.findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_100)
        if (!showToolbar) {
            // GONE drops the toolbar from layout, but the title and navigation listener below are
            // still set.
            toolbar.visibility = View.GONE
        }
        // With overriding on, the navigation arrow sends the same OnBackPressed event as the
        // dispatcher callback; otherwise it uses the activity's own back handling.
        if (overrideBackPress) {
            toolbar.setNavigationOnClickListener {
                events.onEvent(AcsSimpleUsersEvent.OnBackPressed)
            }
        } else {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }

        binding.alloyAppBar.toolbarTitle = title

        // The controller gets data only when there are users; an empty list shows
        // emptyStateContainer instead, and both checks use the same list.
        if (data.users.isNotEmpty()) {
            usersController.setData(data.users)
        }

        binding.emptyStateContainer.isVisible = data.users.isEmpty()
    }

    /**
     * OnUserClick carries the clicked user's id; OnBackPressed has no payload.
     */
    sealed class AcsSimpleUsersEvent {
        data class OnUserClick(val oxygenUid: String) : AcsSimpleUsersEvent()
        object OnBackPressed : AcsSimpleUsersEvent()
    }

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_DATA = "ARG_DATA"
        const val ARG_OVERRIDE_BACK_PRESS = "override_back_press"
        const val ARG_SHOW_TOOLBAR = "ARG_SHOW_TOOLBAR"

        /**
         * For example, attachArguments(title, data) takes the defaults false and true, giving a
         * visible toolbar whose arrow calls the activity's onBackPressed.
         */
        fun AcsSimpleUsersFragment.attachArguments(
            title: String,
            data: AcsSimpleListUserModel,
            overrideBackPess: Boolean = false,
            showToolbar: Boolean = true
        ): AcsSimpleUsersFragment =
            apply {
                // putAll merges into any existing bundle, keeping unrelated keys and overwriting
                // these four.
                if (arguments == null) {
                    arguments = Bundle()
                }
                requireArguments().putAll(
                    bundleOf(
                        ARG_TITLE to title,
                        ARG_DATA to data,
                        ARG_OVERRIDE_BACK_PRESS to overrideBackPess,
                        ARG_SHOW_TOOLBAR to showToolbar
                    )
                )
            }
    }
}
