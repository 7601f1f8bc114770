/*
 * Relays one-shot events from callers to subscribers: a project uid to refresh, and a payload
 * naming a project whose refresh is skipped. Each stream is a PublishSubject, so only current
 * subscribers see an event; LATEST backpressure keeps just the newest pending value for a slow
 * consumer.
 */
package com.ixlebex.android.viewmodels

import androidx.lifecycle.ViewModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class ProjectRefreshViewModel : ViewModel() {
	private val refreshProjectSubject = PublishSubject.create<String>()
	val refreshProject: Flowable<String> = refreshProjectSubject.toFlowable(BackpressureStrategy.LATEST)

	fun refreshProject(projectUid: String) {
		refreshProjectSubject.onNext(projectUid)
	}

	private val skipProjectRefreshSubject = PublishSubject.create<SkipProjectRefreshPayload>()
	val skipProjectRefresh: Flowable<SkipProjectRefreshPayload> = skipProjectRefreshSubject.toFlowable(BackpressureStrategy.LATEST)

	fun skipProjectRefresh(payload: SkipProjectRefreshPayload) {
		skipProjectRefreshSubject.onNext(payload)
	}

	data class SkipProjectRefreshPayload(
		val projectUid: ProjectUid,
		val projectName: String,
		val projectMode: ProjectMode
	)
}
