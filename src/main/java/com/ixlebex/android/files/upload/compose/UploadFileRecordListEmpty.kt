/*
 * Draws the empty state of the upload list: a grey illustration with the upload_list_empty message
 * beneath it. The column fills all the space it is given and centres both items vertically and
 * horizontally as one group.
 */
package com.ixlebex.android.files.upload.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.files.R

@Composable
fun UploadFileRecordListEmpty() {
    // Center arrangement keeps the image and text together in the middle rather than spreading
    // them out.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The drawable resource is loaded each time this composes.
        val iconRes = painterResource(id = R.drawable.illustration_pages_text_grey)
        // Fixed width and height give a 100 by 100 dp box whatever the drawable's own size.
        val iconModifier = Modifier
            .width(100.dp)
            .height(100.dp)
        AlloyImage.AlloyImageView(painter = iconRes, modifier = iconModifier)
        // The 20 dp top padding is the only spacing between the illustration and the text.
        AlloyText.AlloyTextView(
            text = stringResource(id = R.string.upload_list_empty),
            modifier = Modifier.padding(top = 20.dp),
            style = AlloyTextStyle.h2,
            color = AlloyTextColor.primary
        )
    }
}
