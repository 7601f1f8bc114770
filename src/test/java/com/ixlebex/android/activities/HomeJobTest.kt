package com.ixlebex.android.activities

import android.content.Intent
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.signedInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 9 (home): the home screen sends a signed-in user on to the project list, with the extras it was given. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeJobTest {
    @Test
    fun aSignedInUserGoesOnToTheProjectList() {
        val app = signedInApp()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("projectUid", "p-7"))
            .setup().get()

        val next = shadowOf(home).nextStartedActivity
        assertEquals(ProjectListActivity::class.java.name, next.component?.className)
        assertEquals("p-7", next.getStringExtra("projectUid"))
    }
}
