/*
 * Draws a small label with the given text, white on a rounded translucent-dark background, pinned
 * to the bottom center of the enclosing Box, with caller-supplied padding keeping it off the Box
 * edges.
 */
package com.pspdfkit.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BoxScope.IndexView(
    index: String,
    paddingValues: PaddingValues,
) {
    // Modifier order matters: the outer padding is applied before the background, so it stays
    // transparent, while the inner 12×6 dp padding sits inside the background around the text.
    Text(
        text = index,
        modifier = Modifier
            .padding(paddingValues)
            .background(color = Color(0x80_00_00_00), shape = RoundedCornerShape(10.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .align(Alignment.BottomCenter),
        color = Color.White,
        fontSize = 12.sp,
    )
}
