/*
 * Turns project hub events into navigation. For each tab event it first asks TabManager whether
 * the tab is accessible and stops if not. If the tab has a bottom-nav item, it selects that item
 * through AcsNavigationUI; otherwise it navigates straight to the tab's navigation id, passing any
 * argument bundle on either path. A specific file, sheet or form skips the tab and opens the item
 * itself. The object must be registered as a lifecycle observer so pending form subscriptions are
 * cleared on stop. It only receives events after onFragmentAttached has made it the hub fragment's
 * listener.
 */
package com.ixlebex.android.project.home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.ixlebex.android.R
import com.ixlebex.android.acc.submittals.log.GGSubmittalMasterDetailFragmentDirections
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.core.util.AcsNavigationUI
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.getIxleBexApp
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.home.FormsHomeFragmentArgs
import com.ixlebex.android.ggrfi.master.AcsRfiMasterDetailFragmentDirections
import com.ixlebex.android.issues.log.IssuesLogFragmentArgs
import com.ixlebex.android.project.home.ProjectActivity.Tab
import com.ixlebex.android.projecthub.ProjectHubFragment
import com.ixlebex.android.projecthub.ProjectHubFragment.Event
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.ProjectUid
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import dagger.assisted.AssistedFactory

/**
 * Built through Factory, so the caller supplies the NavController lookup and Dagger injects
 * everything else, including the activity context used for starting activities.
 */
