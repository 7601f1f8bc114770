package com.ixlebex.alloy.widget.avatar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.makeramen.RoundedImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R

/**
 * Base of the single and truncation avatars: an image with initials stacked over it, at one
 * [AvatarSize]. Like its subclasses, it reads its attributes with defStyleAttr as the default
 * style resource, which is how AlloyAvatarGroupView hands each child its size style.
 */
abstract class AlloyAbsAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs) {

    abstract val imageView: RoundedImageView

    abstract val initialsTextView: AlloyTextView

    /** Set once from the avatarSize attribute (an AvatarSize ordinal); Large when absent. */
    val avatarSize: AvatarSize

    init {
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            intArrayOf(R.attr.avatarSize),
            0,
            defStyleAttr
        )
        avatarSize = AvatarSize.values()[styledAttributes.getInt(0, AvatarSize.Large.ordinal)]
        styledAttributes.recycle()
    }

    /** Sizes in the order of the avatarSize attribute values. */
    enum class AvatarSize {
        ExtraSmall,
        Small,
        Medium,
        Large,
        ExtraLarge,
        ExtraExtraLarge
    }
}
