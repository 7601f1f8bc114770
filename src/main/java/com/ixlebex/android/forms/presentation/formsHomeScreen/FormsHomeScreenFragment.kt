/*
 * Hosts the forms home screen as a Compose view and connects its view model to the toolbar menu,
 * the back button, navigation and comment syncing. onCreate registers a back callback that starts
 * disabled, onCreateView builds the Compose content and onViewCreated adds the menu for the
 * resumed state only. onResume subscribes to the view model's render stream and event relay,
 * onPause drops those subscriptions and onDestroy ends the container for good. The menu item
 * fields are filled in onCreateMenu and read by the subscriptions. The template name that
 * navigation events store is read later when a form is created.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.sync.ProjectSyncUtil
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.forms.R
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Forms tab.
 * Contains filtering, comments, the forms list screen and create form dialog launch.
 *
 * All data is stored in [FormsHomeScreenViewModel]
 */
@FragmentKey(FormsHomeScreenFragment::class)
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ActivityScope::class
)
class FormsHomeScreenFragment @Inject constructor(
    viewModelFactory: FormsHomeScreenViewModel.Factory,
    private val networkState: NetworkState,
    private val projectSyncUtil: ProjectSyncUtil,
    private val pushQueue: PushQueueProjectSyncActions
) : Fragment(), MenuProvider {

    /**
     * The view model is scoped to the R.id.formsFragment navigation graph, so every destination in
     * that graph shares one instance, and it lives while the graph stays on the back stack. The
     * lambda supplies the injected factory that builds it.
     */
    private val viewModel by navGraphViewModels<FormsHomeScreenViewModel>(R.id.formsFragment) {
        viewModelFactory
    }

    // Menu
    private var filterMenuItem: MenuItem? = null
    /**
     * These stay null until onCreateMenu runs, and the subscriptions use safe calls, so an
     * emission that arrives before the menu exists changes nothing.
     */
    private var commentMenuItem: MenuItem? = null
    private var createFormMenuItem: MenuItem? = null
    /**
     * clear() in onPause keeps this container usable so onResume can add to it again, while
     * dispose() in onDestroy is final, and anything added after that is disposed at once.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the value from the latest HandleHomeNavigation event and keeps its initial value until
     * one arrives. The create-form dialog argument and the dialog title both read it.
     */
    private var selectedTemplateName: String = ""

    /*
     * Rx Subscriptions
     * */
    override fun onResume() {
        super.onResume()
        // distinctUntilChanged compares filter data by equality, so the filter icon changes only
        // when the filters really change and not on every render.
        viewModel.renderDataStream
            .ofType(FormsHomeScreenViewModel.RenderData.FormsHomeDisplay::class.java)
            .map { state -> state.formFilterData }
            .distinctUntilChanged()
            .subscribe(
                { formFilterData ->
                    filterMenuItem
                        ?.requireActionView()
                        ?.isActivated = formFilterData.hasFilters()
                },
                Timber::e
            )
            .addTo(compositeDisposable)
        // isUnread == true counts a null flag as read, so the icon lights up only if at least one
        // comment is explicitly unread.
        viewModel.renderDataStream
            .ofType(FormsHomeScreenViewModel.RenderData.FormsHomeDisplay::class.java)
            .map { state -> state.comments }
            .distinctUntilChanged()
            .subscribe(
                { comments ->
                    commentMenuItem
                        ?.requireActionView()
                        ?.isActivated = comments.any { it.isUnread == true }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
        // There is no distinctUntilChanged here, so every FormsHomeDisplay emission, even a
        // repeated one, sends a new LoadFormListDisplayData effect with the filtered template and
        // instance uids.
        viewModel.renderDataStream
            .ofType(FormsHomeScreenViewModel.RenderData.FormsHomeDisplay::class.java)
            .subscribe(
                { state ->
                    // Load data to list after all forms and form templates have been set in @RenderData.FormsHomeDisplay
                    viewModel.effect(
                        FormsHomeScreenViewModel.Effect.LoadFormListDisplayData(
                            listFormTemplateUid = state.filteredFormTemplates,
                            listFormInstanceUid = state.filteredFormInstances
                        )
                    )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
        viewModel.eventRelay
            .ofType(FormsHomeScreenViewModel.Event.NavToFormInstanceScreen::class.java)
            .subscribe(
                { navData ->
                    findNavController().navigate(
                        FormsHomeScreenFragmentDirections
                            .actionFormsFragmentToFormInstanceScreenFragment(
                                instanceUid = navData.formInstanceUid.uidString
                            )
                    )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
        // The template name is taken from selectedTemplateName when the event arrives, so it
        // depends on a HandleHomeNavigation event having been handled first.
        viewModel.eventRelay
            .ofType(FormsHomeScreenViewModel.Event.NavToCreateFormDraftsDialog::class.java)
            .subscribe(
                { navData ->
                    findNavController().navigate(
                        FormsHomeScreenFragmentDirections
                            .actionFormsFragmentToCreateFormDialogFragment(
                                templateUid = navData.formTemplateUid.uidString,
                                templateName = selectedTemplateName
                            )
                    )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
        // Enabling the callback sends back presses to the view model as
        // AllFormsHeaderBackArrowClicked. Disabling it lets the back press fall through to the
        // normal handling.
        viewModel.eventRelay
            .ofType(FormsHomeScreenViewModel.Event.HandleHomeNavigation::class.java)
            .subscribe(
                { event ->
                    foldersTemplateInternalOnBackPressedCallback.isEnabled =
                        event.isInternalNavigationEnabled
                    selectedTemplateName = event.selectedTemplateName
                },
                Timber::e
            )
            .addTo(compositeDisposable)
        viewModel.eventRelay
            .ofType(FormsHomeScreenViewModel.Event.UpdateMenu::class.java)
            .subscribe(
                { createFormMenuItem?.isVisible = it.isCreateFormVisible },
                Timber::e
            )
            .addTo(compositeDisposable)
        viewModel.eventRelay
            .ofType(FormsHomeScreenViewModel.Event.StartPartialProjectSyncForComments::class.java)
            .subscribe(
                {
                    // If the device is offline or the push queue is running, the event is dropped,
                    // and nothing here retries it.
                    if (networkState.isConnected && !pushQueue.isRunning()) {
                        // Running in the view's lifecycle scope cancels the sync call if the view
                        // is destroyed while it is still running.
                        viewLifecycleOwner.lifecycleScope.launch {
                            projectSyncUtil.startPartialSync(
                                requireContext(),
                                true,
                                false,
                                false,
                                SyncOption.FORMS_COMMENTS,
                                ProjectSyncOrigin.FORMS_POLLING
                            )
                        }
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    override fun onPause() {
        super.onPause()
        // Clearing on pause stops menu updates and navigation while the fragment is not resumed.
        // That is why every subscription is created again in onResume.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /*
     * Navigation
     * */
    private val foldersTemplateInternalOnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            // The dispatcher calls this only while the callback is enabled, which the
            // HandleHomeNavigation subscription controls.
            override fun handleOnBackPressed() {
                viewModel.dispatch(FormsHomeScreenViewModel.Action.AllFormsHeaderBackArrowClicked)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because it is registered with the fragment as lifecycle owner, the callback takes part
        // only while the fragment is at least started, and it is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            foldersTemplateInternalOnBackPressedCallback
        )
    }

    /*
     * Compose
     * */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        // The composition is tied to the fragment's view lifecycle rather than the fragment
        // itself, so it is disposed when the view is destroyed, for example on the back stack.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            val windowSizeClass = calculateWindowSizeClass(requireActivity())
            AlloyTheme {
                // FormsHome gets two ways to navigate, by NavDirections or by destination id with
                // a bundle, plus the window size class and a back action. The back action goes
                // through the activity's back dispatcher, so the internal callback still catches
                // it when enabled.
                FormsHome(
                    viewModel,
                    { navDirection: NavDirections ->
                        findNavController().navigate(
                            navDirection
                        )
                    },
                    { destinationId: Int, args: Bundle? ->
                        findNavController().navigate(
                            destinationId,
                            args
                        )
                    },
                    windowSizeClass,
                    { requireActivity().onBackPressed() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner with RESUMED shows the menu only while the view
        // is resumed. onCreateMenu runs again each time it returns, so the item fields are
        // refreshed.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /*
    * MenuProvider
    * */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_forms_screen_home, menu)
        // The icon state is set from the current state here because an onResume emission may
        // arrive while the field is still null, and distinctUntilChanged would then hold back the
        // same value. Any state that does not map to FormsHomeDisplay leaves the icon inactive.
        commentMenuItem = menu.findItem(R.id.forms_home_screen_comment).apply {
            requireActionView().apply {
                isActivated =
                    (viewModel.stateMapper(viewModel.currentState) as? FormsHomeScreenViewModel.RenderData.FormsHomeDisplay)
                        ?.comments
                        ?.any { it.isUnread == true }
                        ?: false
                // A custom action view takes the click itself, so this listener dispatches the
                // same action that onMenuItemSelected dispatches for this item.
                setOnClickListener { viewModel.dispatch(FormsHomeScreenViewModel.Action.OpenComments) }
            }
        }
        filterMenuItem = menu.findItem(R.id.forms_home_screen_filter).apply {
            requireActionView().apply {
                // == true turns a missing state or missing filter data into false.
                isActivated =
                    (viewModel.stateMapper(viewModel.currentState) as? FormsHomeScreenViewModel.RenderData.FormsHomeDisplay)
                        ?.formFilterData
                        ?.hasFilters() == true
                setOnClickListener { viewModel.dispatch(FormsHomeScreenViewModel.Action.OpenFilters) }
            }
        }
        // After this, only UpdateMenu events change the visibility of this item.
        createFormMenuItem = menu.findItem(R.id.forms_home_screen_create_form)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // It returns true for the three handled ids and false otherwise, so other menu handlers
        // can still take the item.
        when (menuItem.itemId) {
            R.id.forms_home_screen_comment -> viewModel.dispatch(FormsHomeScreenViewModel.Action.OpenComments)
            R.id.forms_home_screen_filter -> viewModel.dispatch(FormsHomeScreenViewModel.Action.OpenFilters)
            R.id.forms_home_screen_create_form -> {
                // The stored template name is put into the forms_op_new_form string, so the dialog
                // title names the template chosen most recently.
                val createFormDialogTitle =
                    getString(R.string.forms_op_new_form, selectedTemplateName)
                viewModel.dispatch(FormsHomeScreenViewModel.Action.CreateForm(createFormDialogTitle))
            }
            else -> return false
        }
        return true
    }
}
