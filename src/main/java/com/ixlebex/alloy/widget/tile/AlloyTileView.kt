/*
 * A card base class whose subclasses provide `bindingView`, the inflated layout that holds the
 * tile's children. Each child accessor looks the child up by id on that layout, and the public
 * setters pass values on to the image, description, version and icon children. Selection goes
 * either to the image's selectable button or to the content layout, depending on the subclass's
 * flag. Child view state is not saved through the usual per-id dispatch; instead it travels inside
 * a `ChildSavedState` that wraps the card's own state.
 */
package com.ixlebex.alloy.widget.tile

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R

import java.io.File

abstract class AlloyTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    abstract val bindingView: View

    /**
     * Each access runs a fresh `findViewById` on `bindingView` rather than caching the result, and
     * the value is null if the layout has no view with this id.
     */
    private val content: ConstraintLayout?
        get() = bindingView.findViewById(R.id.content)

    private val tileImage
        get() = bindingView.findViewById<AlloyTileImageView>(R.id.tileImage)

    private val descriptionText: AlloyTileDescriptionView?
        get() = bindingView.findViewById(R.id.descriptionText)

    private val versionTile: AlloyTextView?
        get() = bindingView.findViewById(R.id.versionTile)

    private val iconsTile: AlloyTileIconsView?
        get() = bindingView.findViewById(R.id.iconsTile)

    protected fun updateBackground(@DrawableRes resource: Int) {
        background = ContextCompat.getDrawable(context, resource)
    }

    fun setAsLoadingMode() = tileImage.setAsLoadingMode()

    fun setAsSyncMode() = tileImage.setAsSyncMode()

    fun setAsDeleteMode() = tileImage.setAsDeleteMode()

    fun setAsMissingMode() = tileImage.setAsMissingMode()

    fun setFile(file: File) = tileImage.setFile(file)

    fun setResource(@DrawableRes resId: Int) = tileImage.setResource(resId)

    fun setUrl(url: String) {
        tileImage.setUrl(url)
    }

    protected fun hideSelectableButton() {
        tileImage.hideSelectableButton()
    }

    protected fun showSelectableButton() {
        tileImage.showSelectableButton()
    }

    fun setPrimaryText(text: String) {
        descriptionText?.setPrimaryText(text)
    }

    fun setSecondaryText(text: String) {
        descriptionText?.setSecondaryText(text)
    }

    fun setVersionText(text: String) {
        versionTile?.text = text
    }

    fun setIcons(icons: List<AlloyTileIconsView.Icon>) {
        iconsTile?.setIcons(icons)
    }

    /**
     * The listener is attached to the inner content layout, not to the card, so it fires only for
     * taps that land on that content.
     */
    override fun setOnClickListener(callback: View.OnClickListener?) {
        content?.setOnClickListener(callback)
    }

    abstract fun getEnableSelectableButton(): Boolean

    /**
     * The card's own selected flag is always updated first. A subclass returning true has the
     * image toggle its selectable state, while one returning false has the selection mirrored onto
     * the content layout instead.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (getEnableSelectableButton()) {
            tileImage?.changeState(selected)
        } else {
            content?.isSelected = selected
        }
    }

    /**
     * Make sure we don't freeze our children. The [ChildSavedState] ceremony should
     * take care of making sure child views are restored.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Only this view's state goes into the shared container, so children are not stored there
        // under their own ids.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // The card's state is wrapped first and then handed to `onSaveChildInstanceState` to add
        // the children's states, and the cast expects that call to return a `ChildSavedState`.
        return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(superState)) as ChildSavedState
    }

    // TODO Can we make this nullable?
    override fun onRestoreInstanceState(state: Parcelable) {
        // A state of any other type goes straight to the superclass, and no child state is
        // restored.
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // The superclass gets the unwrapped parent state, and the children are then restored from
        // the wrapper.
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }
}
