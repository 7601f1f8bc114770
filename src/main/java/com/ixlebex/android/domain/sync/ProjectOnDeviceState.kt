/*
 * Tracks, per project, whether it is on the device. Each value is stored in BaseProjectState and
 * also pushed through a PublishRelay kept for that project. The relay is made lazily, under a lock
 * on this instance, by whichever of setStateForProject or isProjectOnDevice reaches that project
 * first.
 */
package com.ixlebex.android.domain.sync

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Observable
import javax.inject.Inject

@ApplicationScope
class ProjectOnDeviceState @Inject constructor() : BaseProjectState<Boolean>() {
    override val defaultValue = false

    /**
     * Read and written only inside synchronized(this), because setters and subscribers can reach
     * the map from different threads.
     */
    private val publishRelays = mutableMapOf<ProjectUid, PublishRelay<Boolean>>()

    override fun setStateForProject(projectUid: ProjectUid, value: Boolean) {
        super.setStateForProject(projectUid, value)

        synchronized(this) {
            publishRelays.getOrPut(projectUid) { PublishRelay.create() }.accept(value)
        }
    }

    fun isProjectOnDevice(projectUid: ProjectUid): Observable<Boolean> =
        synchronized(this) {
            // PublishRelay replays nothing, so a new subscriber sees only values set after it
            // subscribes, and the same value twice in a row reaches it once.
            publishRelays.getOrPut(projectUid) { PublishRelay.create() }.distinctUntilChanged()
        }

    /**
     * Projects missing from the list keep their current state and relays.
     */
    fun resetOnDeviceStates(projectsOnDeviceStates: List<Pair<String, Boolean>>) {
        for ((projectUid, onDevice) in projectsOnDeviceStates) {
            setStateForProject(ProjectUid(projectUid), onDevice)
        }
    }

    fun clear() {
        // Clears the stored values before the relays emit, so a subscriber reacting to false
        // already reads the default from the base state.
        super.removeForAllProjects()
        synchronized(this) {
            // Keeps the relays that subscribers hold and sends them the reset value.
            publishRelays.values.forEach { it.accept(defaultValue) }
        }
    }
}
