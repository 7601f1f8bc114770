/*
 * Activity-scoped event channel that tells the child viewer to load the document and manifest, or
 * to reload.
 */
package com.ixlebex.android.pdf.viewers

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class MarkupsFileViewerEvents @Inject constructor() : Events<MarkupsFileViewerEvents.ViewerEvent>() {
    /**
     * PhotoViewerFragment handles both cases the same way, with a full load.
     */
    sealed class ViewerEvent {
        data object LoadDocumentAndManifest : ViewerEvent()

        data object ReloadDocument : ViewerEvent()
    }
}
