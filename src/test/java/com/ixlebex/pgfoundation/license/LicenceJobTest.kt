package com.ixlebex.pgfoundation.license

import com.ixlebex.android.signedInApp
import com.ixlebex.pgfoundation.feature.admin.models.license.BuildLicenseState
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The licence service's answer for an unpaid user (an ended trial, not authorized) is stored as the licence sync
 * stores it; the app's licence checks then refuse: no active licence, the build licence is an expired trial (a project
 * pick goes to the licence check/expiration screen), and the account is not authorized for Build.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LicenceJobTest {

    @Test
    fun anEndedUnpaidTrialLicenceIsRefused() {
        val app = signedInApp()
        val answer = PG_JSON.decodeFromString(CreateLicenseResponseJson.serializer(), """{"license": {
            "allowTrial": true, "authorized": false, "category": "Build", "currentValue": 3,
            "expiration": "2020-01-31T00:00:00.000Z", "featureKey": "BLDUNLT", "limitValue": 0,
            "productType": "build", "reauthorize": null, "status": "expired", "type": "trial"}}""")
        (app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl)
            .internalLicenseRepository.clearAndSaveFromServer(listOf(answer.license.toBuildLicense()))

        val licences = app.environmentComponent.pgFoundationContext.globalContext.licenseStore
        assertFalse(licences.hasActiveLicense())
        assertEquals(BuildLicenseState.Expired(isTrial = true), licences.buildLicenseState)
        assertEquals(ProjectSelectionStatus.EXPIRED, licences.buildLicenseState!!.toProjectSelectionStatus)
        assertFalse(app.environmentComponent.userAccountRepository.isBuildLicenseAuthorized().blockingFirst())
    }
}
