/*
 * Tile that inflates a metadata layout and fills it from XML attributes: an image resource plus
 * primary, secondary and version text over an outline background selector. It plugs into
 * AlloyTileView by supplying bindingView and reporting that the selectable button is disabled.
 */
package com.ixlebex.alloy.widget.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTileImageMetadataViewBinding

class AlloyTileMetaDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.alloyTileMetaData
) : AlloyTileView(context, attrs, defStyle) {
    /**
     * Declared above init, so the layout is inflated before init calls the setters that fill it.
     */
    private val binding: AlloyTileImageMetadataViewBinding =
        AlloyTileImageMetadataViewBinding.inflate(LayoutInflater.from(context), this)

    private var alloySrc: Int = 0

    /**
     * Returning false turns off the selectable button for every instance of this tile.
     */
    override fun getEnableSelectableButton(): Boolean = false

    override val bindingView: View
        get() = binding.root

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AlloyTileMetaDataView, defStyle, 0
        )

        alloySrc = styledAttributes.getResourceId(R.styleable.AlloyTileMetaDataView_alloySrc, alloySrc)
        // A missing text attribute becomes an empty string, so each setter always receives a
        // non-null value.
        val primaryText = styledAttributes.getString(R.styleable.AlloyTileMetaDataView_alloyPrimaryText) ?: ""
        val secondaryText = styledAttributes.getString(R.styleable.AlloyTileMetaDataView_alloySecondaryText) ?: ""
        val versionText = styledAttributes.getString(R.styleable.AlloyTileMetaDataView_alloyVersionText) ?: ""

        updateBackground(R.drawable.alloy_tile_outline_bg_selector)
        // alloySrc stays 0 when the attribute is absent.
        setResource(alloySrc)

        setPrimaryText(primaryText)
        setSecondaryText(secondaryText)
        setVersionText(versionText)

        styledAttributes.recycle()
    }
}
