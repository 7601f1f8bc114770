/*
 * Builds an app bar whose toolbar holds a search field, reading the field's hint and whether
 * scrolling is enabled from XML.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ixlebex.alloy.utils.getStringFromValueOrRef
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyAppBarSearchOnlyBinding

class AppBarWithSearchOnly @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyAppBarLarge
) : AlloyAppBar(context, attrs, defStyle) {
    private val binding: AlloyAppBarSearchOnlyBinding =
        AlloyAppBarSearchOnlyBinding.inflate(LayoutInflater.from(context), this, true)

    override val toolbar: AlloyToolbarInternal
        get() = binding.toolbar

    init {
        if (attrs != null) {
            // Passing 0 for the default attribute and style means the constructor's defStyle is
            // not consulted here, so values come only from the layout XML, its style attribute or
            // the theme.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AppBarWithToolbar,
                0,
                0
            ).apply {
                try {
                    // The hint is applied only when the attribute resolves to a string; otherwise
                    // the edit text keeps the hint it already has.
                    getStringFromValueOrRef(
                        this@AppBarWithSearchOnly.resources,
                        R.styleable.AppBarWithToolbar_alloySearchInputHint
                    )?.let { binding.toolbarNavSearch.searchEditText.hint = it }

                    enableScrollBehavior = (
                        getBoolean(
                            R.styleable.AppBarWithToolbar_alloyEnableScroll,
                            false
                        )
                    )
                } finally {
                    // The array is recycled in finally, so it is released even when reading an
                    // attribute throws.
                    recycle()
                }
            }
        }
    }
}
