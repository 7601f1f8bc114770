/*
 * Shows only the primary text as the banner body. Content wraps AlloyBanner.AlloyBannerBody in
 * AlloyTheme and passes it the shared state from AlloyComposeBanner, so bodyText is never shown
 * here and each setter call recomposes the banner.
 */
package com.ixlebex.alloy.compose.widget.banner

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Composed Banner Body View
 * Title is mandatory.
 */
class AlloyComposeBannerBody  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AlloyComposeBanner(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        AlloyTheme {
            AlloyBanner.AlloyBannerBody(
                    body = title,
                    onClose = onClose,
                    bannerColor = convertToComposeBannerType(alloyBannerType),
                    isClosable = isClosable,
                    enabled = isAlloyEnabled
            )
        }
    }
}
