/*
 * Shows a banner with one line of text and an icon, using AlloyBanner's single-line-with-icon
 * composable inside AlloyTheme. The icon resource is held in Compose state, so setBannerIconRes
 * makes Content recompose with the new drawable. Title, close callback, banner type, closability
 * and the enabled flag come from the AlloyComposeBanner base.
 */
package com.ixlebex.alloy.compose.widget.banner

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.alloy.compose.R

class AlloyComposeBannerSingleLineWithIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AlloyComposeBanner(context, attrs, defStyle) {
    /**
     * Starts as the warning drawable until setBannerIconRes replaces it; because it is mutable
     * state, each change triggers recomposition.
     */
    private var iconRes by mutableStateOf(R.drawable.ic_warning)

    @Composable
    override fun Content() {
        AlloyTheme {
            AlloyBanner.AlloyBannerSingleLineWithIcon(
                text = title,
                onClose = onClose,
                icon = painterResource(id = iconRes),
                bannerColor = convertToComposeBannerType(alloyBannerType),
                isClosable = isClosable,
                enabled = isAlloyEnabled
            )
        }
    }

    fun setBannerIconRes(@DrawableRes iconRes: Int) {
        this.iconRes = iconRes
    }

}
