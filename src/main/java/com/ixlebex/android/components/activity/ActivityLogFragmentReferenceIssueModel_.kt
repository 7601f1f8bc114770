/*
 * Wraps ActivityLogFragment.ReferenceIssueModel as an Epoxy model with chainable setters, optional
 * bind, unbind and visibility listeners, and value-based equality. Each setter calls onMutation
 * before writing a superclass field and returns this, so calls chain and Epoxy can reject changes
 * made after the model was added to a controller. addTo records the model with debug validation,
 * and the pre-bind and post-bind hooks then check that its state still matches. equals and
 * hashCode compare data fields by value but listeners and the click lambda only by whether they
 * are set, which decides when Epoxy's diffing sees the model as changed.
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
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.references.ReferrerType

/**
 * The constructor arguments go straight to the superclass; the builder interface it implements is
 * what the setter overrides below satisfy, each returning this concrete type so chained calls keep
 * access to every setter.
 */
class `ActivityLogFragment$ReferenceIssueModel_`(
  model: IssueModel?,
  type: ReferrerType,
  referrerId: String,
  onReferenceClicked: (IssueModel, ReferrerType, String) -> Unit
) : ActivityLogFragment.ReferenceIssueModel(model, type, referrerId, onReferenceClicked), GeneratedModel<ActivityLogFragment.ReferenceIssueModel.Holder>, ActivityLogFragment_ReferenceIssueModelBuilder
{
    // Each of these four listeners starts null and is set only through its matching builder
    // method; a null listener is simply skipped when its callback fires.
    private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$ReferenceIssueModel_`, ActivityLogFragment.ReferenceIssueModel.Holder>? = null
    private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$ReferenceIssueModel_`, ActivityLogFragment.ReferenceIssueModel.Holder>? = null
    private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceIssueModel_`, ActivityLogFragment.ReferenceIssueModel.Holder>? = null
    private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceIssueModel_`, ActivityLogFragment.ReferenceIssueModel.Holder>? = null
    
    override fun handlePreBind(
      holder: EpoxyViewHolder,
      boundObject: ActivityLogFragment.ReferenceIssueModel.Holder,
      position: Int
    ) {
      // Runs before the holder is bound, so an edit made after addTo but before binding is
      // reported with this message instead of the view showing content the controller did not add.
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(boundObject: ActivityLogFragment.ReferenceIssueModel.Holder, position: Int) {
        
        // The bound listener runs before the second check, so if it changes the model, that change
        // is caught by the validation on the next line.
        onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, boundObject, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, holder: ActivityLogFragment.ReferenceIssueModel.Holder) {
    
    // The listener hears the visibility change first and the superclass handler runs after it,
    // with the same four measurements.
    onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
  }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: ActivityLogFragment.ReferenceIssueModel.Holder) {
    
    onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
    super.onVisibilityStateChanged(visibilityState, holder)
  }

    override fun unbind(holder: ActivityLogFragment.ReferenceIssueModel.Holder) {
        // Superclass unbind runs first, so the unbound listener is called only after the
        // superclass has finished with the holder.
        super.unbind(holder)

        onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
    }

    
    override fun addTo(controller:EpoxyController) {
        super.addTo(controller)
        // Must follow super.addTo: it records this model's state at add time, which
        // validateStateHasNotChangedSinceAdded later compares against.
        addWithDebugValidation(controller)
        
    }

    
    override fun onBind(listener: OnModelBoundListener<`ActivityLogFragment$ReferenceIssueModel_`, ActivityLogFragment.ReferenceIssueModel.Holder>?):`ActivityLogFragment$ReferenceIssueModel_` {
        // onMutation comes before the assignment so a model already added to a controller is
        // flagged before any field changes; every setter below keeps the same order.
        onMutation()
        this.onModelBoundListener_epoxyGeneratedModel = listener
        return this
    }
    override fun onUnbind(listener: OnModelUnboundListener<`ActivityLogFragment$ReferenceIssueModel_`, ActivityLogFragment.ReferenceIssueModel.Holder>?):`ActivityLogFragment$ReferenceIssueModel_` {
        onMutation()
        this.onModelUnboundListener_epoxyGeneratedModel = listener
        return this
    }
    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<`ActivityLogFragment$ReferenceIssueModel_`, ActivityLogFragment.ReferenceIssueModel.Holder>?):`ActivityLogFragment$ReferenceIssueModel_` {
        onMutation()
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
        return this
    }
    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<`ActivityLogFragment$ReferenceIssueModel_`, ActivityLogFragment.ReferenceIssueModel.Holder>?):`ActivityLogFragment$ReferenceIssueModel_` {
        onMutation()
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
        return this
    }
    
    override fun issueReference(issueReference:IssueModel):`ActivityLogFragment$ReferenceIssueModel_` {
        onMutation()
        super.issueReference = issueReference
        return this
    }
    
    // Each no-argument overload reads the superclass field back as a nullable value, with no
    // onMutation call since nothing changes.
    fun issueReference(): IssueModel? {
        return super.issueReference
    }
    
    override fun referrerType(referrerType:ReferrerType):`ActivityLogFragment$ReferenceIssueModel_` {
        onMutation()
        super.referrerType = referrerType
        return this
    }
    
    fun referrerType(): ReferrerType? {
        return super.referrerType
    }
    
    override fun referrerId(referrerId:String):`ActivityLogFragment$ReferenceIssueModel_` {
        onMutation()
        super.referrerId = referrerId
        return this
    }
    
    fun referrerId(): String? {
        return super.referrerId
    }
    
    override fun onReferenceClicked(onReferenceClicked:Function3<*, *, *, *>):`ActivityLogFragment$ReferenceIssueModel_` {
        onMutation()
        // The untyped Function3 from the builder interface is cast to the three-argument lambda
        // type the superclass field expects.
        super.onReferenceClicked = onReferenceClicked as (IssueModel, ReferrerType, String) -> Unit
        return this
    }
    
    fun onReferenceClicked(): ((IssueModel, ReferrerType, String) -> Unit)? {
        return super.onReferenceClicked
    }
    
    override fun title(title:String?):`ActivityLogFragment$ReferenceIssueModel_` {
        onMutation()
        super.title = title
        return this
    }
    
    fun title(): String? {
        return super.title
    }
    
    override fun id(id:Long):`ActivityLogFragment$ReferenceIssueModel_` {
        // These id, layout, span and visibility overloads delegate to EpoxyModel and only narrow
        // the return type to this class; they add no onMutation call here.
        super.id(id)
        return this
    }

    override fun id(vararg _ids:Number):`ActivityLogFragment$ReferenceIssueModel_` {
        super.id(*_ids)
        return this
    }

    override fun id(id1:Long, id2:Long):`ActivityLogFragment$ReferenceIssueModel_` {
        super.id(id1, id2)
        return this
    }

    override fun id(key:CharSequence?):`ActivityLogFragment$ReferenceIssueModel_` {
        super.id(key)
        return this
    }

    override fun id(key:CharSequence?, vararg _keys:CharSequence?):`ActivityLogFragment$ReferenceIssueModel_` {
        super.id(key, *_keys)
        return this
    }

    override fun id(key:CharSequence?, id:Long):`ActivityLogFragment$ReferenceIssueModel_` {
        super.id(key, id)
        return this
    }

    override fun layout(_layoutRes:Int):`ActivityLogFragment$ReferenceIssueModel_` {
        super.layout(_layoutRes)
        return this
    }

    override fun spanSizeOverride(override:EpoxyModel.SpanSizeOverrideCallback):`ActivityLogFragment$ReferenceIssueModel_` {
        super.spanSizeOverride(override)
        return this
    }

    override fun show():`ActivityLogFragment$ReferenceIssueModel_` {
        super.show()
        return this
    }

    override fun show(shouldShow:Boolean):`ActivityLogFragment$ReferenceIssueModel_` {
        super.show(shouldShow)
        return this
    }

    override fun hide():`ActivityLogFragment$ReferenceIssueModel_` {
        super.hide()
        return this
    }

    
    // A fresh Holder is made for each new view; the parent passed in is not used.
    override fun createNewHolder(parent:ViewParent):ActivityLogFragment.ReferenceIssueModel.Holder
    = ActivityLogFragment.ReferenceIssueModel.Holder()
    
    // Clears every listener and the nullable fields before the superclass reset, so a reused model
    // keeps no listener or issue data.
    override fun reset():`ActivityLogFragment$ReferenceIssueModel_` {
        onModelBoundListener_epoxyGeneratedModel = null
        onModelUnboundListener_epoxyGeneratedModel = null
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
        onModelVisibilityChangedListener_epoxyGeneratedModel = null
        
        // referrerType, referrerId and onReferenceClicked are not touched here, so a reset model
        // keeps the values it had for those three.
        super.issueReference = null
        super.title = null
        super.reset()
        return this
    }

    override fun equals(other:kotlin.Any?):Boolean {
        if (other === this) {
            return true
        }
        if (other !is `ActivityLogFragment$ReferenceIssueModel_`) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other as `ActivityLogFragment$ReferenceIssueModel_`
        // Listeners are compared only by presence: two models with different non-null listeners
        // still count as equal, so swapping one listener for another alone does not make a diff
        // see a change.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false
        }
        // issueReference, referrerType, referrerId and title use their own equals;
        // onReferenceClicked below again counts only as set or unset.
        if (issueReference != that.issueReference) {
            return false
        }
        if (referrerType != that.referrerType) {
            return false
        }
        if (referrerId != that.referrerId) {
            return false
        }
        if ((onReferenceClicked == null) != (that.onReferenceClicked == null)) {
            return false
        }
        if (title != that.title) {
            return false
        }
        return true
    }

    override fun hashCode():Int {
        var result = super.hashCode()
        // Mirrors equals: a listener adds 1 when set and 0 when not. For example, if
        // super.hashCode() is 2 and only the bound listener is set, this line gives 31 * 2 + 1 =
        // 63 and the next three give 1953, 60543 and 1876833.
        result = 31 * result + if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0
        result = 31 * result + if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0
        // A null data field contributes 0, matching equals where two nulls compare equal, so equal
        // models always hash alike.
        result = 31 * result + (issueReference?.hashCode() ?: 0)
        result = 31 * result + (referrerType?.hashCode() ?: 0)
        result = 31 * result + (referrerId?.hashCode() ?: 0)
        result = 31 * result + (if (onReferenceClicked == null) 0 else 1)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString():String {
        // Only the four data fields are printed, followed by the superclass string; listeners and
        // the click lambda are left out.
        return "ActivityLogFragment\$ReferenceIssueModel_{" +
        "issueReference=" + issueReference +
        ", referrerType=" + referrerType +
        ", referrerId=" + referrerId +
        ", title=" + title +
        "}" + super.toString()
    }
}
