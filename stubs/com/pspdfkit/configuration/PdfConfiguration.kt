// Stand-in for the PSPDFKit PDF SDK's PdfConfiguration (not served by Maven Central): the viewer settings that
// the app's builders set (controllers/PdfEditorViewModel, specification/SpecificationPSPDFFragment), kept as
// values of an immutable configuration.
package com.pspdfkit.configuration

import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import java.util.EnumSet

class PdfConfiguration private constructor(
    val scrollDirection: PageScrollDirection,
    val scrollMode: PageScrollMode,
    val layoutMode: PageLayoutMode,
    val isAutosaveEnabled: Boolean,
    val isFormEditingEnabled: Boolean,
    val isAnnotationEditingEnabled: Boolean,
    /** Empty means every tool. */
    val enabledAnnotationTools: List<AnnotationTool>,
    val enabledShareFeatures: EnumSet<ShareFeatures>,
    val isTextSelectionEnabled: Boolean,
    val isMultithreadedRenderingEnabled: Boolean,
    val isLastViewedPageRestorationEnabled: Boolean,
) {
    class Builder {
        private var scrollDirection = PageScrollDirection.HORIZONTAL
        private var scrollMode = PageScrollMode.PER_PAGE
        private var layoutMode = PageLayoutMode.AUTO
        private var autosaveEnabled = true
        private var formEditingEnabled = true
        private var annotationEditingEnabled = true
        private var enabledAnnotationTools: List<AnnotationTool> = emptyList()
        private var enabledShareFeatures: EnumSet<ShareFeatures> = EnumSet.allOf(ShareFeatures::class.java)
        private var textSelectionEnabled = true
        private var multithreadedRenderingEnabled = false
        private var restoreLastViewedPage = true

        fun scrollDirection(direction: PageScrollDirection) = apply { scrollDirection = direction }
        fun scrollMode(mode: PageScrollMode) = apply { scrollMode = mode }
        fun layoutMode(mode: PageLayoutMode) = apply { layoutMode = mode }
        fun autosaveEnabled(enabled: Boolean) = apply { autosaveEnabled = enabled }
        fun enableFormEditing() = apply { formEditingEnabled = true }
        fun disableFormEditing() = apply { formEditingEnabled = false }
        fun enableAnnotationEditing() = apply { annotationEditingEnabled = true }
        fun disableAnnotationEditing() = apply { annotationEditingEnabled = false }
        fun enabledAnnotationTools(tools: List<AnnotationTool>) = apply { enabledAnnotationTools = tools.toList() }
        fun setEnabledShareFeatures(features: EnumSet<ShareFeatures>) = apply { enabledShareFeatures = EnumSet.copyOf(features) }
        fun textSelectionEnabled(enabled: Boolean) = apply { textSelectionEnabled = enabled }
        fun setMultithreadedRenderingEnabled(enabled: Boolean) = apply { multithreadedRenderingEnabled = enabled }
        fun restoreLastViewedPage(restore: Boolean) = apply { restoreLastViewedPage = restore }

        fun build() = PdfConfiguration(
            scrollDirection, scrollMode, layoutMode, autosaveEnabled, formEditingEnabled, annotationEditingEnabled,
            enabledAnnotationTools, EnumSet.copyOf(enabledShareFeatures), textSelectionEnabled,
            multithreadedRenderingEnabled, restoreLastViewedPage,
        )
    }
}
