// Stand-in for the PSPDFKit PDF SDK's AnnotationOverlayRenderStrategy (not served by Maven Central): how a
// viewer renders annotations in overlay mode. The stand-in PdfFragment keeps the strategy; the platform
// renderer behind it draws no PDF annotations of its own.
package com.pspdfkit.ui.rendering;

import androidx.annotation.NonNull;

public interface AnnotationOverlayRenderStrategy {
    @NonNull
    Strategy getOverlayRenderStrategy(@NonNull Object annotation);

    enum Strategy {
        AP_STREAM_RENDERING,
        PLATFORM_RENDERING
    }
}
