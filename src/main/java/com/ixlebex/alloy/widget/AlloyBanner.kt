/*
 * Inflates a shared banner layout into this ConstraintLayout and binds its top text, bottom text,
 * cancel button and icon views, then reads the initial top text, cancel visibility and banner type
 * from styled attributes. The base init only stores the type in alloyBannerType; colors and tints
 * are applied by setBannerType, which each subclass calls from its own init after picking text
 * sizes. The text and cancel properties push every assignment straight into their views through
 * custom setters, so the views must be found before those properties are first assigned.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixlebex.android.alloy.R

abstract class AlloyBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyBanner
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * updates the text views to the value passed
     */
    private var topText: CharSequence? = null
        set(value) {
            field = value
            // Reads back through the property getter, so the backing field must be stored on the
            // line above first.
            topTextView.text = topText
        }
    protected var bottomText: CharSequence? = null
        set(value) {
            field = value
            bottomTextView.text = bottomText
        }
    private var cancellable: Boolean = false
        set(value) {
            field = value
            // GONE also removes the button from layout, not just from sight.
            cancelButton.visibility = if (field) View.VISIBLE else View.GONE
        }

    /**
     * Assigned in init; the null and false initializers above set backing fields without running
     * the setters, so no view is touched before these are found.
     */
    protected val topTextView: AlloyTextView
    protected val bottomTextView: AlloyTextView
    private val cancelButton: AlloyImageView
    protected val iconRes: AlloyImageView
    /**
     * Assigning this directly only records the type; colors change only through setBannerType.
     */
    var alloyBannerType = BannerType.BLUE

    init {
        // attachToRoot is true, so the inflated children belong to this banner and findViewById
        // below can reach them.
        LayoutInflater.from(context).inflate(R.layout.alloy_banner, this, true)

        topTextView = findViewById(R.id.topText)
        bottomTextView = findViewById(R.id.bottomText)
        iconRes = findViewById(R.id.bannerIcon)
        cancelButton = findViewById(R.id.cancelButton)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyBanner, defStyle, 0)

        try {
            topText = typedArray.getText(R.styleable.AlloyBanner_alloyPrimaryText)
            // With the attribute absent the default false keeps the cancel button GONE.
            cancellable = typedArray.getBoolean(R.styleable.AlloyBanner_alloyIsCancelable, false)
            val bannerType =
                typedArray.getInt(R.styleable.AlloyBanner_alloyBannerType, alloyBannerType.ordinal)
            // The attribute value is used as an enum ordinal, e.g. 2 maps to WARNING in the order
            // BLUE, BARE, WARNING, ALERT; a value outside 0..3 throws
            // ArrayIndexOutOfBoundsException.
            alloyBannerType = BannerType.values()[bannerType]
        } finally {
            // In finally so the TypedArray is returned even when a read throws.
            typedArray.recycle()
        }
    }

    /**
     * Sets the onClickListener for the Cancel button.
     */
    fun setOnCancelClickedListener(callback: () -> Unit) {
        // Replaces any earlier cancel listener, since a view holds only one click listener.
        cancelButton.setOnClickListener { callback.invoke() }
    }

    /**
     * Removes the onClickListener for the Cancel button.
     */
    fun removeOnCancelClickedListener() {
        cancelButton.setOnClickListener(null)
    }

    /**
     * Example: WARNING sets the yellow_orange_300 background and takes the gray branch, giving
     * Primary text and GRAY icon tints.
     */
    fun setBannerType(type: BannerType) {
        alloyBannerType = type
        setBackgroundColor(ContextCompat.getColor(context, type.colorRes))
        when (type) {
            // Exhaustive over the four types, so a new enum value will not compile until it is
            // assigned a tint branch.
            BannerType.BLUE, BannerType.ALERT -> setContrastTextAndIconTint()
            BannerType.BARE, BannerType.WARNING -> setGrayTextAndIconTint()
        }
    }


    private fun setContrastTextAndIconTint() {
        topTextView.setAlloyTextColor(AlloyTextView.TextColor.Contrast)
        bottomTextView.setAlloyTextColor(AlloyTextView.TextColor.Contrast)
        cancelButton.setAlloyTint(AlloyImageView.Tint.WHITE)
        iconRes.setAlloyTint(AlloyImageView.Tint.WHITE)
    }

    private fun setGrayTextAndIconTint() {
        topTextView.setAlloyTextColor(AlloyTextView.TextColor.Primary)
        bottomTextView.setAlloyTextColor(AlloyTextView.TextColor.Primary)
        cancelButton.setAlloyTint(AlloyImageView.Tint.GRAY)
        iconRes.setAlloyTint(AlloyImageView.Tint.GRAY)

    }

    /**
     * Main Text of the banner (top)
     */
    fun setPrimaryText(stringId: Int) {
        // getText keeps any styling spans defined in the string resource.
        topText = context.getText(stringId)
    }

    /**
     * Main Text of the banner (top)
     */
    fun getPrimaryText(): CharSequence? {
        return topText
    }

    /**
     * Main Text of the banner (top)
     */
    fun setPrimaryText(text: String) {
        topText = text
    }

    /**
     * Sets the onClickListener for the entire banner
     */
    fun setBannerClickListener(callback: () -> Unit) {
        // Covers the whole banner, separate from the cancel button's own listener.
        setOnClickListener { callback.invoke() }
    }

    /**
     * Removes the onClickListener for the entire banner
     */
    fun removeBannerClickListener() {
        setOnClickListener(null)
    }

    /**
     * Sets movement method on Secondary text
     * @param [movementMethod] This will handle the text block to move or click text
     */
    fun setSecondaryMovementMethod(movementMethod: MovementMethod) {
        bottomTextView.movementMethod = movementMethod
    }

    /**
     * Banner Type
     */
    enum class BannerType(@ColorRes val colorRes: Int) {
        BLUE(R.color.autodesk_blue_700), //main attention
        BARE(R.color.white), //nopull attention
        WARNING(R.color.yellow_orange_300), //attention is needed
        ALERT(R.color.red_700)  //critical attention
    }
}
