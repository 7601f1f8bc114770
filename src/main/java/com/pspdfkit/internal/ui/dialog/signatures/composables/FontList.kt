package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pspdfkit.R
import com.pspdfkit.ui.fonts.Font

/**
 * Unselected fonts keep 30% of the font color and take 70% from the background, so they read as
 * dimmed rather than hidden.
 */
private const val UNSELECTED_FONT_ALPHA = 0.3F

/**
 * This composable consists of fonts that can be used to draw the user's signature. The user can choose any one of the provided fonts for
 * their signature.
 *
 * @param fonts The list of available fonts that the user can choose from.
 * @param onFontSelected A callback function to be invoked when a font is selected by the user.
 *
 * @param modifier Modifier to be applied to the list's layout.
 * @param fontColor The color to be used for the font.
 * @param typedSignature The signature that the user has entered.
 */
@Composable
internal fun FontList(
    fonts: List<Font>,
    onFontSelected: (Font) -> Unit,
    modifier: Modifier = Modifier,
    @ColorInt fontColor: Int,
    typedSignature: String?,
) {
    val listState = rememberLazyListState()
    val mContext = LocalContext.current
    // Read as an ARGB Int because blendARGB needs Int colors; it must match the list background so
    // dimmed text blends into what is behind it.
    val fontSelectBackgroundColor: Int = ContextCompat.getColor(mContext, R.color.pspdf__electronic_signature_font_select_bg_color)

    // Keep track of the currently selected font.
    var selectedFont by remember { mutableStateOf(fonts.first()) }

    // Text shown for every font; falls back to the default signature label when nothing was typed.
    val textToDisplay = remember(typedSignature) {
        // A whitespace-only signature also falls back to the default label.
        mutableStateOf(typedSignature.takeIf { !it.isNullOrBlank() } ?: mContext.getString(R.string.pspdf__signature))
    }

    // Background comes before padding, so the bottom padding area is filled with the same color.
    LazyColumn(
        modifier = modifier
            .background(colorResource(R.color.pspdf__electronic_signature_font_select_bg_color))
            .padding(bottom = dimensionResource(R.dimen.pspdf__signatures_font_list_bottom_padding)),
        state = listState,
    ) {
        items(
            count = fonts.size,
        ) {
            val font = fonts[it]
            // The selection is remembered without a key on fonts, so if the list changes it may
            // match no item.
            val isSelected = selectedFont == font

            val fontItemText = textToDisplay.value

            val textStyle = TextStyle(
                color = Color(
                    if (isSelected) {
                        fontColor
                    } else {
                        // (1 - UNSELECTED_FONT_ALPHA) * background + UNSELECTED_FONT_ALPHA * fontColor
                        ColorUtils.blendARGB(fontSelectBackgroundColor, fontColor, UNSELECTED_FONT_ALPHA)
                    },
                ),
                fontFamily = font.defaultTypeface?.let { typeface -> FontFamily(typeface) },
            )
            FontItem(
                signature = fontItemText,
                itemSelected = isSelected,
                onItemClicked = {
                    selectedFont = font
                    onFontSelected.invoke(font)
                },
                textStyle = textStyle,
                fontSize = 30.sp,
                signatureLabelSize = 12.sp,
            )
            // A divider follows every item, the last one included.
            Divider()
        }
    }
}
