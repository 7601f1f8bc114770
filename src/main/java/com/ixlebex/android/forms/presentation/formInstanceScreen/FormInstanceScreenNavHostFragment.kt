/*
 * Hosts a nested navigation graph for the form instance screen, and is also what the activity
 * scope hands out as the FormInstanceFacade. onCreate registers the back handler, onCreateView
 * inflates the container layout, and onViewCreated finds the child NavHostFragment. That step then
 * gives it the forms graph, started at the form instance screen and fed from this fragment's own
 * arguments. Back presses pop the nested stack first and only leave this fragment once that stack
 * is empty.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.components.navigation.facades.FormInstanceFacade
import com.ixlebex.android.components.navigation.facades.FormInstanceFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.databinding.FormInstanceParentContainerBinding
import com.squareup.anvil.annotations.ContributesBinding
import com.squareup.anvil.annotations.ContributesMultibinding

@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(FormInstanceScreenNavHostFragment::class)
@ContributesBinding(scope = ActivityScope::class, boundType = FormInstanceFacade::class)
class FormInstanceScreenNavHostFragment @Inject constructor() : Fragment(), FormInstanceFacade {

    private lateinit var content: FormInstanceParentContainerBinding

    /**
     * Read from this fragment's arguments, so the fragment must be created with a
     * FormInstanceFacadeArgs bundle or the first access throws.
     */
    private val navArgs: FormInstanceFacadeArgs by navArgs()

    /**
     * Only valid once the view exists, because the child fragment lives in the inflated layout;
     * first used in onViewCreated.
     */
    private val navHost by lazy {
        childFragmentManager.findFragmentById(R.id.formInstanceParentContainer) as NavHostFragment
    }

    private val navGraph: NavGraph by lazy {
        navHost.navController.navInflater.inflate(R.navigation.navigation_forms_acc).apply {
            // Start the graph at the form instance screen.
            setStartDestination(R.id.formInstanceScreenFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerBackNavigationListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        content = FormInstanceParentContainerBinding.inflate(inflater)

        return content.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The uid and the optional reference data become the start destination's arguments; absent
        // reference data is passed as null.
        navHost.navController.setGraph(
            navGraph,
            FormInstanceScreenFragmentArgs(
                navArgs.referencedFormInstanceArgs.formInstanceUid,
                navArgs.referencedFormInstanceArgs.formReferenceData?.encodeAsBase64(),
            ).toBundle()
        )
    }

    private fun registerBackNavigationListener() {
        val dispatcher = requireActivity().onBackPressedDispatcher

        // Passing this ties the callback to the fragment's lifecycle, so it only intercepts back
        // presses while the fragment is started.
        dispatcher.addCallback(this) {
            val navigationSuccessful = navHost.navController.popBackStack()
            if (!navigationSuccessful) {
                // Removing first keeps the re-dispatched press from reaching this callback again,
                // so it goes to the next handler instead.
                this.remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}
