package com.ixlebex.alloy.compose.widget.radiobutton

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.ixlebex.alloy.compose.widget.text.AlloyTextDirection
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.alloy.compose.R

/**
 * Class responsible for displaying a Compose Alloy Radio Button on a Classic Alloy Theme Context.
 *
 * This is a wrapper composable for [AlloyRadioButton] -- the actual Radio Button UI composable.
 *
 * @constructor Constructs a [AlloyComposeRadioButton] from [AttributeSet].
 * @param context The context used to retrieve the Radio Button composable.
 * @param attrs The collection of attributes supplied from XML.
 * @param defStyle The default theme view attribute applied to the component.
 */
class AlloyComposeRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyRadioButton,
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * These values are backed by Compose state, so each setter below triggers recomposition of
     * Content.
     */
    private var alloyText: String by mutableStateOf("")
    private var alloyTextDirection: AlloyTextDirection by mutableStateOf(AlloyTextDirection.Left)
    private var alloyEnabled: Boolean by mutableStateOf(true)

    internal var alloyChecked: Boolean by mutableStateOf(false)
    internal var onSelectedChange: (Boolean) -> Unit by mutableStateOf<(Boolean) -> Unit>({})
        private set

    /**
     * Renders the Alloy Compose Radio Button.
     */
    @Composable
    override fun Content() {
        AlloyTheme {
            // Empty text picks the overload without text, so the text direction is ignored until
            // some text is set.
            if (alloyText.isEmpty()) {
                AlloyRadioButton.AlloyRadioButton(
                    selected = alloyChecked,
                    onClick = {
                        alloyChecked = !alloyChecked
                        onSelectedChange(alloyChecked)
                    },
                    enabled = alloyEnabled,
                )
            } else {
                AlloyRadioButton.AlloyRadioButton(
                    selected = alloyChecked,
                    onClick = {
                        alloyChecked = !alloyChecked
                        onSelectedChange(alloyChecked)
                    },
                    text = alloyText,
                    textDirection = alloyTextDirection,
                    enabled = alloyEnabled,
                )
            }
        }
    }

    /**
     * Mirrors the View enabled flag into Compose state so both stay in step.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alloyEnabled = enabled
    }

    /**
     * Sets the lambda executed when the Alloy Radio Button view is clicked.
     *
     * @param onSelected The lambda invoked with the new checked state each time the radio button is clicked.
     */
    fun setAlloyOnSelectedChange(onSelected: (Boolean) -> Unit) {
        onSelectedChange = onSelected
    }

    /**
     * Sets the Alloy Radio Button Text.
     * @param text The string specifying the text of the Alloy Radio Button.
     */
    fun setText(text: String) {
        alloyText = text
    }

    /**
     * Sets the direction of the text for the Alloy Radio Button.
     * @param textDirection Enumeration specifying the text direction of the Alloy Radio Button.
     */
    fun setTextDirection(textDirection: AlloyTextDirection) {
        alloyTextDirection = textDirection
    }

    /**
     * Programmatic selection updates the checked state but never invokes onSelectedChange. Only
     * clicks do.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        alloyChecked = selected
    }

    /**
     * This block has to stay below the property declarations. It runs after their state delegates
     * exist, and placed earlier its assignments would reach uninitialized delegates.
     */
    init {
        // This local only supplies the default ordinal. Because it shadows the property, the
        // assignment below qualifies the property with the outer class receiver.
        val alloyTextDirection: AlloyTextDirection = AlloyTextDirection.Left

        // the enum constants, indexed by the ordinal stored in the attributes
        val directions: Array<AlloyTextDirection> =
            AlloyTextDirection::class.java.enumConstants!!

        context.theme.obtainStyledAttributes(
            attrs, R.styleable.AlloyRadioButton, defStyle, 0
        ).apply {
            alloyEnabled = getBoolean(R.styleable.AlloyRadioButton_android_enabled, true)
            // Missing text becomes empty, which selects the no-text layout.
            alloyText = getString(R.styleable.AlloyRadioButton_android_text) ?: ""

            // The stored attribute is an ordinal used as an index into the enum constants, and it
            // falls back to Left when absent. An out-of-range value throws.
            this@AlloyComposeRadioButton.alloyTextDirection =
                directions[getInt(
                    R.styleable.AlloyRadioButton_alloyTextDirection,
                    alloyTextDirection.ordinal
                )]

            alloyChecked = getBoolean(R.styleable.AlloyRadioButton_android_checked, false)

            // The typed array must not be read after it is recycled.
            recycle()
        }
    }
}
