/*
 * Wraps an inflated progress layout (title, secondary title, description, caption and three
 * call-to-action buttons) in a FrameLayout and exposes each part's visibility, text, size, enabled
 * state and click listener as properties that read and write the bound views directly. No state is
 * kept apart from the views themselves, so each getter reflects whatever the view currently shows.
 * At construction the init block reads the ProgressWidget XML attributes and pushes them through
 * these same setters, so XML and code configuration follow one path.
 */
package com.ixlebex.android.fieldreports.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.ixlebex.alloy.widget.AlloyButton
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormProgressWidgetBinding

class ProgressWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout;
     * it is declared before the init block, and Kotlin runs initializers in order, so the setters
     * called from init already find the views.
     */
    private val binding = FormProgressWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Setting false hides the title with View.GONE, so it takes no space in the layout; true makes
     * it VISIBLE. The other visibility properties work the same way on their own views.
     */
    var isTitleVisible: Boolean
        get() = binding.title.isVisible
        set(value) {
            binding.title.isVisible = value
        }

    var isSecondaryTitleVisible: Boolean
        get() = binding.secondaryTitle.isVisible
        set(value) {
            binding.secondaryTitle.isVisible = value
        }

    var isDescriptionVisible: Boolean
        get() = binding.description.isVisible
        set(value) {
            binding.description.isVisible = value
        }

    var isCaptionVisible: Boolean
        get() = binding.caption.isVisible
        set(value) {
            binding.caption.isVisible = value
        }

    var isCallToActionPrimaryVisible: Boolean
        get() = binding.callToActionPrimary.isVisible
        set(value) {
            binding.callToActionPrimary.isVisible = value
        }

    var isCallToActionSecondaryVisible: Boolean
        get() = binding.callToActionSecondary.isVisible
        set(value) {
            binding.callToActionSecondary.isVisible = value
        }

    var isCallToActionTertiaryVisible: Boolean
        get() = binding.callToActionTertiary.isVisible
        set(value) {
            binding.callToActionTertiary.isVisible = value
        }

    /**
     * Size is forwarded to the button's alloySize; the init block fills it from an XML integer
     * index into AlloyButton.Size.entries.
     */
    var callToActionPrimarySize: AlloyButton.Size
        get() = binding.callToActionPrimary.alloySize
        set(value) {
            binding.callToActionPrimary.alloySize = value
        }

    var callToActionSecondarySize: AlloyButton.Size
        get() = binding.callToActionSecondary.alloySize
        set(value) {
            binding.callToActionSecondary.alloySize = value
        }

    var callToActionTertiarySize: AlloyButton.Size
        get() = binding.callToActionTertiary.alloySize
        set(value) {
            binding.callToActionTertiary.alloySize = value
        }

    /**
     * Getters call toString on the view's current text rather than keeping the last value set, so
     * they report what is displayed.
     */
    var titleText: String?
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }

    var secondaryTitleText: String?
        get() = binding.secondaryTitle.text.toString()
        set(value) {
            binding.secondaryTitle.text = value
        }

    var descriptionText: String?
        get() = binding.description.text.toString()
        set(value) {
            binding.description.text = value
        }

    var captionText: String?
        get() = binding.caption.text.toString()
        set(value) {
            binding.caption.text = value
        }

    var callToActionPrimaryText: String?
        get() = binding.callToActionPrimary.text.toString()
        set(value) {
            binding.callToActionPrimary.text = value
        }

    var callToActionSecondaryText: String?
        get() = binding.callToActionSecondary.text.toString()
        set(value) {
            binding.callToActionSecondary.text = value
        }

    var callToActionTertiaryText: String?
        get() = binding.callToActionTertiary.text.toString()
        set(value) {
            binding.callToActionTertiary.text = value
        }

    /**
     * A disabled button stays visible; enabled state and visibility are independent properties.
     */
    var callToActionPrimaryEnabled: Boolean
        get() = binding.callToActionPrimary.isEnabled
        set(value) {
            binding.callToActionPrimary.isEnabled = value
        }

    var callToActionSecondaryEnabled: Boolean
        get() = binding.callToActionSecondary.isEnabled
        set(value) {
            binding.callToActionSecondary.isEnabled = value
        }

    var callToActionTertiaryEnabled: Boolean
        get() = binding.callToActionTertiary.isEnabled
        set(value) {
            binding.callToActionTertiary.isEnabled = value
        }

    /**
     * The Kotlin lambda is handed to setOnClickListener, and passing null passes null through; the
     * secondary and tertiary versions do the same for their buttons.
     */
    fun callToActionPrimarySetOnClickListener(l: ((View) -> Unit)?) {
        binding.callToActionPrimary.setOnClickListener(l)
    }

    fun callToActionSecondarySetOnClickListener(l: ((View) -> Unit)?) {
        binding.callToActionSecondary.setOnClickListener(l)
    }

    fun callToActionTertiarySetOnClickListener(l: ((View) -> Unit)?) {
        binding.callToActionTertiary.setOnClickListener(l)
    }

    // Read attributes, if any, from XML
    init {
        // defStyleAttr and defStyleRes are passed as 0, so the constructor's defStyleAttr argument
        // has no effect on these values.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressWidget, 0, 0)
            .apply {

                // Visibility and enabled flags default to true, so every part shows and every
                // button is enabled unless the XML says otherwise.
                isTitleVisible = getBoolean(R.styleable.ProgressWidget_titleVisible, true)
                isSecondaryTitleVisible =
                    getBoolean(R.styleable.ProgressWidget_secondaryTitleVisible, true)
                isDescriptionVisible =
                    getBoolean(R.styleable.ProgressWidget_descriptionVisible, true)
                isCaptionVisible = getBoolean(R.styleable.ProgressWidget_captionVisible, true)
                isCallToActionPrimaryVisible =
                    getBoolean(R.styleable.ProgressWidget_callToActionPrimaryVisible, true)
                isCallToActionSecondaryVisible =
                    getBoolean(R.styleable.ProgressWidget_callToActionSecondaryVisible, true)
                isCallToActionTertiaryVisible =
                    getBoolean(R.styleable.ProgressWidget_callToActionTertiaryVisible, true)

                // The attribute is an integer used as an index: for example a value of 1 selects
                // AlloyButton.Size.entries[1], and with no attribute the default NORMAL.ordinal
                // maps back to NORMAL; a value outside the entries range throws
                // IndexOutOfBoundsException during inflation.
                callToActionPrimarySize =
                    getInt(R.styleable.ProgressWidget_callToActionPrimarySize, AlloyButton.Size.NORMAL.ordinal)
                        .run(AlloyButton.Size.entries::get)
                callToActionSecondarySize =
                    getInt(R.styleable.ProgressWidget_callToActionSecondarySize, AlloyButton.Size.NORMAL.ordinal)
                        .run(AlloyButton.Size.entries::get)
                callToActionTertiarySize =
                    getInt(R.styleable.ProgressWidget_callToActionTertiarySize, AlloyButton.Size.NORMAL.ordinal)
                        .run(AlloyButton.Size.entries::get)

                // getString returns null when the attribute is absent, and that null is assigned
                // to the view's text.
                titleText = getString(R.styleable.ProgressWidget_titleText)
                secondaryTitleText = getString(R.styleable.ProgressWidget_secondaryTitleText)
                descriptionText = getString(R.styleable.ProgressWidget_descriptionText)
                captionText = getString(R.styleable.ProgressWidget_captionText)
                callToActionPrimaryText =
                    getString(R.styleable.ProgressWidget_callToActionPrimaryText)
                callToActionSecondaryText =
                    getString(R.styleable.ProgressWidget_callToActionSecondaryText)
                callToActionTertiaryText =
                    getString(R.styleable.ProgressWidget_callToActionTertiaryText)

                callToActionPrimaryEnabled =
                    getBoolean(R.styleable.ProgressWidget_callToActionPrimaryEnabled, true)
                callToActionSecondaryEnabled =
                    getBoolean(R.styleable.ProgressWidget_callToActionSecondaryEnabled, true)
                callToActionTertiaryEnabled =
                    getBoolean(R.styleable.ProgressWidget_callToActionTertiaryEnabled, true)

                // The TypedArray is recycled only outside the layout editor; in edit mode it is
                // left unrecycled.
                if (!isInEditMode) {
                    recycle()
                }
            }
        }
}
