/*
 * Hosts the Compose list of forms for one form template, whose uid and name come from navigation
 * arguments. The view model is shared across the nav graph entry and is set up with that template
 * uid before use. Compose callbacks and view model events both lead to navigation through this
 * fragment's nav controller. While the fragment is resumed, it shows toolbar actions that send
 * actions to the view model and listens for events that open a form instance.
 */
package com.ixlebex.android.forms.presentation.formsListScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.formsListScreen.FormsListScreenViewModel.Action.CreateForm
import com.ixlebex.android.forms.presentation.formsListScreen.FormsListScreenViewModel.Action.OpenFilters
import com.ixlebex.pgfoundation.FormTemplateUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/**
 * Puts the fragment in the activity-scoped Fragment multibinding under its own class key, so it is
 * built by injection with the view model factory.
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(FormsListScreenFragment::class)
class FormsListScreenFragment @Inject constructor(
    viewModelFactory: FormsListScreenViewModel.Factory
) : Fragment(), MenuProvider {

    /**
     * Holds the event subscription made in onResume; onPause empties it.
     */
    private val compositeDisposable = CompositeDisposable()

    private var commentMenuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null
    private var createFormMenuItem: MenuItem? = null

    private val navArgs by navArgs<FormsListScreenFragmentArgs>()
    /**
     * Lazy so the arguments are read on first use, after the fragment has them, and wrapped once
     * into a typed uid.
     */
    private val templateUid by lazy { FormTemplateUid(navArgs.templateUid) }
    private val templateName by lazy { navArgs.templateName }

    // The factory is initialised with the template before it is handed to the nav graph scoped provider.
    private val viewModel by navGraphViewModels<FormsListScreenViewModel>(R.id.formsListFragment) {
        viewModelFactory.init(FormTemplateUid(navArgs.templateUid))
        viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        return ComposeView(inflater.context).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, not when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AlloyTheme {
                    FormsListScreen(viewModel) {
                        // Navigation requests emitted by the screen go straight to this fragment's
                        // nav controller.
                        findNavController().navigate(it)
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as MenuHost).addMenuProvider(
            this, viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun onResume() {
        super.onResume()

        ((requireActivity() as AppCompatActivity).supportActionBar)?.run {
            title = templateName
        }

        // A new subscription is made on each resume and cleared on pause, so a resume, pause and
        // resume cycle leaves exactly one live subscription and never navigates twice per event.
        viewModel.eventRelay
            .ofType<FormsListScreenViewModel.Event.NavToFormInstanceScreen>()
            .subscribe { event ->

                findNavController().navigate(
                    FormsListScreenFragmentDirections
                        .actionFormsListFragmentToFormInstanceScreenFragment(
                            event.formInstanceUid.uidString,
                        )
                )
            }
            .addTo(compositeDisposable)
    }

    override fun onPause() {
        // clear(), unlike dispose(), leaves the container usable for the next onResume.
        compositeDisposable.clear()
        super.onPause()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_forms_screen_home, menu)

        commentMenuItem = menu.findItem(R.id.forms_home_screen_comment)
        // The filter shows as its action view, which takes the tap itself, so the tap is passed on here.
        filterMenuItem = menu.findItem(R.id.forms_home_screen_filter)?.apply { actionView?.setOnClickListener { onMenuItemSelected(this) } }
        createFormMenuItem = menu.findItem(R.id.forms_home_screen_create_form)?.apply {
            // Forces the item visible whatever the menu resource declares.
            isVisible = true
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        // Consumed with no action.
        R.id.forms_home_screen_comment -> true
        R.id.forms_home_screen_filter -> {
            viewModel.dispatch(OpenFilters)
            true
        }
        R.id.forms_home_screen_create_form -> {
            // The new form's name is the string resource formatted with the template name, sent
            // together with the template uid.
            viewModel.dispatch(CreateForm(getString(R.string.forms_op_new_form, templateName), templateUid))
            true
        }
        else -> false
    }
}
