/*
 * Shows one person's avatar: a remote image loaded with Picasso when a usable URL is set,
 * otherwise a circular background with uppercase initials or a size-dependent person icon. Names,
 * URL and placeholder come from XML attributes at construction or from setAvatarDetails, and each
 * full update runs setPlaceholder and then displayAvatar. The fallback is shown first and hidden
 * only when Picasso reports success. Child view state is frozen and thawed as one block through
 * ChildSavedState instead of per child id.
 */
package com.ixlebex.alloy.widget.avatar

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.makeramen.RoundedImageView
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloySingleAvatarBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.util.Locale

/**
 * The AlloySingleAvatarView displays an Avatar with support for initials when appropriate.
 */
class AlloySingleAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AlloyAbsAvatarView(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root attaches the layout to the view, so the binding's views exist
     * before init uses them.
     */
    private val binding = AlloySingleAvatarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts at the size-based default; a placeholder attribute read in init replaces it.
     */
    @DrawableRes
    private var placeHolder: Int = defaultPlaceholder
    /**
     * Lazy, so Picasso.get() is called only once a URL is actually loaded.
     */
    private val picasso by lazy { Picasso.get() }

    private var firstName: String? = null
    private var lastName: String? = null
    private var imageUrl: String? = null
    /**
     * Only the five-argument setAvatarDetails can set this; XML and the AvatarDetails overload
     * leave it false.
     */
    private var hideInitials = false

    override val imageView: RoundedImageView
        get() = binding.imageView

    override val initialsTextView: AlloyTextView
        get() = binding.initialsTextView

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.AlloySingleAvatarView,
            0,
            defStyleAttr
        ).apply {
            firstName = getString(R.styleable.AlloySingleAvatarView_avatarFirstName)
            lastName = getString(R.styleable.AlloySingleAvatarView_avatarLastName)
            imageUrl = getString(R.styleable.AlloySingleAvatarView_avatarImageUrl)
            // getResourceId returns the current placeHolder when the attribute is absent, keeping
            // the size default.
            placeHolder =
                getResourceId(R.styleable.AlloySingleAvatarView_avatarPlaceHolder, placeHolder)
            recycle()
        }

        // The icon is sized and set before displayAvatar may make it visible.
        setPlaceholder()
        displayAvatar()
    }

    /**
     * A null placeHolder maps to the size default, and hideInitials is reset to false.
     */
    fun setAvatarDetails(avatarDetails: AvatarDetails) {
        this.setAvatarDetails(
            avatarDetails.firstName,
            avatarDetails.lastName,
            avatarDetails.imageUrl,
            avatarDetails.placeHolder ?: defaultPlaceholder
        )
    }

    /**
     * Every call replaces all five fields, so omitted arguments clear earlier names or URL rather
     * than keeping them.
     */
    fun setAvatarDetails(
        firstName: String? = null,
        lastName: String? = null,
        imageUrl: String? = null,
        placeHolder: Int = defaultPlaceholder,
        hideInitials: Boolean = false
    ) {
        this.firstName = firstName
        this.lastName = lastName
        this.imageUrl = imageUrl
        this.placeHolder = placeHolder
        this.hideInitials = hideInitials
        setPlaceholder()
        displayAvatar()
    }

    /**
     * Only swaps and resizes the icon; visibility and the loaded image stay as they are.
     */
    fun setPlaceHolder(@DrawableRes placeHolder: Int) {
        this.placeHolder = placeHolder
        setPlaceholder()
    }

    /**
     * ExtraSmall and Small use the filled person icon; every other size uses the outline one.
     */
    @get:DrawableRes
    private val defaultPlaceholder
        get() = when (avatarSize) {
            AvatarSize.ExtraSmall,
            AvatarSize.Small -> R.drawable.ic_person_filled
            else -> R.drawable.ic_person
        }

    /**
     * Used as both width and height of the placeholder image. The when has no else, so a new
     * AvatarSize needs a branch here.
     */
    @get:DimenRes
    private val defaultPlaceholderPadding
        get() = when (avatarSize) {
            AvatarSize.ExtraSmall -> R.dimen.single_avatar_placeholder_size_extra_small
            AvatarSize.Small -> R.dimen.single_avatar_placeholder_size_small
            AvatarSize.Medium -> R.dimen.single_avatar_placeholder_size_medium
            AvatarSize.Large -> R.dimen.single_avatar_placeholder_size_large
            AvatarSize.ExtraLarge -> R.dimen.single_avatar_placeholder_size_extra_large
            AvatarSize.ExtraExtraLarge -> R.dimen.single_avatar_placeholder_size_extra_extra_large
        }

    private fun setPlaceholder() {
        val placeholderDrawable = ContextCompat.getDrawable(context, placeHolder)
        val placeholderSize = resources.getDimensionPixelSize(defaultPlaceholderPadding)

        binding.placeholderImage.setImageDrawable(placeholderDrawable)
        // Reassigning layoutParams makes the view request a new layout, which mutating the fields
        // alone would not do.
        binding.placeholderImage.layoutParams.apply {
            width = placeholderSize
            height = placeholderSize
        }.run {
            binding.placeholderImage.layoutParams = this
        }
    }

    private fun displayAvatar() {
        // URLs containing this path are treated like no URL, so the fallback shows without a
        // network load.
        imageUrl?.takeUnless { imageUrl ->
            imageUrl.contains("/default/user_X")
        }?.let {
            // Fallback stays visible while the image loads.
            showPlaceholder(true)
            picasso
                .load(it)
                .noFade()
                .fit()
                .centerCrop()
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        showPlaceholder(false)
                    }

                    // A failed load keeps initials or icon over the circle background.
                    override fun onError(e: Exception) {
                        showPlaceholder(true)
                    }
                })
        } ?: run {
            showPlaceholder(true)
        }
    }

    private fun showPlaceholder(shouldShow: Boolean) {
        if (shouldShow) {
            // The circle background sits in imageView behind the initials or icon.
            imageView.setImageResource(R.drawable.alloy_circle_single_avatar_background)
            // Blank initials or hideInitials fall through to the icon branch.
            getInitials()
                ?.takeUnless { it.isBlank() || hideInitials }
                ?.let {
                    initialsTextView.text = it
                    binding.placeholderImage.visibility = View.GONE
                    initialsTextView.visibility = View.VISIBLE
                } ?: run {
                initialsTextView.visibility = View.GONE
                binding.placeholderImage.visibility = View.VISIBLE
            }
        } else {
            binding.placeholderImage.visibility = View.GONE
            initialsTextView.visibility = View.GONE
        }
    }

    /**
     * Takes the first character of each trimmed, non-blank name. Example: " ada " and "lovelace"
     * give "al", returned as "AL"; at ExtraSmall only "A". Both names null or blank give null.
     */
    private fun getInitials(): String? {
        var initials = ""

        if (!firstName.isNullOrBlank()) {
            initials += firstName!!.trim()[0]
        }

        if (!lastName.isNullOrBlank()) {
            initials += lastName!!.trim()[0]
        }

        if (avatarSize == AvatarSize.ExtraSmall && initials.length > 1) {
            initials = initials.substring(0, 1)
        }

        return when {
            // Uppercasing follows the device's default locale.
            initials.isNotBlank() -> initials.toUpperCase(Locale.getDefault())
            else -> null
        }
    }

    /**
     * Children are not thawed by id; their state arrives inside ChildSavedState.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val onSaveInstanceState = super.onSaveInstanceState()
        return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(onSaveInstanceState)) as ChildSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type is passed straight to the superclass.
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }

    data class AvatarDetails(
        val firstName: String?,
        val lastName: String?,
        val imageUrl: String?,
        @DrawableRes val placeHolder: Int? = null
    )
}
