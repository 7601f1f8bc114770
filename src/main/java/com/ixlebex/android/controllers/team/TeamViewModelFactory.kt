package com.ixlebex.android.controllers.team

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.pgfoundation.ProjectUid

class TeamViewModelFactory(private val app: Application, private val projectUid: String) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Requires app to be a IxleBexApp, or the cast throws. The project mode is read on each
        // create.
        val projectMode = (app as IxleBexApp)
            .getProjectComponent(ProjectUid(projectUid)).projectMode
        return TeamViewModel(app, projectMode, projectUid)
                as T
    }


    fun tag(): String {
        return projectUid
    }
}
