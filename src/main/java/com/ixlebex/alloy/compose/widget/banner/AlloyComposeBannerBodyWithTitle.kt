/*
 * Shows a banner with both a title and a body. Content passes the shared Compose state from
 * AlloyComposeBanner to AlloyBanner.AlloyBannerBodyWithTitle inside AlloyTheme, and the
 * secondary-text methods below write and read bodyText.
 */
package com.ixlebex.alloy.compose.widget.banner

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Composed Banner Body with Title View
 * Title and Secondary text are mandatory
 */
class AlloyComposeBannerBodyWithTitle  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AlloyComposeBanner(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        AlloyTheme {
            AlloyBanner.AlloyBannerBodyWithTitle(
                    title = title,
                    body = bodyText,
                    onClose = onClose,
                    bannerColor = convertToComposeBannerType(alloyBannerType),
                    isClosable = isClosable,
                    enabled = isAlloyEnabled
            )
        }
    }

    /**
     * Resolves the string resource once, at call time, and stores the result, so a later
     * configuration change does not update it until this is called again.
     */
    fun setSecondaryText(stringId: Int) {
        bodyText = context.getString(stringId)
    }

    fun setSecondaryText(text: String) {
        bodyText = text
    }

    /**
     * Returns the current body text, whether it came from the XML attribute or from a setter.
     */
    fun getSecondaryText(): String {
        return bodyText
    }
}
