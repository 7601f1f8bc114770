/*
 * Hosts the Compose form-reference picker and connects it to the action bar menu and to
 * navigation. The view model is created from the navigation arguments and shared across the
 * navigation_components graph. Menu taps and search text become view model actions. While the
 * fragment is resumed, the render-data stream drives the state of the menu items. A Finished
 * emission closes the screen. Subscriptions are made in onResume, cleared in onPause and disposed
 * in onDestroy, so they only run while the screen is in the foreground.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.navigation.facades.FormInstanceReferencePickerFacade
import com.ixlebex.android.components.navigation.facades.FormInstanceReferencePickerFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.FormInstanceUid
import com.squareup.anvil.annotations.ContributesBinding
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * A fragment that lets the user pick forms to reference.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@ContributesBinding(scope = ActivityScope::class, boundType = FormInstanceReferencePickerFacade::class)
@FragmentKey(FormReferenceSelectionScreenFragment::class)
class FormReferenceSelectionScreenFragment @Inject constructor(
    viewModelFactory: FormReferenceSelectionScreenViewModel.Factory
) : Fragment(),
    FormInstanceReferencePickerFacade,
    MenuProvider {

    internal val navArgs by navArgs<FormInstanceReferencePickerFacadeArgs>()
    /**
     * Scoped to the navigation_components graph, so the instance lives as long as that graph's
     * back-stack entry and is shared with other destinations in the graph. A second visit within
     * the same graph may reuse it rather than building a new one from these arguments.
     */
    internal val viewModel by navGraphViewModels<FormReferenceSelectionScreenViewModel>(
        R.id.navigation_components
    ) {
        // The already-referenced UIDs arrive as one string joined by comma-space. For example, "a,
        // b" becomes two FormInstanceUid values, and a missing argument gives an empty list.
        val currentlyReferenced = navArgs.currentlyReferencedFormInstanceUidsConcat
            ?.split(", ")
            ?.map { FormInstanceUid(it) }
            ?: emptyList()

        // The shared factory is given the arguments before it is returned, so the view model it
        // creates starts with these references and the decoded form reference data.
        viewModelFactory.init(
            currentlyReferencedFormInstanceUids = currentlyReferenced,
            formReferenceData = FormReferenceData.decodeFromBase64(navArgs.formReferenceDataBase64Encoded)
        )
        viewModelFactory
    }

    /**
     * These menu references stay null until onCreateMenu runs. updateMenuItems uses safe calls, so
     * render data that arrives before the menu exists simply touches nothing.
     */
    private var searchMenuItem: MenuItem? = null
    private var searchView : SearchView? = null
    private var filterMenuItem: MenuItem? = null
    private var sortByStatusMenuItem: MenuItem? = null
    private var sortByDateMenuItem: MenuItem? = null
    private var sortByCreatorMenuItem: MenuItem? = null
    private var showArchivedFormsMenuItem: MenuItem? = null
    private var addMenuItem: MenuItem? = null

    /**
     * Holds the render-data subscriptions. It is cleared on pause so it can be reused on the next
     * resume, and disposed only on destroy.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        (requireActivity() as AppCompatActivity).supportActionBar?.show()

        // Ties the composition to the view lifecycle rather than the fragment's, so it is torn
        // down when the view is destroyed even if the fragment is kept.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                viewLifecycleOwner
            )
        )
        setContent {
            AlloyTheme {
                FormReferenceSelectionScreen(
                    viewModel = viewModel
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu exists only while the view is at least RESUMED and is removed automatically
        // when the view lifecycle ends.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()

        val renderDataStream = viewModel.renderDataStream

        // Every DataLoaded state refreshes which menu items are enabled and what their titles say.
        renderDataStream
            .ofType(FormReferenceSelectionScreenViewModel.RenderData.DataLoaded::class.java)
            .subscribe({
                updateMenuItems(it)
            }, Timber::e)
            .addTo(compositeDisposable)

        // On Finished the keyboard is hidden before navigating up, so it does not linger over the
        // previous screen.
        renderDataStream
            .ofType(FormReferenceSelectionScreenViewModel.RenderData.Finished::class.java)
            .subscribe({

                hideKeyboard()
                findNavController().navigateUp()
            }, Timber::e)
            .addTo(compositeDisposable)
    }

    override fun onPause() {
        super.onPause()
        // clear() drops the current subscriptions but leaves the container usable, which onResume
        // relies on to add new ones.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_form_reference_selection_screen, menu)
        filterMenuItem = menu.findItem(R.id.sort_filter_item)
        sortByStatusMenuItem = menu.findItem(R.id.menu_sort_by_status)
        sortByDateMenuItem = menu.findItem(R.id.menu_sort_by_date)
        sortByCreatorMenuItem = menu.findItem(R.id.menu_sort_by_creator)
        showArchivedFormsMenuItem = menu.findItem(R.id.menu_archived)
        addMenuItem = menu.findItem(R.id.add_references)

        searchMenuItem = menu.findItem(R.id.search_item)
        searchView = searchMenuItem?.actionView as SearchView
        // Lets the expanded search field take the full width of the action bar.
        searchView?.maxWidth = Integer.MAX_VALUE

        (viewModel.currentState as? FormReferenceSelectionScreenViewModel.RenderData.DataLoaded)?.let {
            updateMenuItems(it)
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)

        // onPrepareMenu can run many times, and each run replaces the listener. Every change to
        // the query text, including clearing it, dispatches SetQuery.
        searchView?.let {
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(query: String): Boolean {
                    viewModel.dispatch(FormReferenceSelectionScreenViewModel.Action.SetQuery(query))
                    return true
                }
                // Returning false on submit leaves the submit event to the SearchView's default
                // handling. Filtering already happens on each text change.
                override fun onQueryTextSubmit(query: String?): Boolean = false
            })
            it.queryHint = getString(R.string.menu_search)
        }
    }

    /**
     * Returns true for the five handled ids and false otherwise, so other menu handlers can
     * process unknown items.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_sort_by_status -> {
                viewModel.dispatch(FormReferenceSelectionScreenViewModel.Action.SetSortOrder(FormSelectionSort.STATUS))
            }
            R.id.menu_sort_by_date -> {
                viewModel.dispatch(FormReferenceSelectionScreenViewModel.Action.SetSortOrder(FormSelectionSort.DATE))
            }
            R.id.menu_sort_by_creator -> {
                viewModel.dispatch(FormReferenceSelectionScreenViewModel.Action.SetSortOrder(FormSelectionSort.CREATOR))
            }
            R.id.menu_archived -> {
                viewModel.dispatch(FormReferenceSelectionScreenViewModel.Action.ToggleShowArchived)
            }
            R.id.add_references -> {
                viewModel.dispatch(FormReferenceSelectionScreenViewModel.Action.SaveReferences)
            }
            else -> {
                return false
            }
        }
        return true
    }

    private fun updateMenuItems(renderData: FormReferenceSelectionScreenViewModel.RenderData.DataLoaded) {
        val hasForms = renderData.groupedAndSorted.isNotEmpty()
        // With no forms, filter, add and search are disabled and the archive title is left as it
        // was.
        if (!hasForms) {
            filterMenuItem?.isEnabled = false
            addMenuItem?.isEnabled = false
            searchMenuItem?.isEnabled = false
        } else {
            val hasSelectedForms = renderData.formsSelected.isNotEmpty()
            filterMenuItem?.isEnabled = true
            // Add is enabled only when something is selected, and its title carries the count. For
            // example, three selected forms format the add string with 3.
            addMenuItem?.isEnabled = hasSelectedForms
            searchMenuItem?.isEnabled = true
            addMenuItem?.setTitle(
                getString(R.string.acc_form_reference_selection_add, renderData.formsSelected.size)
            )
            // The label offers the opposite of the current setting: "hide" while archived forms
            // are shown, "show" otherwise.
            showArchivedFormsMenuItem?.setTitle(
                when (renderData.showArchived) {
                    true -> getString(R.string.acc_form_reference_selection_hide_archived)
                    false -> getString(R.string.acc_form_reference_selection_show_archived)
                })
        }
    }
}
