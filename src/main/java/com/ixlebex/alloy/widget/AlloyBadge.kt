/*
 * A badge view that chooses one of four layouts from its XML type attribute and styles it
 * according to that type. The init block reads every attribute and inflates the chosen layout.
 * Only then does it apply text, size, colour and enabled state, because each of those setters
 * looks up child views inside the inflated binding. Secondary text and its colour take effect only
 * for Line and LineStacked; other types ignore them. Child view state is kept inside the badge's
 * own saved state rather than in the shared container.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBinding
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyBadgeLineBinding
import com.ixlebex.android.alloy.databinding.AlloyBadgeLineStackedBinding
import com.ixlebex.android.alloy.databinding.AlloyBadgeOutlineBinding
import com.ixlebex.android.alloy.databinding.AlloyBadgeSolidBinding

class AlloyBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0

) : FrameLayout(context, attrs, defStyle) {

    /**
     * Set once in init and never changed; every setter branches on it, so a badge cannot switch
     * layouts after construction.
     */
    private val alloyBadgeType: BadgeType

    /**
     * The type, colour, secondary colour and text size attributes are mapped to these enums by
     * ordinal, so reordering entries changes which value an existing XML integer selects.
     */
    enum class BadgeType {
        Solid,
        Outline,
        Line,
        LineStacked
    }

    enum class BadgeColor(@ColorRes val colorRes: Int) {
        Blue700(R.color.badge_color_blue700),
        Blue500 (R.color.badge_color_blue500),
        Blue100 (R.color.badge_color_blue100),
        Blue300 (R.color.badge_color_blue300),
        Green700 (R.color.badge_color_green700),
        Green500 (R.color.badge_color_green500),
        Green300 (R.color.badge_color_green300),
        Green100 (R.color.badge_color_green100),
        Red700 (R.color.badge_color_red700),
        Red500 (R.color.badge_color_red500),
        Salmon300 (R.color.badge_color_salmon300),
        Purple700 (R.color.badge_color_purple700),
        Purple500 (R.color.badge_color_purple500),
        Purple300 (R.color.badge_color_purple300),
        Yellow700 (R.color.badge_color_yellow700),
        Yellow500 (R.color.badge_color_yellow500),
        Yellow300 (R.color.badge_color_yellow300),
        Turquoise700 (R.color.badge_color_turquoise700),
        Turquoise500 (R.color.badge_color_turquoise500),
        Turquoise300 (R.color.badge_color_turquoise300),
        Pink500 (R.color.badge_color_pink500),
        Pink300 (R.color.badge_color_pink300),
        Charcoal900 (R.color.badge_color_charcoal900),
        Charcoal700 (R.color.badge_color_charcoal700),
        Charcoal500 (R.color.badge_color_charcoal500),
        Charcoal300 (R.color.badge_color_charcoal300),
        Charcoal200 (R.color.badge_color_charcoal200),
        Black (R.color.badge_color_black)
    }

    enum class SecondaryTextColor(@ColorRes val colorRes: Int) {
        Neutral(R.color.text_color_secondary),
        Positive(R.color.badge_text_color_positive),
        Negative(R.color.badge_text_color_negative)
    }

    enum class PrimaryTextSize(val alloyTextSize: AlloyTextView.TextSize) {
        BodyBold(AlloyTextView.TextSize.BodyBold),
        Body(AlloyTextView.TextSize.Body),
    }

    /**
     * Stays null until inflateByType runs; any child lookup before that throws through the !! in
     * bindingRoot.
     */
    private var binding: ViewBinding? = null
    private val bindingRoot
        get() = binding!!.root

    /**
     * Each access runs a fresh findViewById on the inflated root.
     */
    private val textView
        get() = bindingRoot.findViewById<AlloyTextView>(R.id.textView)

    private val secondaryTextView
        get() = bindingRoot.findViewById<AlloyTextView>(R.id.secondaryTextView)

    private val badgeLine
        get() = bindingRoot.findViewById<ImageView>(R.id.badgeLine)

    var text : CharSequence?
        get() = textView?.text
        set(newValue) {
            textView?.text = newValue
        }

    /**
     * Returns null for Solid and Outline even if text was supplied, since those layouts are never
     * written to.
     */
    var secondaryText : CharSequence?
        get() {
            return if (alloyBadgeType == BadgeType.Line || alloyBadgeType == BadgeType.LineStacked) {
                secondaryTextView?.text
            }
            else {
                null
            }
        }
        set(newValue) {
            if (alloyBadgeType == BadgeType.Line || alloyBadgeType == BadgeType.LineStacked) {
                secondaryTextView?.text = newValue
                // Null or empty text hides the view, so "" gives GONE and "3" gives VISIBLE.
                secondaryTextView?.visibility =
                    if (newValue == null || newValue.isEmpty()) View.GONE else View.VISIBLE
            }
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView?.isEnabled = enabled
        if (alloyBadgeType == BadgeType.Line || alloyBadgeType == BadgeType.LineStacked) {
            secondaryTextView?.isEnabled = enabled
        }
    }

    init {

        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AlloyBadge, 0, 0
        )

        val badgeColor: BadgeColor
        val secondaryTextColor: SecondaryTextColor
        val primaryTextSize: PrimaryTextSize
        val text: CharSequence?
        val secondaryText: String?
        val isEnabled: Boolean

        // The attribute integer indexes entries directly, so 3 picks LineStacked, a missing
        // attribute picks Solid, and an out-of-range value throws.
        alloyBadgeType = BadgeType.entries[
            attributes.getInt(
                R.styleable.AlloyBadge_alloyBadgeType,
                BadgeType.Solid.ordinal
            )
        ]

        badgeColor = BadgeColor.entries[
            attributes.getInt(
                R.styleable.AlloyBadge_alloyBadgeColor,
                BadgeColor.Charcoal700.ordinal
            )
        ]

        secondaryTextColor = SecondaryTextColor.entries[
            attributes.getInt(
                R.styleable.AlloyBadge_alloySecondaryTextColor,
                SecondaryTextColor.Neutral.ordinal
            )
        ]

        primaryTextSize = PrimaryTextSize.entries[
            attributes.getInt(
                R.styleable.AlloyBadge_alloyPrimaryTextSize,
                PrimaryTextSize.BodyBold.ordinal
            )
        ]

        text = attributes.getText(
            R.styleable.AlloyBadge_android_text
        )

        secondaryText = attributes.getString(
            R.styleable.AlloyBadge_alloySecondaryText
        )

        isEnabled = attributes.getBoolean(
            R.styleable.AlloyBadge_android_enabled,
            true,
        )
        // Every value is read before recycling, because the TypedArray must not be used
        // afterwards.
        attributes.recycle()

        // Inflation must come before the setters below; they all reach their views through
        // binding.
        inflateByType()

        // These assignments go to the properties, which are shadowed by the locals of the same
        // names.
        this.text = text
        this.secondaryText = secondaryText
        this.textView.setAlloyTextSize(primaryTextSize.alloyTextSize)
        // For Solid this replaces the white text colour set during inflation with the one chosen
        // by createColorState.
        setAlloyBadgeColor(badgeColor)
        setSecondaryTextColor(secondaryTextColor)
        this.isEnabled = isEnabled
    }

    private fun inflateByType() {
        val layoutInflater = LayoutInflater.from(context)
        when (alloyBadgeType) {
            BadgeType.Solid -> {
                binding = AlloyBadgeSolidBinding.inflate(layoutInflater, this)
                // Solid text starts white; in init it is immediately overridden by
                // setAlloyBadgeColor.
                textView?.setTextColor(
                    ContextCompat.getColorStateList(context, R.color.white)
                )
            }
            BadgeType.Outline -> { binding = AlloyBadgeOutlineBinding.inflate(layoutInflater, this) }
            BadgeType.Line -> { binding = AlloyBadgeLineBinding.inflate(layoutInflater, this, true) }
            BadgeType.LineStacked -> {
                binding = AlloyBadgeLineStackedBinding.inflate(layoutInflater, this, true)
            }
        }
    }

    fun setAlloyBadgeColor(badgeColor: BadgeColor) {
        when (alloyBadgeType) {
            BadgeType.Solid -> {
                textView.backgroundTintList = ContextCompat.getColorStateList(textView.context, badgeColor.colorRes)
                textView.setTextColor(createColorState(badgeColor))
            }
            // Outline never uses badgeColor, so calling this on an Outline badge has no effect.
            BadgeType.Outline -> { /* outline badges are not tinted */ }
            BadgeType.Line -> {
                // Line tints the compound drawables of the text view, while LineStacked tints a
                // separate ImageView.
                TextViewCompat.setCompoundDrawableTintList(
                    textView,
                    ContextCompat.getColorStateList(context, badgeColor.colorRes)
                )
            }
            BadgeType.LineStacked -> {
                ImageViewCompat.setImageTintList(
                    badgeLine,
                    ContextCompat.getColorStateList(context, badgeColor.colorRes)
                )
            }
        }
    }

    fun setSecondaryTextColor(secondaryTextColor: SecondaryTextColor) {
        // For Solid and Outline this is a no-op.
        if (alloyBadgeType == BadgeType.Line || alloyBadgeType == BadgeType.LineStacked) {
            secondaryTextView?.setTextColor(
                ContextCompat.getColorStateList(context, secondaryTextColor.colorRes)
            )
        }
    }

    /**
     * The six listed colours get badge_text_color_variant for the text and every other colour gets
     * white; for example, Blue100 gives the variant and Blue700 gives white.
     */
    private fun createColorState(badgeColor: BadgeColor): ColorStateList? {
        val colorRes = when (badgeColor) {
            BadgeColor.Blue100,
            BadgeColor.Turquoise300,
            BadgeColor.Purple300,
            BadgeColor.Pink300,
            BadgeColor.Yellow300,
            BadgeColor.Charcoal200 -> { R.color.badge_text_color_variant }
            else -> { R.color.white }
        }

        return ContextCompat.getColorStateList(context, colorRes)
    }

    /**
     * As in the app bar, children are not frozen individually; onSaveInstanceState collects their
     * state into this badge's state.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Wraps the superclass state in a ChildSavedState that also carries the children's state.
     */
    override fun onSaveInstanceState(): Parcelable {
        return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(super.onSaveInstanceState())) as ChildSavedState
    }

    /**
     * A foreign state goes only to the superclass; a ChildSavedState restores the parent part
     * first, then the children.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }

}
