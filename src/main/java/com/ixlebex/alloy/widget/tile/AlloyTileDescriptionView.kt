/*
 * Shows a primary and a secondary line of text, seeding both from XML attributes at construction
 * through the same setters callers use later, so an empty secondary text hides its line either
 * way.
 */
package com.ixlebex.alloy.widget.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTileDescriptionViewBinding

/**
 * A View that displays a primary and secondary text.
 */
class AlloyTileDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Declared before the init block, so the bound views exist when init calls the setters.
     */
    private val binding: AlloyTileDescriptionViewBinding =
        AlloyTileDescriptionViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTileDescriptionView, 0, 0).apply {
            // A missing attribute becomes an empty string, which hides the secondary title.
            val primaryText = getString(R.styleable.AlloyTileDescriptionView_alloyPrimaryText) ?: ""
            val secondaryText = getString(R.styleable.AlloyTileDescriptionView_alloySecondaryText) ?: ""
            setPrimaryText(primaryText)
            setSecondaryText(secondaryText)
        }.recycle()
    }

    /**
     * Sets the primary text.
     */
    fun setPrimaryText(text: String) {
        binding.primaryTitle.text = text
    }

    /**
     * Sets the secondary text; the secondary title is hidden when the text is empty.
     */
    fun setSecondaryText(text: String) {
        binding.secondaryTitle.apply {
            this.text = text
            // GONE rather than INVISIBLE, so an empty secondary line takes no layout space.
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
