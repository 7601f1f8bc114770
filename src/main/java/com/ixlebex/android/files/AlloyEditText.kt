/*
 * A Compose search field whose text is owned by the caller, while cursor selection and composition
 * are remembered locally and merged with that text on every recomposition. Edits from
 * BasicTextField go into the local state and reach onValueChange only when the text actually
 * differs. The decoration draws a magnifier icon, a hint over the field while the text is blank,
 * and a clear icon while text is present. Optional auto-focus requests focus and puts the cursor
 * at the end, and both the IME search action and the clear icon drop focus.
 */
package com.ixlebex.android.files

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.alloy.compose.R
import kotlinx.coroutines.launch

object AlloyEditText {
    /**
     * Stateless for text: the field shows only what the caller passes in text, so the caller must
     * feed onValueChange results back or typing has no visible effect.
     */
    @Composable
    fun AlloySearchEditText(
        modifier: Modifier = Modifier,
        text: String,
        onValueChange: (String) -> Unit,
        onClear: () -> Unit,
        hint: String? = null,
        autoFocus: Boolean = false,
        enabled: Boolean = true,
    ) {
        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        val coroutineScope = rememberCoroutineScope()
        // Selection and composition are kept locally; the text always comes from the caller.
        val textState = remember { mutableStateOf(TextFieldValue(text = text)) }
        // Overrides any stale local text with the caller's text; for example, local "ab" with the
        // cursor at 2 and caller text "abc" renders "abc" with the cursor still at 2.
        val inputText = textState.value.copy(text = text)

        // Keyed on autoFocus, so focusing runs again only when the flag changes; nothing needs
        // undoing, hence the empty onDispose.
        DisposableEffect(autoFocus) {
            if (autoFocus) {
                // The launch defers the request out of the effect body, by which point the
                // focusRequester modifier below has been applied.
                coroutineScope.launch {
                    focusRequester.requestFocus()
                    // Uses the text captured when the effect ran, so "cat" gives TextRange(3),
                    // placing the cursor after the last character.
                    textState.value =
                        textState.value.copy(selection = TextRange(text.length))
                }
            }

            onDispose { }
        }

        BasicTextField(
            value = inputText,
            onValueChange = remember(text, onValueChange) {
                {
                    textState.value = it

                    // Cursor moves and selection changes update only local state; the caller hears
                    // about text changes only.
                    if (text != it.text) {
                        onValueChange(it.text)
                    }
                }
            },
            modifier = modifier
                .focusRequester(focusRequester)
                .fillMaxWidth(),
            enabled = enabled,
            textStyle = AlloyTextStyle.headLineBold,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
        ) { innerTextField ->
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .background(
                        color = colorResource(id = R.color.charcoal_100),
                        shape = RoundedCornerShape(4.dp),
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_magnifying_glass,
                    modifier = Modifier
                        .padding(horizontal = 12.dp),
                    tint = AlloyStateColorsDefault.colors(
                        enabledColor = colorResource(R.color.charcoal_600),
                        disabledColor = colorResource(R.color.charcoal_200),
                    ),
                    enabled = enabled,
                )

                Box(
                    modifier = Modifier.weight(weight = 1.0f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Blank includes whitespace, so text "  " still shows a non-blank hint; the
                    // Box stacks the hint and the field at the top start.
                    if (inputText.text.isNullOrBlank() && !hint.isNullOrBlank()) {
                        Text(
                            hint,
                            style = LocalTextStyle.current.copy(
                                color = colorResource(if (enabled) {
                                    R.color.charcoal_600
                                } else {
                                    R.color.charcoal_200
                                }),
                            )
                        )
                    }

                    // Drawn after the hint so the editable field sits on top of it.
                    innerTextField()
                }

                // Mirrors the hint rule: whitespace-only text shows no clear icon.
                if (!inputText.text.isNullOrBlank()) {
                    AlloyImage.AlloyIconView(
                        iconResId = R.drawable.ic_x,
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .clickable {
                                // The field does not empty itself here; the text changes only if
                                // the caller's onClear updates it.
                                focusManager.clearFocus()
                                onClear()
                            },
                        tint = AlloyStateColorsDefault.colors(
                            enabledColor = colorResource(R.color.charcoal_800),
                            disabledColor = colorResource(R.color.charcoal_200),
                        ),
                        enabled = enabled,
                    )
                }
            }
        }
    }
}
