/*
 * Routes to the issues log, forms home, assets and sheets screens, each filtered by the given
 * NestedElement array. Each route runs only when the project has the matching GoldenGate
 * entitlement. Every navigateTo method wraps its navigate call in checkEntitle. checkEntitle
 * queries EntitlementsRepository on an io thread and, back on the main thread, either navigates or
 * shows a long generic error toast. Pending checks belong to the caller's CompositeDisposable, so
 * disposing it drops them. Issues and assets also receive the project UID, while forms and sheets
 * get only the filter array.
 */
package com.ixlebex.android.features.locations

import android.app.Activity
import android.widget.Toast
import androidx.navigation.findNavController
import com.ixlebex.android.R
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.entitlements.EntitlementsRepository
import com.ixlebex.android.fieldreports.home.FormsHomeFragmentArgs
import com.ixlebex.android.issues.log.IssuesLogFragmentArgs
import com.ixlebex.android.locations.navigation.LocationsNavigation
import com.ixlebex.android.sheets.ACSSheetsFragmentArgs
import com.ixlebex.assets.fragments.AssetsMasterDetailFragmentArgs
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Bound as LocationsNavigation in ProjectScope. projectUid is fixed for the instance and fills the
 * UID argument for issues and assets.
 */
@ContributesBinding(ProjectScope::class)
class LocationsNavigationImpl @Inject constructor(
    private val projectUid: ProjectUid,
    private val entitlementsRepository: EntitlementsRepository,
) : LocationsNavigation {

  /**
   * filterElements is passed through unchanged. Issues also get applyFilter "LOCATION" so the
   * log reads the elements as location filters.
   */
  override fun navigateToIssues(
    activity: Activity,
    filterElements: Array<NestedElement>,
    disposables: CompositeDisposable,
  ) {
      checkEntitle(EntitlementsRepository.ServiceType.GoldenGate.Issues, activity, disposables) {
        // Enters the issues graph at R.id.issues_navigation. If the activity has no NavController
        // at navHostFragment, findNavController throws.
        activity.findNavController(R.id.navHostFragment).navigate(
            R.id.issues_navigation,
            IssuesLogFragmentArgs(
                applyFilter = "LOCATION",
                projectUid = projectUid.uidString,
                filterElements = filterElements
            ).toBundle()
        )
      }
  }

  override fun navigateToForms(activity: Activity, filterElements: Array<NestedElement>,
                               disposables: CompositeDisposable
  ) {
    checkEntitle(EntitlementsRepository.ServiceType.GoldenGate.Forms, activity, disposables) {
      // Forms home gets only the filter elements, with no project UID in its bundle.
      activity.findNavController(R.id.navHostFragment).navigate(
          R.id.navigation_forms_home,
          FormsHomeFragmentArgs(
              filterElements = filterElements
          ).toBundle()
      )
    }
  }

  override fun navigateToAssets(activity: Activity, filterElements: Array<NestedElement>,
                                disposables: CompositeDisposable
  ) {
    checkEntitle(EntitlementsRepository.ServiceType.GoldenGate.Assets, activity, disposables) {
      // Assets take the array as filteredLocations rather than filterElements, together with the
      // project UID.
      activity.findNavController(R.id.navHostFragment).navigate(
          R.id.navigation_assets,
          AssetsMasterDetailFragmentArgs(
              projectUid = projectUid.uidString,
              filteredLocations = filterElements
          ).toBundle()
      )
    }
  }

  override fun navigateToSheets( activity: Activity, filterElements: Array<NestedElement>,
                                 disposables: CompositeDisposable
  ) {
    checkEntitle(EntitlementsRepository.ServiceType.GoldenGate.Sheets, activity, disposables) {
      // Sheets, like forms, receive only filterElements.
      activity.findNavController(R.id.navHostFragment).navigate(
          R.id.navigation_sheets_master_detail,
          ACSSheetsFragmentArgs(
              filterElements = filterElements
          ).toBundle()
      )
    }
  }

  /** Runs [action] on the main thread if the entitlement is granted, otherwise shows an error toast. */
  private fun checkEntitle(entitle: EntitlementsRepository.ServiceType.GoldenGate, activity: Activity,
      disposables: CompositeDisposable, action: () -> Unit) {
    // A false result leaves the back stack unchanged. For example, a project without the Sheets
    // service sees the generic error and stays where it is.
    entitlementsRepository.hasEntitlement(entitle)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { hasEntitlement ->
          if (hasEntitlement) {
            // Runs on the main thread because observeOn switched there, which navigate requires.
            action()
          } else {
            Toast.makeText(activity, R.string.generic_error_message, Toast.LENGTH_LONG).show()
          }
        }
        .addTo(disposables)
  }

}
