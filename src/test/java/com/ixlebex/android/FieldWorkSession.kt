package com.ixlebex.android

import android.Manifest.permission
import android.app.ActivityThread
import android.content.Context
import android.content.ContextWrapper
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.di.project.ProjectComponent
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The state that the field-work jobs need, made through the app's own classes: IxleBexApp starts, the signed-in
 * user is stored as the sign-in flow stores it (UserAccountMapper.updateCurrentUser), and the project component
 * of [projectUid] is built by the app's component lifecycle from that stored user.
 */
internal class FieldWorkSession(val projectUid: String = "5f0c6f5e-4b8e-4a52-9d1a-7e3c2b1a0f44") {
    val app: IxleBexApp
    val user = User().apply { userId = "user-t4"; email = "field@example.com"; firstName = "Fran"; lastName = "Field" }
    val project: ProjectComponent

    init {
        val device: Context = (RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext
        shadowOf(ContextWrapper(device)).grantPermissions(
            permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.FOREGROUND_SERVICE,
            permission.FOREGROUND_SERVICE_DATA_SYNC, permission.NFC, permission.WAKE_LOCK
        )
        app = RuntimeEnvironment.getApplication() as IxleBexApp
        app.environmentComponent.userAccountMapper.updateCurrentUser(user, null)
        // Room refuses the main thread; the app's project sync stores projects off it too
        Completable.fromAction {
            app.environmentComponent.projectRepository.insertOrUpdateProject(
                ProjectModel.IxleBex(projectUid, "Field project", 1, 0, 0L, null, 1, null, null, emptyList(), null, null, 2, 0)
            )
        }.subscribeOn(Schedulers.newThread()).blockingAwait()
        project = app.getProjectComponent(projectUid)
    }
}

