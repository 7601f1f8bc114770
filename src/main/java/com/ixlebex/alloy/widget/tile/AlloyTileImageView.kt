/*
 * Image tile view that inflates one of two layouts, chosen by the alloyImageType attribute, then
 * shows an image from a URL, a file or a drawable resource, or a state look for sync, delete,
 * missing or error. Each image or state setter first clears the tint and hides the selection
 * buttons, and only the successful load paths bring the buttons back. Two flags carry across
 * calls: isInLoadingMode makes changeState ignore input while a load is pending, and
 * isSelectableButtonHidden keeps the checkbox hidden after hideSelectableButton even when a later
 * load shows the buttons. Child views are looked up through the current binding each time they are
 * used.
 */
package com.ixlebex.alloy.widget.tile

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.ixlebex.alloy.utils.clearResource
import com.ixlebex.alloy.utils.makeGone
import com.ixlebex.alloy.utils.makeVisible
import com.ixlebex.alloy.utils.setBottomCorners
import com.ixlebex.alloy.utils.setTopCorners
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyTileImageViewDefaultBinding
import com.ixlebex.android.alloy.databinding.AlloyTileImageViewVariantBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

/**
 * Primary view used by the AlloyTile abstractions
 */
class AlloyTileImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * TOP and ALL share the same radius dimension and differ only in which corners setCornerSize
     * rounds. setCornerSize skips NONE, so its dimension is looked up but never applied.
     */
    enum class CornerSize(val cornerSize: Int) {
        TOP(R.dimen.grid_x2),
        ALL(R.dimen.grid_x2),
        NONE(R.dimen.alloy_no_space)
    }

    /**
     * METADATA selects the default layout and keeps the selection buttons hidden. IMAGE_TEXT and
     * IMAGE_ONLY share the variant layout and are the only types for which changeState and
     * changeButtonsVisibility act.
     */
    enum class ImageType {
        IMAGE_ONLY,
        IMAGE_TEXT,
        METADATA
    }

    /**
     * NONE has a null resource, which setAsSyncMode reads as leaving the download icon untinted.
     * GRAY is also the fixed tint for missing and error images.
     */
    enum class Tint(val tintResource: Int? = null) {
        GRAY(R.color.charcoal_500),
        BLUE(R.color.autodesk_blue_500),
        NONE
    }

    /**
     * Null until inflateLayout runs inside init. bindingRoot force-unwraps it, so every child-view
     * accessor throws if it is used earlier.
     */
    private var binding: ViewBinding? = null

    /**
     * Set at the start of each load and cleared when the image is set or fails. While it is true,
     * changeState ignores selection changes.
     */
    private var isInLoadingMode = false
    /**
     * Set by hideSelectableButton. showSelectableButtons reads it, so the checkbox stays hidden
     * after later loads while the indicator is still shown.
     */
    private var isSelectableButtonHidden = false

    private var alloyDownloadTint: Tint = Tint.BLUE

    private var alloyCornerSize: CornerSize = CornerSize.NONE

    private var alloyImageType: ImageType = ImageType.IMAGE_ONLY

    /**
     * Zero when the attribute is absent. It is used both as the Picasso error drawable and as the
     * missing-mode icon.
     */
    private var alloySrcError: Int = 0

    private var alloySrcDownload: Int = 0

    private val bindingRoot: View
        get() = binding!!.root

    /**
     * Looked up on each access rather than cached, so it always refers to the view in the layout
     * currently inflated.
     */
    private val imageTile
        get() = bindingRoot.findViewById<ShapeableImageView>(R.id.image)

    internal val deleteText: AlloyTextView?
        get() = bindingRoot.findViewById(R.id.deleteText)

    private val selectableButton: AlloyCheckBox?
        get() = bindingRoot.findViewById(R.id.selectableButton)

    private val indicatorButton: AlloyImageView?
        get() = bindingRoot.findViewById(R.id.selectableIndicator)

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlloyTileImageView,
            defStyle,
            0
        )

        // Setup attributes
        alloySrcError =
            styledAttributes.getResourceId(R.styleable.AlloyTileImageView_alloySrcError, alloySrcError)

        alloySrcDownload =
            styledAttributes.getResourceId(R.styleable.AlloyTileImageView_alloySrcDownload, alloySrcDownload)

        // The attribute integer indexes values(), so the XML enum values must follow declaration
        // order. For example, 0 gives GRAY and an absent attribute keeps BLUE (ordinal 1). An
        // integer outside the range throws ArrayIndexOutOfBoundsException.
        alloyDownloadTint = Tint.values()[styledAttributes.getInt(
            R.styleable.AlloyTileImageView_alloyDownloadTint,
            alloyDownloadTint.ordinal
        )]

        alloyCornerSize = CornerSize.values()[styledAttributes.getInt(
            R.styleable.AlloyTileImageView_alloyCornerSize,
            alloyCornerSize.ordinal
        )]

        alloyImageType = ImageType.values()[styledAttributes.getInt(
            R.styleable.AlloyTileImageView_alloyImageType,
            alloyImageType.ordinal
        )]

        val primaryText =
            styledAttributes.getString(R.styleable.AlloyTileImageView_android_text) ?: ""

        // Must run after alloyImageType is read, because that value picks the layout. It must also
        // run before deleteText and setCornerSize, which look up children through the binding.
        inflateLayout()
        background = null

        // Only a layout that contains a deleteText view receives android:text; otherwise the text
        // is dropped.
        deleteText?.apply {
            text = primaryText
        }
        setCornerSize()

        styledAttributes.recycle()
    }

    /**
     * Setup image by given a URL
     * Picasso will display the image corresponding with the url
     */
    fun setUrl(url: String) {
        setAsLoadingMode()

        if (url.isNotEmpty()) {
            val imageView = imageTile ?: return
            // Clears a tint left by the sync, missing or error state, so the photo is drawn in its
            // own colors.
            imageView.colorFilter = null

            // Cancelling any pending request on this view first stops an older, slower URL from
            // landing over this one.
            Picasso.get().apply {
                cancelRequest(imageView)
            }
                .load(url)
                .placeholder(R.color.charcoal_050)
                .error(alloySrcError)
                .into(imageView, object : Callback {
                    // The buttons appear only after a successful load, and only for image types
                    // that allow selection.
                    override fun onSuccess() {
                        removeLoadingMode()

                        // Custom scale type for Picasso
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        deleteText?.makeGone()
                        changeButtonsVisibility()
                    }

                    // The error drawable comes from error(alloySrcError). This callback adds the
                    // gray tint and centered scaling and hides both buttons.
                    override fun onError(e: Exception?) {
                        removeLoadingMode()
                        onErrorImage(imageView)
                    }
                })
        } else {
            onErrorImage(imageTile)
        }
    }

    private fun inflateLayout() {
        val inflater = LayoutInflater.from(context)
        binding = when (alloyImageType) {
            ImageType.METADATA -> {
                AlloyTileImageViewDefaultBinding.inflate(inflater, this)
            }
            ImageType.IMAGE_TEXT, ImageType.IMAGE_ONLY -> {
                AlloyTileImageViewVariantBinding.inflate(inflater, this)
            }
        }
    }

    private fun setCornerSize() {
        val cornerSize = resources.getDimension(alloyCornerSize.cornerSize)
        when (alloyCornerSize) {
            CornerSize.TOP -> setTopCorners(cornerSize)
            CornerSize.ALL -> setAllCorners(cornerSize)
            else -> { /* No-op */
            }
        }
    }

    private fun setTopCorners(cornerSize: Float) {
        // Returns without change when the layout has no image view or no shape model.
        val imageCornerBuilder = imageTile?.shapeAppearanceModel?.toBuilder() ?: return
        // Bottom corners are forced to 0 so that only the top two are rounded, whatever the
        // layout's own shape appearance says.
        imageCornerBuilder.setTopCorners(CornerFamily.ROUNDED, cornerSize).setBottomCorners(CornerFamily.ROUNDED, 0f)

        imageTile?.shapeAppearanceModel = imageCornerBuilder.build()
    }

    private fun setAllCorners(cornerSize: Float) {
        val imageCornerBuilder = imageTile?.shapeAppearanceModel?.toBuilder() ?: return

        imageCornerBuilder.setTopCorners(CornerFamily.ROUNDED, cornerSize)
            .setBottomCorners(CornerFamily.ROUNDED, cornerSize)

        imageTile?.shapeAppearanceModel = imageCornerBuilder.build()
    }

    /**
     * Use to indicate that the image will be loaded later.
     * Clears the image and hides the selectable buttons
     */
    fun setAsLoadingMode() {
        isInLoadingMode = true
        resetImageForState()
    }

    /**
     * Use to show that the image will download later
     */
    fun setAsSyncMode() {
        // Resetting first removes the previous image and tint before the download icon is drawn.
        // The buttons stay hidden afterwards.
        resetImageForState()
        val resourceId = alloySrcDownload
        deleteText?.makeGone()

        imageTile?.apply {
            setImageResource(resourceId)

            scaleType = ImageView.ScaleType.CENTER

            // Tint.NONE has no resource, so with it the icon keeps its own colors.
            if (alloyDownloadTint.tintResource != null) {
                setColorFilter(ContextCompat.getColor(context, alloyDownloadTint.tintResource!!))
            }
        }
        removeLoadingMode()
    }

    /**
     * Use to show content that will be deleted soon
     */
    fun setAsDeleteMode() {
        // Leaves the image empty and shows only the delete text. The buttons stay hidden and
        // loading mode is left as it was.
        resetImageForState()

        imageTile?.apply {
            scaleType = ImageView.ScaleType.CENTER
        }
        deleteText?.makeVisible()
    }

    /**
     * When content from API is not downloaded to the user's device
     */
    fun setAsMissingMode() {
        resetImageForState()

        val resourceId = alloySrcError
        deleteText?.makeGone()

        imageTile?.apply {
            setImageResource(resourceId)
            // GRAY always has a resource, so the force-unwrap cannot fail here.
            setColorFilter(ContextCompat.getColor(context, Tint.GRAY.tintResource!!))

            scaleType = ImageView.ScaleType.CENTER
        }
        removeLoadingMode()
    }

    /**
     * Setup image by given a File
     */
    fun setFile(file: File) {
        setAsLoadingMode()

        imageTile?.apply {
            // setImageURI decodes on the calling thread, so the image is in place before loading
            // mode ends just below.
            setImageURI(Uri.fromFile(file))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        // Make the selectable buttons visible by default
        resetImageOnLoad()
        deleteText?.makeGone()
    }

    /**
     * Setup image by given a Resource
     */
    fun setResource(@DrawableRes resId: Int) {
        setAsLoadingMode()

        updateResourceImage(resId) { imageView ->
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        // Make the selectable buttons visible by default
        resetImageOnLoad()
        deleteText?.makeGone()
    }

    fun changeState(stateSelected: Boolean) {
        when (alloyImageType) {
            ImageType.IMAGE_TEXT, ImageType.IMAGE_ONLY -> {
                // A change that arrives while loading, or after hideSelectableButton, is dropped
                // rather than stored for later.
                if (!isInLoadingMode && !isSelectableButtonHidden) {
                    selectableButton?.setState(updateSelection(stateSelected))
                }
            }
            else -> { /* No-op */
            }
        }
    }

    private fun updateSelection(stateSelected: Boolean): AlloyCheckBox.State {
        return if (stateSelected) {
            AlloyCheckBox.State.ON
        } else {
            AlloyCheckBox.State.OFF
        }
    }

    /**
     * Unlike hideSelectableButtons, this sets the flag, so the checkbox stays hidden across later
     * loads.
     */
    fun hideSelectableButton() {
        isSelectableButtonHidden = true
        selectableButton?.makeGone()
    }

    fun showSelectableButton() {
        isSelectableButtonHidden = false
        selectableButton?.makeVisible()
    }

    /**
     * Hides the indicator as well as the checkbox, whatever the image type.
     */
    internal fun onErrorImage(imageView: ImageView) {
        imageView.apply {
            scaleType = ImageView.ScaleType.CENTER
            setColorFilter(ContextCompat.getColor(context, Tint.GRAY.tintResource!!))
            deleteText?.makeGone()
            hideSelectableButtons()
        }
    }

    /**
     * Inlined so the caller's lambda can change the view, such as its scale type, before loading
     * mode ends.
     */
    private inline fun updateResourceImage(
        resId: Int,
        applyAdditionalBlock: (AppCompatImageView) -> Unit
    ) {
        deleteText?.makeGone()

        imageTile?.apply {
            setImageResource(resId)
            applyAdditionalBlock(this)
        }

        removeLoadingMode()
    }

    internal fun changeButtonsVisibility() {
        when (alloyImageType) {
            ImageType.METADATA -> hideSelectableButtons()
            ImageType.IMAGE_TEXT, ImageType.IMAGE_ONLY -> showSelectableButtons()
            else -> { /* no-op */
            }
        }
    }

    internal fun removeLoadingMode() {
        isInLoadingMode = false
    }

    private fun hideSelectableButtons() {
        selectableButton?.makeGone()
        indicatorButton?.makeGone()
    }

    /**
     * Only the checkbox respects isSelectableButtonHidden; the indicator is always shown.
     */
    private fun showSelectableButtons() {
        if (!isSelectableButtonHidden) {
            selectableButton?.makeVisible()
        }
        indicatorButton?.makeVisible()
    }

    private fun resetImageForState() {
        // Clears the tint before the image, so a stale gray or blue filter cannot carry over into
        // the next state.
        imageTile?.colorFilter = null
        imageTile?.clearResource()

        hideSelectableButtons()
    }

    private fun resetImageOnLoad() {
        showSelectableButtons()
        removeLoadingMode()
    }
}
