/*
 * Contract for fetching projects as a stream of progress states: in progress, success or failure.
 */
package com.ixlebex.android.project.list.compose.domain

import io.reactivex.Observable

interface ProjectsFetcher {

    fun fetch(): Observable<Status>

    enum class Status {
        IN_PROGRESS,
        SUCCESS,
        FAILURE
    }

}
