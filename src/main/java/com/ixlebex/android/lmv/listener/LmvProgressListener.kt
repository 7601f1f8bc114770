/*
 * Converts viewer progress, extension-load and viewer-creation callbacks into Rx streams. Progress
 * states are fanned out to one subject each for rendering finished, objects tree created and
 * geometry loaded. Viewer creation uses a relay instead of a subject. All five streams emit only
 * to observers already subscribed.
 */
package com.ixlebex.android.lmv.listener

import com.evrinex.lmv.bridge.control.ProgressController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LmvProgressListener : ProgressController.ProgressListener {
    private val _renderingFinished = PublishSubject.create<Boolean>()
    private val _treeCreated = PublishSubject.create<Boolean>()
    private val _geometryLoaded = PublishSubject.create<Boolean>()
    private val _extensionLoaded = PublishSubject.create<String>()
    private val _viewerCreated = PublishRelay.create<Boolean>()

    val renderingFinished: Observable<Boolean> get() = _renderingFinished
    val treeCreated: Observable<Boolean> get() = _treeCreated
    val geometryLoaded: Observable<Boolean> get() = _geometryLoaded
    val extensionLoaded: Observable<String> get() = _extensionLoaded
    val viewerCreated: Observable<Boolean> get() = _viewerCreated

    /**
     * Only three states produce an event, each emitting true. Any other state, and a null state,
     * falls into else and is ignored. The percentage is never used, so intermediate progress is
     * not exposed.
     */
    override fun onProgressChanged(progressState: ProgressController.ProgressState?, percentage: Int) {
        when (progressState) {
            ProgressController.ProgressState.RENDERING_COMPLETED -> _renderingFinished.onNext(true)
            ProgressController.ProgressState.OBJECTS_TREE_CREATED -> _treeCreated.onNext(true)
            ProgressController.ProgressState.GEOMETRY_LOADED -> _geometryLoaded.onNext(true)
            else -> {}
        }
    }

    override fun onExtensionLoaded(extensionId: String?) {
        // A null extension id is replaced by an empty string, so this String stream never carries
        // null.
        _extensionLoaded.onNext(extensionId ?: "")
    }

    /**
     * This event goes through a PublishRelay rather than a PublishSubject.
     */
    override fun onViewerCreated() {
        _viewerCreated.accept(true)
    }
}