class ProjectHubNavigation @AssistedInject constructor(
    @Assisted private val navControllerProvider: () -> NavController,
    @ActivityContext private val context: Context,
    private val tabManager: TabManager,
    private val projectUid: ProjectUid,
    private val localFlags: LocalFlags,
    private val projectFlags: ProjectFlags,
    private val documentOpener: DocumentOpener2,
    private val fieldReportsRepository: FieldReportsRepository
) : DefaultLifecycleObserver, ProjectHubFragment.Listener {

    /**
     * The provider is called on every access rather than cached, so each navigation uses whatever
     * controller the provider returns at that moment.
     */
    private val navController: NavController
        get() = navControllerProvider()

    /**
     * Holds only the createAndSaveInstance subscriptions started by form events.
     */
    private val disposables = CompositeDisposable()

    /**
     * Clearing on stop drops pending form-instance subscriptions, so an instance that finishes
     * saving after the screen stopped does not launch its activity. clear() rather than dispose()
     * keeps the container usable after a restart.
     */
    override fun onStop(owner: LifecycleOwner) { disposables.clear(); super.onStop(owner) }

    /**
     * Hands this navigation to a project hub fragment as its listener when the fragment attaches.
     */
    fun onFragmentAttached(fragment: Fragment) {
        if (fragment is ProjectHubFragment) {
            fragment.listener = this
        }
    }

    /**
     * Every tab branch returns without navigating when access is denied. BottomSheetMenu has no
     * access check, and event types not listed fall into the empty else branch and are ignored.
     */
    override fun onEvent(event: Event) {
        when (event) {
            is Event.Navigation.Files -> {
                val tab = Tab.FILES

                if (!tabManager.hasAccess(tab)) return

                val bottomNavItem = tabManager.bottomNavMenuItem(tab)
                val file = event.file

                // A null file opens the Files tab itself. A non-null file bypasses the tab and
                // opens the document through DocumentOpener2 using the activity context.
                if (file == null) {
                    if (bottomNavItem != null)
                        // Selecting through the bottom-nav item's id lets AcsNavigationUI treat
                        // this like a tab tap rather than a plain navigate call.
                        AcsNavigationUI.onNavDestinationSelected(bottomNavItem.navigationId, navController)
                    else
                        navController.navigate(tab.navigationId())
                } else
                    documentOpener.openActivity(context, file.toDocumentDetailItem())
            }

            is Event.Navigation.Forms -> {
                val tab = Tab.FORMS

                if (!tabManager.hasAccess(tab)) return

                val bottomNavItem = tabManager.bottomNavMenuItem(tab)
                // The bottom-nav path is taken only when there is no form uid. For example, with
                // formUid null and no bottom item the tab id is navigated, while any non-null
                // formUid always goes to instance creation, whether or not a bottom item exists.
                if (event.formUid == null && bottomNavItem != null) {
                    AcsNavigationUI.onNavDestinationSelected(bottomNavItem.navigationId, navController)
                } else {
                    // The new instance's own projectUid, templateTypeUid and uid build the launch
                    // intent. Errors are only logged through Timber, and no scheduler is set here,
                    // so the callback runs wherever the repository emits.
                    when (val formUid = event.formUid) {
                        null -> navController.navigate(tab.navigationId())
                        else -> fieldReportsRepository.createAndSaveInstance(formUid)
                            .subscribe(
                                { instance: FieldReportInstanceEntity ->
                                    val intent =
                                        FieldReportInstanceActivity.getLaunchIntent(
                                            context,
                                            instance.projectUid,
                                            instance.templateTypeUid,
                                            instance.uid
                                        )
                                    context.startActivity(intent)
                                },
                                Timber::e
                            ).addTo(disposables)
                    }
                }
            }

            Event.Navigation.FormsAssignedDrafts -> {
                val tab = Tab.FORMS

                if (!tabManager.hasAccess(tab)) return

                val bottomNavItem = tabManager.bottomNavMenuItem(tab)
                // The same bundle goes down both paths, so the Forms destination receives
                // navToDraftAssignedToMe = true whether it is reached by tab selection or direct
                // navigation.
                val args = FormsHomeFragmentArgs(navToDraftAssignedToMe = true).toBundle()

                if (bottomNavItem != null) {
                    AcsNavigationUI.onNavDestinationSelected(bottomNavItem.navigationId, navController, args)
                } else {
                    navController.navigate(tab.navigationId(), args)
                }
            }

            is Event.Navigation.Issues -> {
                val tab = Tab.ISSUES

                if (!tabManager.hasAccess(tab)) return

                val bottomNavItem = tabManager.bottomNavMenuItem(tab)
                // Carries the event's filter and overdue values plus the project uid as a string;
                // the trailing positional parameters are fixed at null or false.
                val args = IssuesLogFragmentArgs(
                    applyFilter = event.filterBy,
                    overdue = event.overdue,
                    projectUid = projectUid.uidString,
                    null,
                    false,
                    null,
                    null
                ).toBundle()

                if (bottomNavItem != null) {
                    AcsNavigationUI.onNavDestinationSelected(bottomNavItem.navigationId, navController, args)
                } else {
                    navController.navigate(tab.navigationId(), args)
                }
            }
            is Event.Navigation.Rfis -> {
                val tab = Tab.RFIS

                if (!tabManager.hasAccess(tab)) return

                val bottomNavItem = tabManager.bottomNavMenuItem(tab)
                // Only the arguments bundle of the generated master-details action is used, not
                // the action itself. The bundle is delivered to the RFIs tab destination through
                // whichever path applies below.
                val args = AcsRfiMasterDetailFragmentDirections.acsRfiActionMasterDetails(
                    projectUid.uidString,
                    initialFilterType = event.filterBy,
                    initialFilterOverdue = event.overdue
                ).arguments

                if (bottomNavItem != null) {
                    AcsNavigationUI.onNavDestinationSelected(bottomNavItem.navigationId, navController, args)
                } else {
                    navController.navigate(tab.navigationId(), args)
                }
            }

            is Event.Navigation.Sheets -> {
                val tab = Tab.SHEETS

                if (!tabManager.hasAccess(tab)) return

                val bottomNavItem = tabManager.bottomNavMenuItem(tab)
                val sheet = event.sheet

                if (sheet == null) {
                    if (bottomNavItem != null)
                        AcsNavigationUI.onNavDestinationSelected(bottomNavItem.navigationId, navController)
                    else
                        navController.navigate(tab.navigationId())
                } else {
                    // Built from the app-wide sheet intent builder with the sheet's uid,
                    // collection and version-set details and with navigation disabled, before
                    // choosing how to show it.
                    val builder = context.getIxleBexApp().sheetIntentBuilder
                        .disableNavigation(true)
                        .sheetUid(sheet.uid)
                        .collectionUid(sheet.collectionUid)
                        .collectionName(sheet.collectionName)
                        .versionSetName(sheet.versionSetName)
                    // With the flag enabled, the builder's intent extras become the arguments of
                    // the in-app sheet destination; otherwise the builder starts a separate
                    // activity itself.
                    if (localFlags.isEnabled(LocalFlag.ENABLE_ACS_FRAGMENT_NAVIGATION)) {
                        navController.navigate(
                            R.id.navigation_sheet,
                            builder.build(context).extras
                        )
                    } else {
                        builder.start(context)
                    }
                }
            }

            is Event.Navigation.Submittals -> {
                val tab = Tab.SUBMITTALS

                if (!tabManager.hasAccess(tab)) return

                val bottomNavItem = tabManager.bottomNavMenuItem(tab)
                // Unlike the RFI arguments, these carry no project uid, only the filter type and
                // overdue flag from the event.
                val args = GGSubmittalMasterDetailFragmentDirections.acsSubmittalsActionMasterDetails(
                    initialFilterType = event.filterBy,
                    initialFilterOverdue = event.overdue
                ).arguments

                if (bottomNavItem != null) {
                    AcsNavigationUI.onNavDestinationSelected(bottomNavItem.navigationId, navController, args)
                } else {
                    navController.navigate(tab.navigationId(), args)
                }
            }

            is Event.Navigation.BottomSheetMenu -> {
                // Navigates with whatever bundle the event supplies and performs no tab access
                // check.
                navController.navigate(R.id.bottomSheetMenuFragment, event.args)
            }
            Event.Navigation.PhotoGallery -> {
                val tab = Tab.PHOTOS

                if (!tabManager.hasAccess(tab)) return

                val bottomNavItem = tabManager.bottomNavMenuItem(tab)

                if (bottomNavItem != null) {
                    AcsNavigationUI.onNavDestinationSelected(bottomNavItem.navigationId, navController)
                } else {
                    navController.navigate(tab.navigationId())
                }
            }
            else -> {}
        }
    }

    /**
     * The Dagger-generated implementation injects every constructor dependency except the
     * NavController provider passed to create.
     */
    @AssistedFactory
    interface Factory {
        fun create(navControllerProvider: () -> NavController): ProjectHubNavigation
    }
}
