/*
 * Adds four optional lifecycle listeners to TemplateCarouselItemEpoxyModel, along with chainable
 * setters for the placeholder, repository and click function that the parent takes in its
 * constructor. Every setter calls onMutation before writing. addTo records the model's state, and
 * the bind hooks fail if that state has changed since. Lifecycle callbacks pass this model and its
 * holder to the listeners that are set. Unlike the listeners, which count only by presence, the
 * three attributes count in full in equals and hashCode, so a change to any of them makes the
 * model differ and leads to a rebind.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model

import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormsTemplateCarouselItemBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.viewmodel.TemplateCarouselItemViewModel
import com.ixlebex.android.genericviews.PicassoView
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Generated model for TemplateCarouselItemEpoxyModel: every chainable setter returns this class, the optional bind and
 * visibility listeners are told, and listeners and attributes count in equals and hashCode.
 */
class TemplateCarouselItemEpoxyModel_(placeholder: FieldReportTypePlaceholder, formRepository: FormRepository, listener: (FieldReportTypeEntity) -> Unit) : TemplateCarouselItemEpoxyModel(placeholder, formRepository, listener), GeneratedModel<TemplateCarouselItemEpoxyModel.Holder> {
    /**
     * Called from handlePostBind. Only its presence counts in equals and hashCode, as with the
     * three listener fields below, and reset clears all four.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder>? = null
    /**
     * Told at the end of unbind.
     */
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder>? = null
    /**
     * Gets the visibility state before the parent.
     */
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder>? = null
    /**
     * Gets visible fractions and pixel sizes before the parent.
     */
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder>? = null

    /**
     * The state recorded here after the parent's add now includes the hashes of placeholder,
     * formRepository and listener. Changing any of them before binding fails the check in
     * handlePreBind.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Fails if hashCode differs from the value recorded at add time. That covers the three
     * attributes as well as listener presence.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: TemplateCarouselItemEpoxyModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound listener runs before the check, so a listener that calls, for example, placeholder
     * on this model during binding is reported.
     */
    override fun handlePostBind(holder: TemplateCarouselItemEpoxyModel.Holder, position: Int) {
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * onMutation comes first so that Epoxy can reject the change once the model is added.
     */
    fun onBind(listener: OnModelBoundListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder>?): TemplateCarouselItemEpoxyModel_ {
        onMutation()
        onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The parent's unbind completes before the listener is told.
     */
    override fun unbind(holder: TemplateCarouselItemEpoxyModel.Holder) {
        super.unbind(holder)
        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    fun onUnbind(listener: OnModelUnboundListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder>?): TemplateCarouselItemEpoxyModel_ {
        onMutation()
        onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Listener first, parent second, the reverse of unbind.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: TemplateCarouselItemEpoxyModel.Holder) {
        onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder>?): TemplateCarouselItemEpoxyModel_ {
        onMutation()
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeightPx: Int, visibleWidthPx: Int, holder: TemplateCarouselItemEpoxyModel.Holder) {
        onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, holder)
    }

    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<TemplateCarouselItemEpoxyModel_, TemplateCarouselItemEpoxyModel.Holder>?): TemplateCarouselItemEpoxyModel_ {
        onMutation()
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Replaces the value given to the constructor. Because the placeholder takes part in equals
     * and hashCode, calling this after addTo fails the bind checks.
     */
    fun placeholder(placeholder: FieldReportTypePlaceholder): TemplateCarouselItemEpoxyModel_ {
        onMutation()
        this.placeholder = placeholder
        return this
    }

    /**
     * Replaces the repository given to the constructor. Its hashCode feeds this model's hash, so a
     * different repository object makes the model differ.
     */
    fun formRepository(formRepository: FormRepository): TemplateCarouselItemEpoxyModel_ {
        onMutation()
        this.formRepository = formRepository
        return this
    }

    /**
     * Replaces the function stored by the constructor. It is compared with its own equals, so a
     * new function value that is not equal to the old one makes the model unequal and forces a
     * rebind.
     */
    fun listener(listener: (FieldReportTypeEntity) -> Unit): TemplateCarouselItemEpoxyModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    /**
     * The id, layout, span and visibility overrides only delegate and return this subclass, so the
     * attribute setters above stay chainable after them.
     */
    override fun id(id: Long): TemplateCarouselItemEpoxyModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): TemplateCarouselItemEpoxyModel_ {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): TemplateCarouselItemEpoxyModel_ {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): TemplateCarouselItemEpoxyModel_ {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): TemplateCarouselItemEpoxyModel_ {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): TemplateCarouselItemEpoxyModel_ {
        super.id(key, id)
        return this
    }

    override fun layout(layoutRes: Int): TemplateCarouselItemEpoxyModel_ {
        super.layout(layoutRes)
        return this
    }

    override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): TemplateCarouselItemEpoxyModel_ {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun show(): TemplateCarouselItemEpoxyModel_ {
        super.show()
        return this
    }

    override fun show(show: Boolean): TemplateCarouselItemEpoxyModel_ {
        super.show(show)
        return this
    }

    override fun hide(): TemplateCarouselItemEpoxyModel_ {
        super.hide()
        return this
    }

    /**
     * The parent view is not read; each call returns a new holder.
     */
    override fun createNewHolder(parent: ViewParent): TemplateCarouselItemEpoxyModel.Holder = TemplateCarouselItemEpoxyModel.Holder()

    /**
     * Only the four listeners are cleared before the parent reset.
     */
    override fun reset(): TemplateCarouselItemEpoxyModel_ {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.reset()
        return this
    }

    /**
     * Listeners are compared by presence first, then the three attributes by value. Two models
     * that share an id and listener layout but hold different placeholders are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TemplateCarouselItemEpoxyModel_) return false
        if (!super.equals(other)) return false
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) return false
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false
        if (placeholder != other.placeholder) return false
        if (formRepository != other.formRepository) return false
        if (listener != other.listener) return false
        return true
    }

    /**
     * Each listener adds a 0 or 1, then each attribute adds its own hash, with factor 31
     * throughout. With a parent hash of 0, no listeners, and attribute hashes of 1, 2 and 3, the
     * steps are 0, 0, 0, 0, 1, 33, 1026.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + (if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0)
        result = 31 * result + placeholder.hashCode()
        result = 31 * result + formRepository.hashCode()
        result = 31 * result + listener.hashCode()
        return result
    }

    /**
     * Prints the three attributes inside the braces, each through its own toString, and then the
     * parent's text.
     */
    override fun toString(): String = "TemplateCarouselItemEpoxyModel_{placeholder=" + placeholder + ", formRepository=" + formRepository + ", listener=" + listener + "}" + super.toString()
}
