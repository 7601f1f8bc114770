/*
 * Moves the app's file cache between internal and external storage on the IntentService worker
 * thread, as a foreground job. While it runs, the service marks the cache unavailable, sets the
 * shared run state, suspends syncing and posts an unavailable event. It then copies the cache and
 * deletes the old folder, or shows a toast when external storage has no base path. After either
 * outcome it restores those flags in reverse and posts an available event. Bound clients read the
 * flag through CacheDirectorySwitchServiceBinder, and callers build the start intent with
 * getIntent.
 */
package com.ixlebex.android.services

import android.app.IntentService
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.domain.filesystem.CacheDirectorySwitchRunState
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.services.util.startForegroundAsDataSync
import com.squareup.otto.Bus
import timber.log.Timber
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class CacheDirectorySwitchService : IntentService(TAG) {
    /**
     * Starts true and is false only between the two set calls in onHandleIntent. It is atomic
     * because binder clients read it from other threads while the worker thread writes it.
     */
    private val cacheAvailable = AtomicBoolean(true)
    private val binder: IBinder = CacheDirectorySwitchServiceBinder(this)
    private val app: IxleBexApp
        get() {
            return IxleBexApp.getApp(this)
        }

    @Inject
    lateinit var cacheDirectorySwitchRunState: CacheDirectorySwitchRunState

    override fun onCreate() {
        super.onCreate()
        app.environmentComponent.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        startForegroundAsDataSync(10000, buildNotification())

        // Avoid errors when silly people try to access the cache during the move operation.
        cacheAvailable.set(false)

        // Let the world know that we are currently switching caches.
        cacheDirectorySwitchRunState.setState(true)
        app.suspendSyncing()
        // Events reach the bus through a main-looper Handler, so subscribers get them on the main
        // thread rather than the IntentService worker.
        val handler = BusHandler(Looper.getMainLooper())
        val startingMessage = handler.obtainMessage(BusHandler.WHAT_START_MOVE_CACHE)
        handler.sendMessage(startingMessage)

        // The intent carries the target storage, and the current storage is taken to be the other
        // one. For example, INTERNAL_STORAGE gives a current cache of EXTERNAL_STORAGE, and any
        // other value, including null, gives INTERNAL_STORAGE.
        val selectedStorage = intent!!.getStringExtra(STORAGE_PREFERENCE)
        val currentCache = when (selectedStorage) {
            Preferences.INTERNAL_STORAGE -> Preferences.EXTERNAL_STORAGE
            else -> Preferences.INTERNAL_STORAGE
        }

        Timber.i("Switching cache dir %s -> %s", currentCache, selectedStorage)
        // The Boolean argument means "internal", so each path is looked up by comparing its
        // storage constant with INTERNAL_STORAGE.
        val currentCacheBasePath = app.fileSystem.getBasePathForStorageType(
            currentCache == Preferences.INTERNAL_STORAGE
        )!!

        val selectedCacheBasePath = app.fileSystem.getBasePathForStorageType(
            selectedStorage == Preferences.INTERNAL_STORAGE
        )

        // Only this case is turned back: the user chose external storage, but no base path exists
        // for it.
        if (selectedStorage == Preferences.EXTERNAL_STORAGE && selectedCacheBasePath == null) {
            Toast.makeText(
                app,
                R.string.storage_settings_external_unavailable,
                Toast.LENGTH_LONG
            ).show()
            stopForeground(true)

            // Undoes the three changes made before the move, so the cache, the run state and
            // syncing come back as they were before the finish event is posted.
            cacheAvailable.set(true)
            cacheDirectorySwitchRunState.setState(false)
            app.enableSyncing()

            val finishingMessage = handler.obtainMessage(BusHandler.WHAT_FINISH_MOVE_CACHE)
            handler.sendMessage(finishingMessage)
        } else {

            // The old base path is deleted only after switchCachedFolder returns. Swapping these
            // two calls would remove the cache before it has been carried over.
            FileHelper.switchCachedFolder(currentCacheBasePath, selectedCacheBasePath!!)
            FileHelper.deleteRecursive(currentCacheBasePath)

            // Availability and run state are reset before the finish message is queued, so a
            // subscriber that reacts to the event already sees the switch as done.
            cacheAvailable.set(true)
            cacheDirectorySwitchRunState.setState(false)
            app.enableSyncing()

            val finishingMessage = handler.obtainMessage(BusHandler.WHAT_FINISH_MOVE_CACHE)
            handler.sendMessage(finishingMessage)

            stopForeground(true)
        }
    }

    private fun buildNotification(): Notification {
        return NotificationCompat.Builder(this, "low_priority_channel")
            .setSmallIcon(R.drawable.ic_logo_adsk)
            .setContentTitle(getString(R.string.storage_settings_updating))
            .setContentText(getString(R.string.storage_settings_updating))
            .build()
    }

    fun isCacheAvailable(): Boolean {
        return cacheAvailable.get()
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * Turns the two message codes into FileCacheChangeEvents on the main thread, with false for
     * start and true for finish. Any other code is ignored.
     */
    class BusHandler(mainLooper: Looper) : Handler(mainLooper) {
        override fun handleMessage(msg: Message) {
            val bus = IxleBexApp.bus
            when (msg.what) {
                WHAT_START_MOVE_CACHE -> bus.post(FileCacheChangeEvent(false))
                WHAT_FINISH_MOVE_CACHE -> bus.post(FileCacheChangeEvent(true))
            }
        }

        companion object {
            const val WHAT_START_MOVE_CACHE = 1
            const val WHAT_FINISH_MOVE_CACHE = 2
        }
    }

    class FileCacheChangeEvent(
        val isAvailable: Boolean
    ) {
        fun isCacheAvailable() = isAvailable
    }

    companion object {
        val TAG: String = CacheDirectorySwitchService::class.java.simpleName
        /**
         * The extra key is prefixed with the class's simple name.
         */
        val STORAGE_PREFERENCE = "$TAG:STORAGE_PREFERENCE"

        /**
         * The storage preference travels as a string extra under STORAGE_PREFERENCE and is read
         * back in onHandleIntent.
         */
        fun getIntent(context: Context?, storagePreference: String?): Intent {
            val intent = Intent(context, CacheDirectorySwitchService::class.java)
            intent.putExtra(STORAGE_PREFERENCE, storagePreference)

            return intent
        }
    }
}
