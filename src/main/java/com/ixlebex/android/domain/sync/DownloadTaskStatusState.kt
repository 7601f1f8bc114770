/*
 * Emits Pair events per download task through BasePublishState; an event set before anyone streams
 * that task is dropped, and repeats are filtered.
 */
package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import io.reactivex.Observable
import javax.inject.Inject

@EnvironmentScope
class DownloadTaskStatusState @Inject constructor() : BasePublishState<DownloadTask, Pair<*, *>>() {

  fun streamForDownloadTask(task: DownloadTask): Observable<Pair<*, *>> =
      streamForKey(task)
}
