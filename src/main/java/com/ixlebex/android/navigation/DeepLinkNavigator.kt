package com.ixlebex.android.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.network.RegionEnvironment
import javax.inject.Inject

class DeepLinkNavigator @Inject constructor(
    private val environment: RegionEnvironment
)  {

    fun navigate(context: Context, path: String) {

        // The path is appended to the region host, which ends in "/", with no separator added.
        val url = Uri.parse(environment.accHost + path)
        url?.let { projectUrl ->
            Intent(context, ProjectActivity::class.java).apply {
                data = projectUrl
                context.startActivity(this)
            }
        }

    }

}
