/*
 * Hosts the Alloy tri-state checkbox composable inside a classic Android View so it can be placed
 * in XML layouts. Its settings are held in Compose mutable state, filled first from the styled XML
 * attributes in init and later by the public setters, so each change recomposes Content. A click
 * toggles the internal state and then reports the new checked value to the registered listener.
 */
package com.ixlebex.alloy.compose.widget.checkbox

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.state.ToggleableState
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.widget.AlloyCheckBox as AlloyViewCheckBox
import com.ixlebex.android.alloy.compose.R

class AlloyComposeCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyComposeCheckBox,
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Starts as Off and can become Indeterminate only through setState with INTERMEDIATE, because
     * clicks only ever produce On or Off.
     */
    private var alloyState by mutableStateOf(ToggleableState.Off)
    /**
     * Defaults to a no-op, so the click handlers can always invoke it even when no listener has
     * been set.
     */
    private var onCheckedChange by mutableStateOf<((Boolean) -> Unit)>( { } )
    private var alloyText by mutableStateOf("")
    private var alloyTextDirection by mutableStateOf(AlloyTextDirection.Left)
    private var alloyEnabled by mutableStateOf(true)

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlloyComposeCheckBox,
            defStyle,
            0
        ).run {
            // The stored integer is used as an index into State.values(), so the attribute holds
            // an ordinal; when it is absent, OFF's ordinal is used.
            val state = AlloyViewCheckBox.State.values()[getInt(R.styleable.AlloyComposeCheckBox_state, AlloyViewCheckBox.State.OFF.ordinal)]
            alloyEnabled = getBoolean(R.styleable.AlloyComposeCheckBox_android_enabled, true)
            alloyText = getString(R.styleable.AlloyComposeCheckBox_android_text) ?: ""
            alloyTextDirection = AlloyTextDirection.values()[getInt(R.styleable.AlloyComposeCheckBox_alloyTextDirection, AlloyTextDirection.Left.ordinal)]

            // Goes through setState so the view-side enum is converted to the matching
            // ToggleableState.
            setState(state)

            // Releases the TypedArray once every attribute has been read; it must not be used
            // after this call.
            recycle()
        }
    }

    @Composable
    override fun Content() {
        AlloyTheme {
            // An empty label selects the overload without text and text direction.
            if (alloyText.isEmpty()) {
                // Only Off becomes On on a click; On and Indeterminate both become Off, and the
                // listener then receives true only for On.
                AlloyCheckBox.AlloyTriStateCheckBox(
                    state = alloyState,
                    onCheckedChange = {
                        alloyState = if (alloyState == ToggleableState.Off) {
                            ToggleableState.On
                        } else {
                            ToggleableState.Off
                        }
                        onCheckedChange(alloyState == ToggleableState.On)
                    },
                    enabled = alloyEnabled
                )
            } else {
                AlloyCheckBox.AlloyTriStateCheckBox(
                    state = alloyState,
                    onCheckedChange = {
                        alloyState = if (alloyState == ToggleableState.Off) {
                            ToggleableState.On
                        } else {
                            ToggleableState.Off
                        }
                        onCheckedChange(alloyState == ToggleableState.On)
                    },
                    text = alloyText,
                    textDirection = alloyTextDirection,
                    enabled = alloyEnabled
                )
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Mirrors the flag into Compose state so the checkbox recomposes as disabled or enabled.
        alloyEnabled = enabled
    }

    fun setState(state: AlloyViewCheckBox.State) {
        alloyState = state.convertToComposeCheckState()
    }

    fun setAlloyOnCheckedChange(onChecked: (Boolean) -> Unit) {
        onCheckedChange = onChecked
    }

    fun setText(text: String) {
        alloyText = text
    }

    fun setTextDirection(textDirection: AlloyTextDirection) {
        alloyTextDirection = textDirection
    }

    /**
     * Maps each view-side State to its Compose counterpart, for example INTERMEDIATE to
     * Indeterminate.
     */
    private fun AlloyViewCheckBox.State.convertToComposeCheckState(): ToggleableState {
        return when (this) {
            AlloyViewCheckBox.State.OFF -> ToggleableState.Off
            AlloyViewCheckBox.State.ON -> ToggleableState.On
            AlloyViewCheckBox.State.INTERMEDIATE -> ToggleableState.Indeterminate
        }
    }


}
