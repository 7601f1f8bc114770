// Stand-in for the PSPDFKit PDF SDK's TextSelectionController (not served by Maven Central): the handle on an
// active text selection mode that PdfFragment hands to its listeners and the text selection toolbar binds to.
// The app calls none of its members.
package com.pspdfkit.ui.special_mode.controller;

public interface TextSelectionController {
}
