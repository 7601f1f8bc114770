// Stand-in for the PSPDFKit PDF SDK's PdfActivityConfiguration (not served by Maven Central): what the app's
// builder sets for a PdfActivity (title, layout, scrolling and the features it turns off), carried in the launch intent.
package com.pspdfkit.configuration.activity

import android.content.Context
import android.os.Parcelable
import androidx.annotation.LayoutRes
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.sharing.ShareFeatures
import kotlinx.parcelize.Parcelize
import java.util.EnumSet

@Parcelize
class PdfActivityConfiguration(
    val title: String?,
    @LayoutRes val layout: Int,
    val isAnnotationListEnabled: Boolean,
    val isPrintingEnabled: Boolean,
    val isAnnotationEditingEnabled: Boolean,
    val isOutlineEnabled: Boolean,
    val isBookmarkEditingEnabled: Boolean,
    val isBookmarkListEnabled: Boolean,
    val isThumbnailGridEnabled: Boolean,
    val enabledShareFeatures: List<ShareFeatures>,
    val scrollDirection: PageScrollDirection = PageScrollDirection.HORIZONTAL,
    val scrollMode: PageScrollMode = PageScrollMode.PER_PAGE,
    val isDocumentTitleOverlayEnabled: Boolean = true,
    val isDocumentInfoViewEnabled: Boolean = true,
    val isSettingsMenuEnabled: Boolean = true,
    val isZoomOutBounceEnabled: Boolean = true,
) : Parcelable {

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var title: String? = null
        private var layout = 0
        private var annotationList = true
        private var printing = true
        private var annotationEditing = true
        private var outline = true
        private var bookmarkEditing = true
        private var bookmarkList = true
        private var thumbnailGrid = true
        private var shareFeatures: EnumSet<ShareFeatures> = EnumSet.allOf(ShareFeatures::class.java)
        private var scrollDirection = PageScrollDirection.HORIZONTAL
        private var scrollMode = PageScrollMode.PER_PAGE
        private var documentTitleOverlay = true
        private var documentInfoView = true
        private var settingsMenu = true
        private var zoomOutBounce = true

        fun title(title: String?) = apply { this.title = title }
        fun layout(@LayoutRes layout: Int) = apply { this.layout = layout }
        fun disableAnnotationList() = apply { annotationList = false }
        fun disablePrinting() = apply { printing = false }
        fun disableAnnotationEditing() = apply { annotationEditing = false }
        fun disableOutline() = apply { outline = false }
        fun disableBookmarkEditing() = apply { bookmarkEditing = false }
        fun disableBookmarkList() = apply { bookmarkList = false }
        fun hideThumbnailGrid() = apply { thumbnailGrid = false }
        fun setEnabledShareFeatures(features: EnumSet<ShareFeatures>) = apply { shareFeatures = EnumSet.copyOf(features) }
        fun scrollDirection(direction: PageScrollDirection) = apply { scrollDirection = direction }
        fun scrollMode(mode: PageScrollMode) = apply { scrollMode = mode }
        fun hideDocumentTitleOverlay() = apply { documentTitleOverlay = false }
        fun disableDocumentInfoView() = apply { documentInfoView = false }
        fun hideSettingsMenu() = apply { settingsMenu = false }
        fun zoomOutBounce(enabled: Boolean) = apply { zoomOutBounce = enabled }

        fun build() = PdfActivityConfiguration(
            title, layout, annotationList, printing, annotationEditing, outline, bookmarkEditing, bookmarkList,
            thumbnailGrid, shareFeatures.toList(), scrollDirection, scrollMode, documentTitleOverlay, documentInfoView,
            settingsMenu, zoomOutBounce,
        )
    }
}
