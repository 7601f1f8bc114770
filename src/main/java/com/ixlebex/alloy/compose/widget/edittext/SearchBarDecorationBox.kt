/*
 * Builds the decoration around the search bar's inner text field. Each optional string or painter
 * is wrapped into a slot composable from the sibling SearchBar classes. All slots, plus a custom
 * border, go to Material's outlined decoration box. Every slot and the border receive the same
 * enabled, error, colors and interaction source values, so they stay in step. Construct it with
 * the current state, then invoke it with the inner text field on each composition.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A null label, placeholder or icon means that slot is absent. The click callbacks may also be
 * null; they are passed to the icon wrappers unchanged.
 */
internal class SearchBarDecorationBox(
    private val contentPadding: PaddingValues?,
    private val label: String?,
    private val placeholder: String?,
    private val leadingIcon: Painter?,
    private val trailingIcon: Painter?,
    private val value: String,
    private val enabled: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val colors: AlloyEditTextColors,
    private val onLeadingIconClick: (() -> Unit)?,
    private val onTrailingIconClick: (() -> Unit)?
) {

    @Composable
    operator fun invoke(
        innerTextField: @Composable (() -> Unit)
    ) {
        // A null padding falls back to Material's default outlined padding.
        val localContentPadding = contentPadding ?: TextFieldDefaults.outlinedTextFieldPadding()
        // Each slot stays null when its input is null, so the decoration box leaves that slot
        // empty. For example, a null label produces no title composable at all.
        val localLabel: (@Composable () -> Unit)? = label?.let {
            @Composable {
                SearchBarTitle(
                    label = it,
                    enabled = enabled
                )()
            }
        }

        val localHintText: (@Composable () -> Unit)? = placeholder?.let {
            @Composable {
                SearchBarPlaceholder(
                    colors = colors,
                    placeholder = it,
                    enabled = enabled
                )()
            }
        }

        val localLeadingIcon: (@Composable () -> Unit)? = leadingIcon?.let {
            @Composable {
                SearchBarLeadingIcon(
                    leadingIcon = it,
                    onLeadingIconClick = onLeadingIconClick,
                    colors = colors,
                    isError = isError,
                    interactionSource = interactionSource,
                    enabled = enabled
                )()
            }
        }

        val localTrailingIcon: (@Composable () -> Unit)? = trailingIcon?.let {
            @Composable {
                SearchBarTrailingIcon(
                    trailingIcon = it,
                    onTrailingIconClick = onTrailingIconClick,
                    colors = colors,
                    isError = isError,
                    interactionSource = interactionSource,
                    enabled = enabled
                )()
            }
        }

        // Single line is fixed to true. The value and visualTransformation are passed so the box
        // can tell an empty field from a filled one when it places the label and placeholder.
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value = value,
            innerTextField = innerTextField,
            visualTransformation = visualTransformation,
            enabled = enabled,
            singleLine = true,
            interactionSource = interactionSource,
            isError = isError,
            label = localLabel,
            placeholder = localHintText,
            leadingIcon = localLeadingIcon,
            trailingIcon = localTrailingIcon,
            colors = colors,
            contentPadding = localContentPadding,
            border = {
                SearchBarBorderBox(
                    enabled = enabled,
                    isError = isError,
                    interactionSource = interactionSource,
                    colors = colors
                )()
            }
        )
    }
}
