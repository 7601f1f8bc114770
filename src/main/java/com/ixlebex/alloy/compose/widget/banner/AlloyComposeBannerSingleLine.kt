/*
 * Shows the primary text on a single line. Content hands the title, close callback, banner-type
 * colors, closability and enabled flag to AlloyBanner.AlloyBannerSingleLine inside AlloyTheme, and
 * because it reads that Compose state, it recomposes when any of them change.
 */
package com.ixlebex.alloy.compose.widget.banner

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Composed Banner SingleLine View
 * Title is mandatory.
 */
class AlloyComposeBannerSingleLine  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AlloyComposeBanner(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        AlloyTheme {
            AlloyBanner.AlloyBannerSingleLine(
                    text = title,
                    onClose = onClose,
                    bannerColor = convertToComposeBannerType(alloyBannerType),
                    isClosable = isClosable,
                    enabled = isAlloyEnabled
                )
            }
        }
}
