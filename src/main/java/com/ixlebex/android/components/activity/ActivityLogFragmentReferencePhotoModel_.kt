/*
 * Wraps ActivityLogFragment.ReferencePhotoModel so an Epoxy controller can configure it with
 * chained calls: each setter calls onMutation, writes the base field and returns this. Four
 * optional lifecycle listeners are kept here and called around the base's bind, unbind and
 * visibility callbacks. addTo records the model's state when it is added, and the pre-bind and
 * post-bind hooks check that state has not changed since. equals and hashCode, which Epoxy's
 * diffing uses to spot changed models, compare photoReference and title by value, but compare the
 * listeners, photoDependencies and onReferenceClicked only by whether they are set.
 */
package com.ixlebex.android.components.activity

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.ixlebex.android.domain.model.PhotoModel

/**
 * The three constructor values go straight to the base constructor; title is not a parameter, so
 * it keeps the base's default until title(...) is called.
 */
class `ActivityLogFragment$ReferencePhotoModel_`(
        photoReference: PhotoModel.GG?,
        dependencies: ActivityLogFragment.ReferencePhotoModel.PhotoDependencies,
        onReferenceClicked: (PhotoModel) -> Unit
) : ActivityLogFragment.ReferencePhotoModel(photoReference, dependencies, onReferenceClicked), GeneratedModel<ActivityLogFragment.ReferencePhotoModel.Holder>, ActivityLogFragment_ReferencePhotoModelBuilder {
    /**
     * Null means no listener. Like the other three listener fields, it counts in equals and
     * hashCode only by being set or not.
     */
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ReferencePhotoModel_`, ActivityLogFragment.ReferencePhotoModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$ReferencePhotoModel_`, ActivityLogFragment.ReferencePhotoModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferencePhotoModel_`, ActivityLogFragment.ReferencePhotoModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferencePhotoModel_`, ActivityLogFragment.ReferencePhotoModel.Holder>? = null
    /**
     * The base adds the model to the controller first, and addWithDebugValidation then records a
     * baseline that the validate calls in the bind hooks compare against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Runs before the view is bound, so a change made after addTo is caught here with its own
     * message.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, `object`: ActivityLogFragment.ReferencePhotoModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The bound listener runs after the base bind, and the check follows it, so a mutation made by
     * the listener is also caught.
     */
    override fun handlePostBind(`object`: ActivityLogFragment.ReferencePhotoModel.Holder, position: Int) {
        val listener = onModelBoundListener_epoxyGeneratedModel
        listener?.onModelBound(this, `object`, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * onMutation runs before the field is written, so the base's guard against changing an already
     * added model applies to listeners as well as to data.
     */
    override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$ReferencePhotoModel_`, ActivityLogFragment.ReferencePhotoModel.Holder>): `ActivityLogFragment$ReferencePhotoModel_` {
        onMutation()
        this.onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Unlike the visibility callbacks, the base unbind runs first and the listener sees the holder
     * afterwards.
     */
    override fun unbind(`object`: ActivityLogFragment.ReferencePhotoModel.Holder) {
        super.unbind(`object`)
        val listener = onModelUnboundListener_epoxyGeneratedModel
        listener?.onModelUnbound(this, `object`)
    }

    override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$ReferencePhotoModel_`, ActivityLogFragment.ReferencePhotoModel.Holder>): `ActivityLogFragment$ReferencePhotoModel_` {
        onMutation()
        this.onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * The listener is told before the base handles the new visibility state.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, `object`: ActivityLogFragment.ReferencePhotoModel.Holder) {
        val listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel
        listener?.onVisibilityStateChanged(this, `object`, visibilityState)
        super.onVisibilityStateChanged(visibilityState, `object`)
    }

    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferencePhotoModel_`, ActivityLogFragment.ReferencePhotoModel.Holder>): `ActivityLogFragment$ReferencePhotoModel_` {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }

    /**
     * Same order as above: the listener first, then the base, with the argument order rearranged
     * for the listener's signature.
     */
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: ActivityLogFragment.ReferencePhotoModel.Holder) {
        val listener = onModelVisibilityChangedListener_epoxyGeneratedModel
        listener?.onVisibilityChanged(this, `object`, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, `object`)
    }

    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferencePhotoModel_`, ActivityLogFragment.ReferencePhotoModel.Holder>): `ActivityLogFragment$ReferencePhotoModel_` {
        onMutation()
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }


    /**
     * Every data setter follows this pattern: check for mutation, write the base field, return
     * this so builder calls can be chained.
     */
    override fun photoReference(photoReference: PhotoModel.GG?): `ActivityLogFragment$ReferencePhotoModel_` {
        onMutation()
        super.photoReference = photoReference
        return this
    }

    fun photoReference(): PhotoModel.GG? {
        return super.photoReference
    }
    override fun photoDependencies(photoDependencies: ActivityLogFragment.ReferencePhotoModel.PhotoDependencies): `ActivityLogFragment$ReferencePhotoModel_` {
        onMutation()
        super.photoDependencies = photoDependencies
        return this
    }

    fun photoDependencies(): ActivityLogFragment.ReferencePhotoModel.PhotoDependencies? {
        return super.photoDependencies
    }
    /**
     * The builder signature accepts any one-argument function. The cast narrows it to the base
     * field's type, and because generic parameter types are erased at runtime the cast checks only
     * that it is a Function1.
     */
    override fun onReferenceClicked(onReferenceClicked: Function1<*, *>): `ActivityLogFragment$ReferencePhotoModel_` {
        onMutation()
        super.onReferenceClicked = onReferenceClicked as (PhotoModel) -> Unit
        return this
    }

    /**
     * Returns the base field as set by the constructor or by the setter above.
     */
    fun onReferenceClicked(): Function1<PhotoModel, Unit>? {
        return super.onReferenceClicked
    }
    override fun title(title: String?): `ActivityLogFragment$ReferencePhotoModel_` {
        onMutation()
        super.title = title
        return this
    }

    fun title(): String? {
        return super.title
    }
    /**
     * The id, layout, spanSizeOverride, show and hide overloads only delegate to the base and
     * narrow the return type, so chains keep this class's type.
     */
    override fun id(id: Long): `ActivityLogFragment$ReferencePhotoModel_` {
        super.id(id)
        return this
    }

    override fun id(vararg idPair: Number?): `ActivityLogFragment$ReferencePhotoModel_` {
        super.id(*idPair)
        return this
    }

    override fun id(key1: Long, key2: Long): `ActivityLogFragment$ReferencePhotoModel_` {
        super.id(key1, key2)
        return this
    }

    override fun id(key: CharSequence): `ActivityLogFragment$ReferencePhotoModel_` {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence, vararg otherKeys: CharSequence?): `ActivityLogFragment$ReferencePhotoModel_` {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence, key2: Long): `ActivityLogFragment$ReferencePhotoModel_` {
        super.id(key, key2)
        return this
    }

    /**
     * Delegates like the id overloads; only the return type changes.
     */
    override fun layout(layoutRes: Int): `ActivityLogFragment$ReferencePhotoModel_` {
        super.layout(layoutRes)
        return this
    }

    /**
     * Delegates to the base and returns this for chaining.
     */
    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback): `ActivityLogFragment$ReferencePhotoModel_` {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    /**
     * Delegates to the base and returns this for chaining.
     */
    override fun show(): `ActivityLogFragment$ReferencePhotoModel_` {
        super.show()
        return this
    }

    /**
     * Delegates to the base and returns this for chaining.
     */
    override fun show(show: Boolean): `ActivityLogFragment$ReferencePhotoModel_` {
        super.show(show)
        return this
    }

    /**
     * Delegates to the base and returns this for chaining.
     */
    override fun hide(): `ActivityLogFragment$ReferencePhotoModel_` {
        super.hide()
        return this
    }

    /**
     * The parent is not used: each new view gets a fresh, empty Holder.
     */
    override fun createNewHolder(parent: ViewParent): ActivityLogFragment.ReferencePhotoModel.Holder {
        return ActivityLogFragment.ReferencePhotoModel.Holder()
    }

    /**
     * Clears this class's listeners and fields before the base reset. The model then returns to
     * its constructed defaults, except that title and photoReference become null;
     * photoDependencies and onReferenceClicked, which cannot be null, are kept.
     */
    override fun reset(): `ActivityLogFragment$ReferencePhotoModel_` {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        super.photoReference = null
        super.title = null
        super.reset()
        return this
    }


    /**
     * Two models are equal when the base agrees, each listener is set on both or on neither, and
     * the data fields match by the rules below. For example, replacing one bound listener with a
     * different lambda does not make the models unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is `ActivityLogFragment$ReferencePhotoModel_`) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        // photoReference is compared by its own equals, and two nulls count as equal.
        if (photoReference != null) {
            if (photoReference != other.photoReference) {
                return false
            }
        } else if (other.photoReference != null) {
            return false
        }
        // photoDependencies and onReferenceClicked are compared only by whether they are set, so
        // swapping in a different instance or lambda is not seen as a change.
        if ((photoDependencies == null) != (other.photoDependencies == null)) {
            return false
        }
        if ((onReferenceClicked == null) != (other.onReferenceClicked == null)) {
            return false
        }
        // title uses the same null-aware value comparison as photoReference.
        if (title != null) {
            if (title != other.title) {
                return false
            }
        } else if (other.title != null) {
            return false
        }
        return true
    }

    /**
     * Mirrors equals, so models that are equal get equal hashes. Each presence-only field adds 1
     * or 0; with every listener null, for example, each of those four steps is result = 31 *
     * result + 0.
     */
    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        result = 31 * result + if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0
        // photoReference and title add their own hash codes, or 0 when null, matching their value
        // comparison in equals.
        result = 31 * result + if (photoReference != null) photoReference.hashCode() else 0
        result = 31 * result + if (photoDependencies != null) 1 else 0
        result = 31 * result + if (onReferenceClicked != null) 1 else 0
        result = 31 * result + if (title != null) title.hashCode() else 0
        return result
    }

    /**
     * The listeners and onReferenceClicked are left out; the base's string is appended after the
     * closing brace.
     */
    override fun toString(): String {
        return "ActivityLogFragment\$ReferencePhotoModel_{" +
                "photoReference=" + photoReference +
                ", photoDependencies=" + photoDependencies +
                ", title=" + title +
                "}" + super.toString()
    }
}
