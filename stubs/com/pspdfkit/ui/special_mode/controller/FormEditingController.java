// Stand-in for the PSPDFKit PDF SDK's FormEditingController (not served by Maven Central): the handle on an active
// form element editing mode that PdfFragment hands to its listeners and the form inspector binds to. The app calls
// none of its members.
package com.pspdfkit.ui.special_mode.controller;

public interface FormEditingController {
}
