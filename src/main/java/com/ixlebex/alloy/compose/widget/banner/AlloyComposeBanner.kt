/*
 * Hosts a banner drawn with Compose inside an ordinary Android view. Text, color type,
 * closability, the enabled flag and the close callback are held in Compose state, so a setter
 * called from view code makes a subclass's Content recompose with the new value. The constructor
 * first fills that state from XML attributes. Subclasses then read it in Content and turn the type
 * into colors through convertToComposeBannerType.
 */
package com.ixlebex.alloy.compose.widget.banner

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.ixlebex.alloy.widget.AlloyBanner.BannerType
import com.ixlebex.android.alloy.compose.R

/**
 * Abstract Banner class. This banner class has many default values which will be used accross all
 * AlloyComposeBanner subclasses.
 *
 */
abstract class AlloyComposeBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AbstractComposeView(context, attrs, defStyle) {

    var alloyBannerType by mutableStateOf(BannerType.BLUE)

    protected var title by mutableStateOf("")
    protected var bodyText by mutableStateOf("")

    var isClosable by mutableStateOf(true)
    var isAlloyEnabled by mutableStateOf(true)

    /**
     * Defaults to a no-op, so closing the banner before setOnCloseBannerListener is called has no
     * effect.
     */
    protected var onClose: () -> Unit by mutableStateOf({ })

    init {
        val alloyBannerTypeAttributeDefaultValue = BannerType.BLUE;

        context.theme.obtainStyledAttributes(
          attrs,
          R.styleable.AlloyBanner,
          defStyle,
          0 // defStyleRes
        ).apply {
            title = getString(R.styleable.AlloyBanner_alloyPrimaryText) ?: ""
            bodyText = getString(R.styleable.AlloyBanner_alloySecondaryText) ?: ""
            // The stored integer is used as an index into values(), so attribute values must match
            // enum ordinals; with no attribute set, BLUE's ordinal selects BLUE.
            alloyBannerType = BannerType.values()[getInt(R.styleable.AlloyBanner_alloyBannerType, alloyBannerTypeAttributeDefaultValue.ordinal)]
            isClosable = getBoolean(R.styleable.AlloyBanner_alloyIsCancelable, true)

            // Returns the TypedArray to the system once all attributes have been read.
            recycle()
        }
    }

    fun setPrimaryText(stringId: Int) {
        title = context.getString(stringId)
    }

    fun setPrimaryText(text: String) {
        title = text
    }

    fun getPrimaryText(): String {
        return title
    }

    fun setOnCloseBannerListener(onClose: () -> Unit) {
        this.onClose = onClose
    }

    /**
     * Copies the flag into Compose state so the content recomposes, while super keeps the View's
     * own enabled flag in step.
     */
    override fun setEnabled(enabled: Boolean) {
        this.isAlloyEnabled = enabled
        super.setEnabled(enabled)
    }

    @Composable
    protected fun convertToComposeBannerType(alloyBannerType: BannerType): AlloyBannerColors {
        return when (alloyBannerType) {
            BannerType.BLUE -> AlloyBannerColor.blue
            BannerType.ALERT -> AlloyBannerColor.alert
            BannerType.BARE -> AlloyBannerColor.bare
            BannerType.WARNING -> AlloyBannerColor.warning
        }
    }
}
