package com.ixlebex.android.analytics

import android.view.View
import com.bugsnag.android.Breadcrumb
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.OnBreadcrumbCallback
import com.ixlebex.android.R
import com.ixlebex.android.login.AuthenticationEmailActivity
import com.ixlebex.android.login.LandingActivity
import com.ixlebex.android.login.startedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The sign-in screens report their analyticslib events through AnalyticsFacade: each is tracked with its parameters
 * and the facade's common properties (and left as a Bugsnag breadcrumb with the same map, which is recorded here, as
 * the Segment service is out of reach).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AnalyticsJobTest {

    @Test
    fun signInScreensReportTheirEventsThroughTheFacade() {
        val app = startedApp()
        val events = mutableListOf<Breadcrumb>() // what the facade hands on from now (Bugsnag keeps one client per process)
        val recorder = OnBreadcrumbCallback { crumb ->
            if (crumb.type == BreadcrumbType.LOG && crumb.metadata?.containsKey("analyticsLib") == true) events += crumb
            true
        }
        app.environmentComponent.bugsnagClient.addOnBreadcrumb(recorder)
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        landing.findViewById<View>(R.id.signIn).performClick()
        Robolectric.buildActivity(AuthenticationEmailActivity::class.java, shadowOf(landing).nextStartedActivity).setup()

        app.environmentComponent.bugsnagClient.removeOnBreadcrumb(recorder)
        assertEquals(listOf("landing.view", "login.start", "login.view"), events.map { it.message })
        val loginView = events.last().metadata!!
        assertEquals("main", loginView["from_carrousel_page"])
        assertEquals("onboarding_screen", loginView["navigation_source"])
        assertEquals("portrait", loginView["orientation"])
        assertEquals("none", loginView["product_context"])
    }
}
