/*
 * Opens an issue's detail screen from the geo-location feature, but only when the project has the
 * GoldenGate issues entitlement. openIssue passes a navigation lambda to checkEntitle.
 * checkEntitle asks EntitlementsRepository off the main thread, then on the main thread either
 * navigates or shows an error toast. The caller's CompositeDisposable owns each pending check.
 */
package com.ixlebex.android.features.locations

import android.app.Activity
import android.widget.Toast
import androidx.navigation.findNavController
import com.ixlebex.android.R
import com.ixlebex.android.components.navigation.facades.GeoLocationFacade
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.entitlements.EntitlementsRepository
import com.ixlebex.android.issues.details.IssueDetailsFragmentArgs
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Bound as GeoLocationFacade in ProjectScope. projectUid is fixed for the instance, so every issue
 * it opens uses the same project.
 */
@ContributesBinding(ProjectScope::class)
class GeoLocationNavigationImpl @Inject constructor(
    private val projectUid: ProjectUid,
    private val entitlementsRepository: EntitlementsRepository,
) : GeoLocationFacade {

  override fun openIssue(activity: Activity, issueUid: String, disposables: CompositeDisposable) {
    checkEntitle(EntitlementsRepository.ServiceType.GoldenGate.Issues, activity, disposables) {
      // Needs a NavHost with id navHostFragment in the activity, or findNavController throws. The
      // bundle carries the project UID, the issue UID and the fixed openBy value "geoLocation".
      activity.findNavController(R.id.navHostFragment).navigate(
          R.id.fragment_issue_details,
          IssueDetailsFragmentArgs(
              projectUid = projectUid.uidString,
              openBy = "geoLocation",
              issueUid = issueUid
          ).toBundle()
      )
    }
  }

  /** Runs [action] on the main thread if the entitlement is granted, otherwise shows an error toast. */
  private fun checkEntitle(entitle: EntitlementsRepository.ServiceType.GoldenGate, activity: Activity,
                           disposables: CompositeDisposable, action: () -> Unit
  ) {
    // If the caller disposes its CompositeDisposable before this check emits, the check is
    // cancelled, so neither the navigation nor the toast happens.
    entitlementsRepository.hasEntitlement(entitle)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { hasEntitlement ->
          if (hasEntitlement) {
            action()
          } else {
            Toast.makeText(activity, R.string.generic_error_message, Toast.LENGTH_LONG).show()
          }
        }
        .addTo(disposables)
  }
}
