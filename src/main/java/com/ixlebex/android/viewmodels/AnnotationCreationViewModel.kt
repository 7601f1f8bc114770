/*
 * Relays annotation creation outcomes: callers push a finished annotation or an abort, and
 * subscribers receive them through read-only streams.
 */
package com.ixlebex.android.viewmodels

import androidx.lifecycle.ViewModel

import com.ixlebex.android.annotations.Annotation

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AnnotationCreationViewModel : ViewModel() {
    /**
     * A PublishSubject replays nothing, so only current subscribers see each event.
     */
    private val successSubject = PublishSubject.create<Annotation>()
    val onSuccess: Observable<Annotation> = successSubject

    private val abortSubject = PublishSubject.create<Boolean>()
    val onAbort: Observable<Boolean> = abortSubject

    fun onSuccess(annotation: Annotation) {
        successSubject.onNext(annotation)
    }

    fun onAbort() {
        // The value is always true; only the emission itself matters.
        abortSubject.onNext(true)
    }
}
