/*
 * Builds the form instance screen's Compose content by reading view models, dependency holders,
 * project and user flags, network state and the preset-selector feature flag from the fragment,
 * then passing them to FormInstanceScreen with navigation callbacks. All values are read from the
 * fragment each time invoke runs, so its properties must be set before composition. The
 * constructor's NavController and back stack entry are passed on unchanged.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation

internal class FormInstanceScreenFragmentContent(private val fragment:FormInstanceScreenFragment, private val backStackEntry:NavBackStackEntry, private val navController:NavController, private val referenceSectionsNavigation:ReferenceSectionsNavigation, private val view:ComposeView){
@Composable
fun invoke(){
val viewModel=fragment.viewModel
val sharedViewModel=fragment.sharedViewModel
val referenceSectionsDependencies=fragment.referenceDependencies
val attachmentComponentDeps=fragment.attachmentsComponentDependencies
val projectFlags=fragment.projectFlags
val userFlags=fragment.userFlags
val networkState=fragment.networkState
val showPresetSelector=fragment.formsFeatureFlags.isFormsPresetSelectorForDropdownEnabled
// Each navigation lambda looks up the controller from the hosting ComposeView when it is called,
// rather than capturing one here.
val openReport={navDirections:NavDirections->
view.findNavController().navigate(navDirections)
}
val navigate={fragmentDestinationId:Int,bundle:Bundle?->
view.findNavController().navigate(fragmentDestinationId,bundle)
}
FormInstanceScreen(viewModel,sharedViewModel,backStackEntry,navController,referenceSectionsNavigation,referenceSectionsDependencies,attachmentComponentDeps,userFlags,projectFlags,networkState,openReport,navigate,fragment::showDatePickerDialog,fragment::showLocationPickerDialog,{view.findNavController().navigateUp()},showPresetSelector)
}
}
