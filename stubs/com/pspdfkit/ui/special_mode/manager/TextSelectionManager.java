// Stand-in for the PSPDFKit PDF SDK's TextSelectionManager (not served by Maven Central): here only its listener
// of the text selection mode, which PdfFragment's add/remove methods take.
package com.pspdfkit.ui.special_mode.manager;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public interface TextSelectionManager {

    interface OnTextSelectionModeChangeListener {
        void onEnterTextSelectionMode(@NonNull TextSelectionController controller);

        void onExitTextSelectionMode(@NonNull TextSelectionController controller);
    }
}
