package com.ixlebex.android.features.whatsnew

import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import com.ixlebex.pgfoundation.ProjectUid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * What's new, from the features that an earlier Contentful sync left in the app's Vault cache (the service itself is
 * unreachable): the list for a project keeps the features of this app version and older, newest first, and the
 * "unseen" mark stays until the user has viewed them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WhatsNewJobTest {

    @Test
    fun cachedFeaturesAreListedForThisVersionNewestFirstUntilSeen() {
        val app = signedInApp()
        val contentful = app.environmentComponent.contentfulRepository
        listOf("7.38.2" to "Photo tags", "7.39" to "Sheet compare", "7.40.0" to "Not yet released").forEachIndexed { i, (v, t) ->
            contentful.vault.readableDatabase.execSQL("INSERT INTO `entry_bmv3rmvhdhvyzq\$en-US` (remote_id, created_at, " +
                "introducedInVersion, title, detail, featureType, analyticsId) VALUES ('f$i', '2026-01-0${i + 1}', '$v', '$t', 'About $t', 'New', 'a$i')")
        }
        val uid = app.storeProject("Tower")
        val project = app.environmentComponent.projectRepository.observeProjectWithUid(ProjectUid(uid.toString())).blockingFirst().toApp()

        val shown = contentful.getFilteredNewFeatures(project)
        assertEquals(listOf("Sheet compare" to "7.39", "Photo tags" to "7.38.2"), shown.map { it.title to it.introducedInVersion })
        assertTrue(contentful.hasUnseenFeatures(project))
        contentful.markSeenFeatures(shown)
        assertFalse(contentful.hasUnseenFeatures(project))
    }
}
