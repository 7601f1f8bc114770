package com.ixlebex.android

import android.Manifest.permission
import android.app.ActivityThread
import android.content.ContextWrapper
import android.net.Uri
import androidx.core.content.FileProvider
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.room.entities.ProjectEntity
import java.io.File
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the manifest's application as a device does (install-time permissions first) and signs a user in the way
 * the sign-in flow leaves it: the session token in the preferences (UserSessionGateway), then the user's account
 * stored by the environment's UserAccountMapper (as UserAccountDownloader does after sign-in).
 */
internal fun signedInApp(userId: String = "user-1"): IxleBexApp {
    val device = (RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext
    shadowOf(ContextWrapper(device)).grantPermissions(
        permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.FOREGROUND_SERVICE,
        permission.FOREGROUND_SERVICE_DATA_SYNC, permission.NFC, permission.WAKE_LOCK
    )
    val app = RuntimeEnvironment.getApplication() as IxleBexApp
    // Android makes the manifest's content providers when the process starts (androidx.startup's provider
    // initialises WorkManager there); Robolectric makes a provider only on first use
    app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")?.close()
    val payload = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("""{"userid":"OXY-$userId"}""".toByteArray())
    app.preferences.authToken = "eyJhbGciOiJub25lIn0.$payload.sig" // a JWT, as the session service gives

    val user = User().apply { this.userId = userId; email = "ann@example.com"; firstName = "Ann"; lastName = "Lee" }
    app.environmentComponent.userAccountMapper.updateCurrentUser(user, null)
    return app
}

/** Stores a project of the user through the app's Room DAO, as the project sync writes it. */
internal fun IxleBexApp.storeProject(name: String, uid: UUID = UUID.randomUUID()): UUID {
    offMainThread {
        pgDatabase.projectDao.insertOrUpdate(
            ProjectEntity(uid, 1, 0L, name, 0, null, 1, null, emptyList(), emptyList(), null, null, null, 0, null, false)
        )
    }
    return uid
}

/** Runs [block] on a worker thread and waits for it (Room refuses the main thread). */
internal fun <T> offMainThread(block: () -> T): T =
    java.util.concurrent.Executors.newSingleThreadExecutor().let { e -> e.submit(block).get().also { e.shutdown() } }

/**
 * The content uri that the device's picker hands back for [file]. FileProvider keeps the roots it read in a static cache,
 * which would outlive this test's data folder into the next test of the same sandbox, so it reads them anew.
 */
internal fun IxleBexApp.pickedFileUri(file: File): Uri {
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    return FileProvider.getUriForFile(this, "$packageName.provider", file)
}
