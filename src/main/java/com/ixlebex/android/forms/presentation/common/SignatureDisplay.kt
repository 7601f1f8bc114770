/*
 * Renders a signature stored as SVG markup as an image, decoding it with Coil's SVG decoder on the
 * IO dispatcher. The String overload encodes its text to bytes, turning null into an empty array,
 * and passes them to the ByteArray overload, which builds the image request. Defaults give a
 * tinted background, half opacity and the signature pad height.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers

@Composable
internal fun SignatureDisplay(
    signatureSvg: String?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AlloyTheme.colors.tertiary_07_050,
    alpha: Float = 0.5f,
    height: Dp = FormsDimens.signaturePadHeight
) {
    // Null becomes an empty array rather than skipping the call, so the sized, tinted area is
    // still laid out.
    val svg = signatureSvg?.toByteArray() ?: byteArrayOf()
    SignatureDisplay(svg, modifier, backgroundColor, alpha, height)
}

@Composable
internal fun SignatureDisplay(
    signatureSvg: ByteArray,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AlloyTheme.colors.tertiary_07_050,
    alpha: Float = 0.5f,
    height: Dp = FormsDimens.signaturePadHeight
) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(ByteBuffer.wrap(signatureSvg))
            .decoderFactory(SvgDecoder.Factory())
            .decoderDispatcher(Dispatchers.IO)
            .build(),
        contentDescription = stringResource(id = R.string.acc_form_signature),
        modifier = modifier
            .height(height)
            .background(backgroundColor)
            .alpha(alpha)
            .fillMaxWidth()
    )
}

@NightDayPreview
@Composable
private fun SignatureDisplayPreview() {
    AlloyPreviewTheme {
        SignatureDisplay("<svg />")
    }
}
