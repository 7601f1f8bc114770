/*
 * Hosts a Compose template-selection screen in a Fragment and connects the action bar search to
 * its view model. The view model is shared across the navigation_components graph and is set up
 * with form reference data decoded from a Base64 navigation argument. While the fragment is
 * resumed, it listens to loaded render data to enable or disable the search item, and to
 * navigation events that replace this screen with a form instance deep link. Those subscriptions
 * end on pause, and every change to the search text is dispatched to the view model as a query
 * action.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import android.net.Uri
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.navigation.facades.FormTemplateReferencePickerFacade
import com.ixlebex.android.components.navigation.facades.FormTemplateReferencePickerFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.Event
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.RenderData.DataLoaded
import com.squareup.anvil.annotations.ContributesBinding
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(clazz = FormReferenceTemplateSelectionScreenFragment::class)
@ContributesBinding(scope = ActivityScope::class, boundType = FormTemplateReferencePickerFacade::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class FormReferenceTemplateSelectionScreenFragment @Inject constructor(
    viewModelFactory: FormReferenceTemplateSelectionScreenViewModel.Factory,
) : Fragment(), MenuProvider, FormTemplateReferencePickerFacade {

    private val navArgs by navArgs<FormTemplateReferencePickerFacadeArgs>()

    private val viewModel: FormReferenceTemplateSelectionScreenViewModel by navGraphViewModels(
        navGraphId = R.id.navigation_components,
    ) {
        // The producer runs when the lazy viewModel is first accessed, so init is applied before
        // the factory is handed back and the factory already holds the decoded reference data if
        // it has to create the view model.
        viewModelFactory.init(
            formReferenceData = navArgs.formReferenceDataBase64Encoded.let(FormReferenceData::decodeFromBase64)
        )
        viewModelFactory
    }

    /**
     * Set in onCreateMenu and null until the menu exists, so updateMenuItems and onPrepareMenu
     * must tolerate null.
     */
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null

    /**
     * Holds the subscriptions made in onResume; clearing it on pause stops a second resume from
     * stacking duplicate listeners.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = (requireActivity() as AppCompatActivity).supportActionBar.let { supportActionBar ->
        supportActionBar?.show()
        // Together with the next line, the up affordance is shown as an X icon instead of the
        // default arrow.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_shape_x)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ComposeView(inflater.context).apply {
            // Ties the composition to the view lifecycle, not the fragment, so it is torn down
            // with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AlloyTheme {
                    FormReferenceTemplateSelectionScreen(
                        viewModel = viewModel,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding the provider to the view lifecycle at RESUMED adds the menu on resume and
        // removes it when the view drops below that state.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        // Only DataLoaded states update the menu; any other render state is filtered out and
        // ignored.
        viewModel.renderDataStream
            .ofType<DataLoaded>()
            .subscribe(
                {
                    updateMenuItems(renderData = it)
                },
                Timber::e,
            )
            .addTo(compositeDisposable)
        viewModel.eventRelay
            .ofType<Event.NavigateToFormInstance>()
            .subscribe(
                { navigateToFormInstanceEvent ->
                    val formInstanceUri: Uri = Uri.Builder()
                        .scheme("app")
                        .authority("forms")
                        .appendPath("instance")
                        .appendQueryParameter(
                            "instanceUid",
                            navigateToFormInstanceEvent.formInstanceUid.uidString,
                        )
                        .appendQueryParameter(
                            "formReferenceDataBase64Encoded",
                            navigateToFormInstanceEvent.formReferenceData.encodeAsBase64(),
                        )
                        .build()
                    // Replace this screen with the form instance screen.
                    findNavController().apply {
                        popBackStack()
                        // Navigating after the pop means back from the form instance skips this
                        // selection screen.
                        navigate(formInstanceUri)
                    }
                },
                Timber::e,
            )
            .addTo(compositeDisposable)
    }

    override fun onPause() {
        super.onPause()
        // clear, unlike dispose, leaves the container reusable for the next onResume.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final disposal; after this the container rejects any further additions.
        compositeDisposable.dispose()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_form_reference_template_selection_screen, menu)
        searchMenuItem = menu.findItem(R.id.search_item)
        // Requires the search item's action view to be a SearchView; a null or different view
        // makes this cast throw.
        searchView = searchMenuItem?.actionView as SearchView
        // Data may have loaded before the menu was created, so the current state is mapped here to
        // set the enabled state at once instead of waiting for the next emission.
        when (val currentState = viewModel.stateMapper(viewModel.currentState)) {
            is DataLoaded -> {
                updateMenuItems(renderData = currentState)
            }
            else -> Unit
        }
        searchView?.apply {
            // Lets the expanded search field use the full width of the bar.
            maxWidth = Integer.MAX_VALUE
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        searchView?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean = false
                // Filtering happens on every change, so submit returns false and is left to the
                // default handling.
                override fun onQueryTextChange(newText: String): Boolean {
                    // Fires on every keystroke, including the empty string when the field is
                    // cleared.
                    viewModel.dispatch(Action.SetQuery(newText))
                    return true
                }
            },
        )
        searchView?.queryHint = getString(R.string.menu_search)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
        }
        // No item ids are handled here, so every selection is reported as not consumed.
        return false
    }

    private fun updateMenuItems(renderData: DataLoaded) {
        // The local copy allows a smart cast of the mutable property.
        val searchMenuItem = searchMenuItem
        if (searchMenuItem != null) {
            // For example, an empty groupedAndSorted disables search, and any non-empty result
            // enables it.
            searchMenuItem.isEnabled = renderData.groupedAndSorted.isNotEmpty()
        }
    }
}
