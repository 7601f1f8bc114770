/*
 * Entry screen that sends signed-in users on to the project list, forwarding the launch extras,
 * and shows the login graph to everyone else. onResume closes an extra instance started from the
 * launcher on top of an existing task.
 */
package com.ixlebex.android.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.project.list.ProjectListActivity

import javax.inject.Inject

class HomeActivity : AppCompatActivity() {

    @Inject
    lateinit var preferences: Preferences

    lateinit var app: IxleBexApp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate but before setContentView, so the layout inflates with
        // AppTheme.
        setTheme(R.style.AppTheme)

        app = IxleBexApp.getApp(this)
        // Injection must come before preferences is read just below.
        app.environmentComponent.inject(this)

        setContentView(R.layout.activity_home)

        if (preferences.isSignedIn) {
            // This instance is not finished, so it stays beneath the project list.
            startActivity(ProjectListActivity.getLaunchIntent(this, intent.extras))
        } else {
            // The user component is kept while in soft logout
            if (!preferences.softLogout) {
                app.resetUserComponent()
            }
            // The login graph is set on the nav host only in the signed-out path.
            findNavController(R.id.navHostFragment).setGraph(R.navigation.navigation_login)
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // A launcher start on top of an existing task just closes this instance
        if (!isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null &&
            intent.action == Intent.ACTION_MAIN) {

            finish()
        }
    }
}
