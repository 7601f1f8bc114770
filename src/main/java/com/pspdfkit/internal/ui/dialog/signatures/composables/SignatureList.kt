/*
 * Renders a scrollable list of saved signatures with a selection mode, or a centered empty-state
 * message when there are none. A tap picks a signature when nothing is checked. A long press
 * starts checking, and while any item is checked, taps toggle items instead. Every change to the
 * checked set is reported through onSignatureEvent. The caller can wipe the selection by passing
 * shouldClearCheckedItems as true, which is answered with OnCheckedItemsCleared.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.composables.util.SignatureEvent
import com.pspdfkit.internal.ui.dialog.signatures.composables.util.rememberMutableStateListOf
import com.pspdfkit.signatures.Signature

@Composable
internal fun SignatureList(
    signatures: List<Signature>,
    onSignatureEvent: (SignatureEvent) -> Unit,
    shouldClearCheckedItems: Boolean,
    modifier: Modifier
) {
    // The checked signatures survive recomposition and drive each item's isChecked flag;
    // membership checks rely on Signature equality.
    val checkedItems = rememberMutableStateListOf<Signature>()

    // Keyed on the flag, so the effect runs again only when the flag changes; the caller must set
    // it back to false before another clear can fire.
    LaunchedEffect(shouldClearCheckedItems) {
        if (shouldClearCheckedItems) {
            checkedItems.clear()
            onSignatureEvent(SignatureEvent.OnCheckedItemsCleared)
        }
    }

    Box(modifier) {
        if (signatures.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                itemsIndexed(signatures) { index, signature ->
                    SignatureListItem(
                        signature = signature,
                        onClick = {
                            if (checkedItems.contains(signature)) {
                                checkedItems.remove(signature)
                            } else if (checkedItems.isNotEmpty()) {
                                checkedItems.add(signature)
                            } else {
                                // Reached only with an empty selection, so a plain tap picks the
                                // signature; OnCheckedItemsChanged is still sent afterwards with
                                // the empty list.
                                onSignatureEvent(SignatureEvent.OnSignaturePicked(signature))
                            }

                            onSignatureEvent(SignatureEvent.OnCheckedItemsChanged(checkedItems))
                        },
                        onLongPress = {
                            if (checkedItems.isEmpty()) {
                                // A long press only enters selection mode and is ignored once
                                // anything is checked; tapping the last checked item empties the
                                // set, so the next tap picks again.
                                checkedItems.add(signature)
                                onSignatureEvent(SignatureEvent.OnCheckedItemsChanged(checkedItems))
                            }
                        },
                        isChecked = checkedItems.contains(signature),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(R.dimen.pspdf__signature_list_item_height))
                            .testTag("PSPDF_SIGNATURE_ITEM_$index")
                    )

                    Divider()
                }
            }
        }

        // The empty-state message fades in and out, while the list above appears and disappears
        // without animation.
        AnimatedVisibility(
            visible = signatures.isEmpty(),
            modifier = Modifier.align(Alignment.Center)
        ) {
            Text(
                text = stringResource(R.string.pspdf__signature_empty_state),
                color = colorResource(R.color.pspdf__color_dark),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
