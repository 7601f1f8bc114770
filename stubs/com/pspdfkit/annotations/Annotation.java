// Stand-in for the PSPDFKit PDF SDK's Annotation (not served by Maven Central): an annotation on a page, by its
// kind. activities/PdfEditorActivity reads the kind of the one being edited.
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;

public class Annotation {

    @NonNull
    private final AnnotationType type;

    public Annotation(@NonNull AnnotationType type) {
        this.type = type;
    }

    @NonNull
    public AnnotationType getType() {
        return type;
    }
}
