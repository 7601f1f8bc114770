package com.ixlebex.alloy.widget.avatar

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import com.makeramen.RoundedImageView
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyAvatarGroupTruncatedBinding

/**
 * A widget which shows the number of users not shown in its AlloyAvatarGroupView
 */
class AlloyAvatarGroupTruncationView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : AlloyAbsAvatarView(context, attrs, defStyleAttr) {
	/**
	 * Declared before init so that initialsTextView, which reads this binding, is ready when init
	 * calls displayTruncatedAvatars.
	 */
	private val binding = AlloyAvatarGroupTruncatedBinding.inflate(LayoutInflater.from(context),
		this)

	private var additionalTruncatedAvatars: Int = 0

	init {
		val styledAttributes = context.obtainStyledAttributes(
			attrs,
			R.styleable.AlloyAvatarGroupTruncationView,
			0,
			defStyleAttr
		)

		additionalTruncatedAvatars = styledAttributes.getInt(
			R.styleable.AlloyAvatarGroupTruncationView_avatarAdditionalTruncatedAvatars,
			0
		)

		// Renders the count read from XML straight away, so the view shows text before
		// setTruncatedAvatarsCount is ever called.
		displayTruncatedAvatars()
		styledAttributes.recycle()
	}

	override val imageView: RoundedImageView
		get() = binding.imageView

	override val initialsTextView: AlloyTextView
		get() = binding.initialsTextView

	/**
	 * Largest count shown as a number at each size; anything above it shows the ellipsis.
	 * ExtraSmall is 0, so any positive count shows the ellipsis there.
	 */
	private fun getMaxTruncatedAvatars() = when (avatarSize) {
		AvatarSize.ExtraSmall -> 0
		AvatarSize.Small, AvatarSize.Medium -> 9
		AvatarSize.Large, AvatarSize.ExtraLarge, AvatarSize.ExtraExtraLarge -> 99
	}

	private fun displayTruncatedAvatars() {
		// Strictly greater: at Small, 9 shows as a number and 10 shows the ellipsis.
		if (additionalTruncatedAvatars > getMaxTruncatedAvatars()) {
			initialsTextView.text = resources.getString(R.string.truncated_avatars_mid_line_ellipsis)
		} else {
			initialsTextView.text = resources.getString(
				R.string.truncated_avatars_number_of_avatars,
				additionalTruncatedAvatars
			)
		}
	}

	fun setTruncatedAvatarsCount(size: Int) {
		additionalTruncatedAvatars = size
		displayTruncatedAvatars()
	}

	/*
     * View state restoration is handled manually because using the
     * `super.dispatchSaveInstanceState` call here would result in the state of child views
     * being persisted.
     *
     * The parent saves and restores its own state only; children are
     * responsible for their own state restoration (if required).
     */
	override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
		// Children are not frozen into the container; see the comment above.
		dispatchFreezeSelfOnly(container)
	}

	override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
		dispatchThawSelfOnly(container)
	}

	override fun onSaveInstanceState(): Parcelable? {
		val superState = super.onSaveInstanceState()
		val savedState = ChildSavedState(superState)
		return ChildSavedState.onSaveChildInstanceState(this, savedState) as ChildSavedState
	}

	override fun onRestoreInstanceState(state: Parcelable?) {
		if (state !is ChildSavedState) {
			// Saved state is null or an unknown type.
			super.onRestoreInstanceState(state)
			return
		}
		// Restore parent state and view state
		super.onRestoreInstanceState(state.parentState)
		ChildSavedState.onRestoreChildInstanceState(this, state)
	}
}
