/*
 * Exposes two-state and tri-state check boxes as composables that hand the drawing of the box
 * itself to AlloyCheckBoxFoundation. The labelled overloads lay out a Row holding an AlloyText
 * label, a spacer of width Dimens.spacingXS and the box. The textDirection value decides whether
 * the label comes first (Left) or last (Right). Each labelled overload calls the unlabelled
 * overload of the same kind, so the box's own behaviour is defined in one place.
 */
package com.ixlebex.alloy.compose.widget.checkbox

import androidx.compose.foundation.layout.Arrangement.Start
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection.Left
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection.Right
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Alloy CheckBox single and tri state implementations.
 *
 * @see [AlloyText] for more detail.
 * @see [AlloyCheckBoxFoundation] for more detail.
 */
object AlloyCheckBox {

    @Composable
    fun AlloyCheckBox(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true
    ) {
        AlloyCheckBoxFoundation.AlloyCheckBox(
            checked,
            onCheckedChange,
            modifier,
            enabled
        )
    }

    /**
     * Label order follows textDirection: with Left, a label "Accept" renders as label, spacer,
     * box; with Right it renders as box, spacer, label.
     */
    @Composable
    fun AlloyCheckBox(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        text: String,
        modifier: Modifier = Modifier,
        textDirection: AlloyTextDirection = AlloyTextDirection.Left,
        enabled: Boolean = true
    ) {
        // The Row aligns its children to the top, so each label is centred on its own with
        // align(CenterVertically) to line up with the box.
        Row(modifier = modifier, horizontalArrangement = Start, verticalAlignment = Alignment.Top) {
            when (textDirection) {
                Left -> {
                    // Empty text drops both the label and the spacer, leaving only the box with no
                    // gap beside it.
                    if (text.isNotEmpty()) {
                        AlloyText.AlloyTextView(text = text, modifier = Modifier.align(alignment = CenterVertically), enabled = enabled)
                        Spacer(modifier = Modifier.width(Dimens.spacingXS))
                    }
                    // The caller's modifier is applied only to the Row; the inner box gets the
                    // default Modifier.
                    AlloyCheckBox(checked, onCheckedChange, enabled = enabled)
                }
                Right -> {
                    AlloyCheckBox(checked, onCheckedChange, enabled = enabled)
                    if (text.isNotEmpty()) {
                        Spacer(modifier = Modifier.width(Dimens.spacingXS))
                        AlloyText.AlloyTextView(text = text, modifier = Modifier.align(alignment = CenterVertically), enabled = enabled)
                    }
                }
            }
        }
    }

    /**
     * The callback receives no value, so the caller must choose the next ToggleableState itself,
     * for example moving from On to Off.
     */
    @Composable
    fun AlloyTriStateCheckBox(
        state: ToggleableState,
        onCheckedChange: (() -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true
    ) {
        AlloyCheckBoxFoundation.AlloyTriStateCheckBox(
            state,
            onCheckedChange,
            modifier,
            enabled
        )
    }

    @Composable
    fun AlloyTriStateCheckBox(
        state: ToggleableState,
        onCheckedChange: (() -> Unit)?,
        text: String,
        modifier: Modifier = Modifier,
        textDirection: AlloyTextDirection = AlloyTextDirection.Left,
        enabled: Boolean = true
    ) {
        // In this tri-state version, the label and spacer are emitted for every text value,
        // including an empty one.
        Row(modifier = modifier, horizontalArrangement = Start, verticalAlignment = Alignment.Top) {
            when (textDirection) {
                Left -> {
                    AlloyText.AlloyTextView(text = text, modifier = Modifier.align(alignment = CenterVertically), enabled = enabled)
                    Spacer(modifier = Modifier.width(Dimens.spacingXS))
                    AlloyTriStateCheckBox(state, onCheckedChange, enabled = enabled)
                }
                Right -> {
                    AlloyTriStateCheckBox(state, onCheckedChange, enabled = enabled)
                    Spacer(modifier = Modifier.width(Dimens.spacingXS))
                    AlloyText.AlloyTextView(text = text, modifier = Modifier.align(alignment = CenterVertically), enabled = enabled)
                }
            }
        }
    }

    /**
     * colors has no default and follows parameters that do, so it is usually passed by name, for
     * example AlloyTriStateCheckBox(state, onClick, colors = c).
     */
    @Composable
    fun AlloyTriStateCheckBox(
        state: ToggleableState,
        onCheckedChange: (() -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        colors: CheckboxColors
    ) {
        AlloyCheckBoxFoundation.AlloyTriStateCheckBox(
            state,
            onCheckedChange,
            modifier,
            enabled,
            colors = colors
        )
    }
}
