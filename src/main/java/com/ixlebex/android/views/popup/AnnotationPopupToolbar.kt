/*
 * A horizontal toolbar of annotation actions that turns button clicks into RxJava streams of the
 * clicked View. Copy, remove and layers listeners are wired once at inflation. Publish, edit and
 * color listeners are attached only when their setter is called, so those buttons emit nothing
 * until configured. setMasterButton and setUnmasterButton share one publish button, and each swaps
 * its icon and replaces its listener, so the most recent call decides which observable receives a
 * click.
 */
package com.ixlebex.android.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixlebex.android.R
import com.ixlebex.android.databinding.AnnotationPopupToolbarBinding
import com.ixlebex.android.enums.AnnotationToolType
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AnnotationPopupToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: AnnotationPopupToolbarBinding

    private val copyPublisher = PublishSubject.create<View>()
    val copyObservable: Observable<View> = copyPublisher
    private val removePublisher = PublishSubject.create<View>()
    val removeObservable: Observable<View> = removePublisher
    private val colorPublisher = PublishSubject.create<View>()
    val colorObservable: Observable<View> = colorPublisher
    private val editPublisher = PublishSubject.create<View>()
    val editObservable: Observable<View> = editPublisher
    private val masterPublisher = PublishSubject.create<View>()
    /**
     * Exposed as the publish stream but fed by masterPublisher. unpublishObservable below is
     * likewise fed by unmasterPublisher.
     */
    val publishObservable: Observable<View> = masterPublisher
    private val unmasterPublisher = PublishSubject.create<View>()
    val unpublishObservable: Observable<View> = unmasterPublisher
    private val layerPublisher = PublishSubject.create<View>()
    val layerObservable: Observable<View> = layerPublisher

    init {
        val originalInflater = LayoutInflater.from(context)
        binding = AnnotationPopupToolbarBinding.inflate(originalInflater, this)
        binding.buttonCopy.setOnClickListener { view -> copyPublisher.onNext(view) }
        binding.buttonRemove.setOnClickListener { view -> removePublisher.onNext(view) }
        binding.buttonLayers.setOnClickListener { view -> layerPublisher.onNext(view) }
        // Orientation is set after inflation, so the buttons are laid out in a single row.
        orientation = HORIZONTAL
    }

    fun setCopyable(isCopyable: Boolean) {
        // A disabled button receives no clicks, so copyObservable stays silent while this is
        // false.
        binding.buttonCopy.isEnabled = isCopyable
    }

    fun setRemovable(isRemovable: Boolean) {
        binding.buttonRemove.isEnabled = isRemovable
    }

    fun setLayersEditable(canEditLayers: Boolean) {
        binding.buttonLayers.isEnabled = canEditLayers
    }

    fun setMasterButton(enabled: Boolean) {
        binding.buttonPublish.setImageResource(R.drawable.ic_crown)
        binding.buttonPublish.isEnabled = enabled
        // setOnClickListener replaces the earlier listener, so after this call clicks no longer
        // reach unpublishObservable.
        binding.buttonPublish.setOnClickListener { view -> masterPublisher.onNext(view) }
    }

    fun setUnmasterButton(enabled: Boolean) {
        binding.buttonPublish.setImageResource(R.drawable.ic_crown_strikethrough)
        binding.buttonPublish.isEnabled = enabled
        // This mirrors setMasterButton, and clicks now route only to unpublishObservable until
        // setMasterButton is called again.
        binding.buttonPublish.setOnClickListener { view -> unmasterPublisher.onNext(view) }
    }

    fun showEditButton(visible: Boolean, enabled: Boolean) {
        // GONE also frees the button's space in the row, unlike INVISIBLE.
        binding.buttonEdit.visibility = if (visible) VISIBLE else GONE
        binding.buttonEdit.isEnabled = enabled
        binding.buttonEdit.setOnClickListener { view -> editPublisher.onNext(view) }
    }

    fun showColorButton(shouldShow: Boolean, color: String?) {
        binding.buttonColor.visibility = if (shouldShow) VISIBLE else GONE
        // The color string, which may be null, is passed to
        // AnnotationToolType.getAnnotationToolType, and the resulting type's image becomes the
        // icon. The icon is set even when the button is hidden.
        val annotationToolType: AnnotationToolType = AnnotationToolType.getAnnotationToolType(color)
        binding.buttonColor.setImageResource(annotationToolType.imageResource)
        binding.buttonColor.setOnClickListener { view -> colorPublisher.onNext(view) }
    }

}
