package com.ixlebex.pgfoundation.license

import android.os.Looper
import com.ixlebex.android.signedInApp
import com.ixlebex.pgfoundation.feature.admin.models.license.BuildLicenseState
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The licence service's answer for an unpaid user (an ended trial, not authorized), stored as the licence sync stores
 * it while the app's licence store is already in use, is seen by the store; the checks then refuse: no active licence,
 * the build licence is an expired trial, so a Build project picked in the project list goes to the licence check
 * (ProjectListFragment reads the subscription store's selection status), and the account is not authorized for Build.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LicenceJobTest {

    @Test
    fun anEndedUnpaidTrialLicenceIsSeenAndRefused() {
        val app = signedInApp()
        val licences = app.environmentComponent.pgFoundationContext.globalContext.licenseStore
        assertFalse(licences.hasActiveLicense()) // the store is in use (it listens from here on); nothing is stored yet

        val answer = PG_JSON.decodeFromString(CreateLicenseResponseJson.serializer(), """{"license": {
            "allowTrial": true, "authorized": false, "category": "Build", "currentValue": 3,
            "expiration": "2020-01-31T00:00:00.000Z", "featureKey": "BLDUNLT", "limitValue": 0,
            "productType": "build", "reauthorize": null, "status": "expired", "type": "trial"}}""")
        (app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl)
            .internalLicenseRepository.clearAndSaveFromServer(listOf(answer.license.toBuildLicense()))
        var waited = 0 // the store reads on its io dispatcher and keeps the rows on the main thread
        while (licences.buildLicenseState == null && waited++ < 50) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        assertFalse(licences.hasActiveLicense())
        assertEquals(BuildLicenseState.Expired(isTrial = true), licences.buildLicenseState)
        assertEquals(ProjectSelectionStatus.EXPIRED,
            app.environmentComponent.pgFoundationContext.globalContext.subscriptionStore.projectSelectionStatus())
        assertFalse(app.environmentComponent.userAccountRepository.isBuildLicenseAuthorized().blockingFirst())
    }
}
