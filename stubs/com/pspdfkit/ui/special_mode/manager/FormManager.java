// Stand-in for the PSPDFKit PDF SDK's FormManager (not served by Maven Central): here only its listener of the
// form element editing mode, which PdfFragment's add/remove methods take.
package com.pspdfkit.ui.special_mode.manager;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.FormEditingController;

public interface FormManager {

    interface OnFormElementEditingModeChangeListener {
        void onEnterFormElementEditingMode(@NonNull FormEditingController controller);

        void onChangeFormElementEditingMode(@NonNull FormEditingController controller);

        void onExitFormElementEditingMode(@NonNull FormEditingController controller);
    }
}
