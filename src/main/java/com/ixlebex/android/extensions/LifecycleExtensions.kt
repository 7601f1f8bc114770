package com.ixlebex.android.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Job

/**
 * Add an observer that cancels the returned job when the lifecycle is stopped.
 */
fun Lifecycle.untilStop(): Job {
    // The job has no parent, so only ON_STOP or the caller cancels it.
    val job = Job()
    this.addObserver(object : LifecycleObserver {
        @Suppress("UNUSED")
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onStop() {
            job.cancel()
        }
    })
    return job
}
