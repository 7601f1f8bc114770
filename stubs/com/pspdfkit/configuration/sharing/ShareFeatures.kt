// Stand-in for the PSPDFKit PDF SDK's ShareFeatures (not served by Maven Central): the sharing actions a viewer
// may offer.
package com.pspdfkit.configuration.sharing

enum class ShareFeatures { DOCUMENT_SHARING, NOTE_EDITOR_CONTENT_SHARING, IMAGE_SHARING, TEXT_SELECTION_SHARING }
