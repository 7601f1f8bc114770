package com.ixlebex.android.sheets.loading

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.elephant.uistate.interfaces.Viewable

/**
 *  [preferredViewer] - This is the desired viewer to load, but there
 *                      are many factors that will determine if this
 *                      viewer is loaded or the most-proper viewer is loaded.
 *
 *  [modelLoader] - NOT SERIALIZABLE! Optional function used to load the model.
 */
data class LoadingOptions(
    val preferredViewer: ViewerType,

    /** Called with the PDF file path and the thumbnail file path; returns the viewable to show. */
    val modelLoader: ((pdfPath: String, thumbPath: String) -> Viewable)? = null,
) {

  companion object {
    /**
     *  Default options: prefer the PUG viewer without a custom model loader.
     */
    @JvmField
    val DEFAULT = LoadingOptions(preferredViewer = ViewerType.PUG)
  }
}
