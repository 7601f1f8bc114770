package com.ixlebex.alloy.widget.avatar

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.avatar.AlloyAbsAvatarView.AvatarSize
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView.AvatarDetails
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyAvatarGroupBinding

/**
 * AlloyAvatarGroupView displays a truncated list of AlloySingleAvatarViews
 * */
class AlloyAvatarGroupView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private var avatars: List<AvatarDetails> = listOf()

	private var totalAvatarsCount = 0
	private val maxGroupSize: Int
	private val avatarSize: AvatarSize
	private var avatarOverlapDimen: Float

	init {
		AlloyAvatarGroupBinding.inflate(LayoutInflater.from(context), this)

		val styledAttributes = context.obtainStyledAttributes(
			attrs,
			R.styleable.AlloyAvatarGroupView,
			0,
			defStyleAttr
		)

		// A value of 0 or less makes displayAvatars add no children at all.
		maxGroupSize = styledAttributes.getInt(
			R.styleable.AlloyAvatarGroupView_maxGroupSize, 5
		)

		val sizeInt = styledAttributes.getInt(
			R.styleable.AlloyAvatarGroupView_avatarSize,
			AvatarSize.Large.ordinal
		)

		// The attribute value is used as an AvatarSize ordinal. A value outside the enum range
		// throws here.
		avatarSize = AvatarSize.values()[sizeInt]

		// Must run after avatarSize is assigned, because getDefaultOverlap chooses the dimension
		// from it.
		avatarOverlapDimen = styledAttributes.getDimension(
			R.styleable.AlloyAvatarGroupView_avatarOverlap,
			resources.getDimension(getDefaultOverlap())
		)

		styledAttributes.recycle()
	}

	/**
	 * Sets the avatars for this avatar group
	 *
	 * @param avatars The detailed avatars to show in the group
	 * @param totalAvatarsCount Optional parameter to manually specify the total number of avatars in the
	 * list if it is larger than the list of detailed avatars
	 */
	fun setAvatars(avatars: List<AvatarDetails>, totalAvatarsCount: Int = avatars.size) {
		this.avatars = avatars
		// The caller's total is used only when the list fills the group. For example, with max 5,
		// 3 avatars and a total of 10, the total becomes 3 and no truncation tile is shown.
		this.totalAvatarsCount = if (avatars.size < maxGroupSize) avatars.size else totalAvatarsCount
		displayAvatars()
	}

	@StyleRes
	private fun getDefaultAttributes() = when (avatarSize) {
		AvatarSize.ExtraSmall -> R.style.SingleAvatarView_Group_ExtraSmall
		AvatarSize.Small -> R.style.SingleAvatarView_Group_Small
		AvatarSize.Medium -> R.style.SingleAvatarView_Group_Medium
		AvatarSize.Large -> R.style.SingleAvatarView_Group_Large
		AvatarSize.ExtraLarge -> R.style.SingleAvatarView_Group_ExtraLarge
		AvatarSize.ExtraExtraLarge -> R.style.SingleAvatarView_Group_ExtraExtraLarge
	}

	private fun getDefaultOverlap() = when (avatarSize) {
		AvatarSize.ExtraSmall -> R.dimen.avatar_group_default_overlap_extra_small
		AvatarSize.Small -> R.dimen.avatar_group_default_overlap_small
		AvatarSize.Medium -> R.dimen.avatar_group_default_overlap_medium
		AvatarSize.Large -> R.dimen.avatar_group_default_overlap_large
		AvatarSize.ExtraLarge -> R.dimen.avatar_group_default_overlap_extra_large
		AvatarSize.ExtraExtraLarge -> R.dimen.avatar_group_default_overlap_extra_extra_large
	}

	private fun displayAvatars() {
		// Number of views to build, not an AvatarSize; it shadows the property of the same name.
		val avatarSize = avatars.size.coerceAtMost(maxGroupSize)
		// Every call rebuilds all children from scratch.
		removeAllViews()

		val styleResourceId = getDefaultAttributes()

		for (i in 0 until avatarSize) {
			val singleAvatarView =
				if (i == maxGroupSize - 1 && totalAvatarsCount > maxGroupSize) {
					// The style resource arrives as defStyleAttr, which this view passes to
					// obtainStyledAttributes as the default style resource.
					AlloyAvatarGroupTruncationView(context, null, styleResourceId).also {
						it.setTruncatedAvatarsCount(totalAvatarsCount - maxGroupSize + 1)
					}
				} else {
					AlloySingleAvatarView(context, null, styleResourceId).also {
						it.setAvatarDetails(avatars[i])
					}
				}

			addView(singleAvatarView)

			// Every avatar except the first gets a negative start margin so it overlaps its left
			// neighbour. The LayoutParams exist only after addView.
			if (i > 0) {
				singleAvatarView.layoutParams = (singleAvatarView.layoutParams as LayoutParams)
					.apply {
						marginStart = (-1 * avatarOverlapDimen).toInt()
					}
			}
		}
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
