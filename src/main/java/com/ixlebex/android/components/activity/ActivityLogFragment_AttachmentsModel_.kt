/*
 * Wraps the fragment's attachments model so it can be configured fluently and rendered as an Epoxy
 * list item. Each setter calls onMutation before writing to the base class, which blocks changes
 * once the model has been added to a controller, and returns the same instance for chaining.
 * Optional bound, unbound and visibility listeners are stored here and fired from the matching
 * lifecycle hooks. equals and hashCode cover the data fields but treat listeners and click
 * handlers only as set or unset, and that hash is what the add and bind checks use to spot changes
 * made after adding.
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
import com.ixlebex.android.components.activity.ActivityLogFragment.AttachmentsModel
import com.ixlebex.android.components.activity.ActivityLogFragment.AttachmentsModel.Holder
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute.Attachment.AttachmentInfo


/**
 * Extends the hand-written AttachmentsModel, which holds the data fields; this class adds builder
 * setters, getters, listener slots and value semantics on top of it.
 */
class `ActivityLogFragment$AttachmentsModel_` : ActivityLogFragment.AttachmentsModel, GeneratedModel<Holder>, ActivityLogFragment_AttachmentsModelBuilder {
  /**
   * Each of these four listener slots starts null and is set only through its builder method;
   * reset clears them all.
   */
  private var onModelBoundListener_epoxyGeneratedModel: OnModelBoundListener<`ActivityLogFragment$AttachmentsModel_`, Holder>? = null
  private var onModelUnboundListener_epoxyGeneratedModel: OnModelUnboundListener<`ActivityLogFragment$AttachmentsModel_`, Holder>? = null
  private var onModelVisibilityStateChangedListener_epoxyGeneratedModel: OnModelVisibilityStateChangedListener<`ActivityLogFragment$AttachmentsModel_`, Holder>? = null
  private var onModelVisibilityChangedListener_epoxyGeneratedModel: OnModelVisibilityChangedListener<`ActivityLogFragment$AttachmentsModel_`, Holder>? = null

  /**
   * The five values go straight to the base constructor; title is not among them and is set only
   * later through title().
   */
  constructor(attachments: List<AttachmentInfo>, removed: Boolean, expanded: Boolean, attachmentClicked: Function1<AttachmentInfo, Unit>, expandButtonClick: Function1<Boolean, Unit>) : super(attachments, removed, expanded, attachmentClicked, expandButtonClick)

  override fun addTo(controller:EpoxyController) {
    super.addTo(controller)
    // Records the model's state at the moment of adding so that handlePreBind and handlePostBind
    // can compare against it.
    addWithDebugValidation(controller)
  }

  override fun handlePreBind(holder:EpoxyViewHolder, objectToBind:Holder, position:Int) {
    // Fails if any field counted by hashCode changed after addTo, for example when a setter is
    // called on a model kept from an earlier build.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(holder:Holder, position:Int) {
    // The listener runs before the second check, so a listener that changes the model is caught by
    // that check too.
    onModelBoundListener_epoxyGeneratedModel?.onModelBound(this, holder, position)
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun onBind(listener:OnModelBoundListener<`ActivityLogFragment$AttachmentsModel_`, Holder>?):`ActivityLogFragment$AttachmentsModel_` {
    // Throws if the model is already added to a controller, so setting a listener after that point
    // is refused just like changing data.
    onMutation()
    this.onModelBoundListener_epoxyGeneratedModel = listener
    return this
  }

  override fun unbind(holder:Holder) {
    // The base unbind runs first, so the listener sees the holder after the model's own cleanup.
    super.unbind(holder)
    onModelUnboundListener_epoxyGeneratedModel?.onModelUnbound(this, holder)
  }

  override fun onUnbind(listener:OnModelUnboundListener<`ActivityLogFragment$AttachmentsModel_`, Holder>?):`ActivityLogFragment$AttachmentsModel_` {
    onMutation()
    this.onModelUnboundListener_epoxyGeneratedModel = listener
    return this
  }

  override fun onVisibilityStateChanged(visibilityState:Int, holder:Holder) {
    // Unlike unbind, the listener is notified before the base handler runs.
    onModelVisibilityStateChangedListener_epoxyGeneratedModel?.onVisibilityStateChanged(this, holder, visibilityState)
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  override fun onVisibilityStateChanged(listener:OnModelVisibilityStateChangedListener<`ActivityLogFragment$AttachmentsModel_`, Holder>?):`ActivityLogFragment$AttachmentsModel_` {
    onMutation()
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener
    return this
  }

  override fun onVisibilityChanged(percentVisibleHeight:Float, percentVisibleWidth:Float, visibleHeight:Int, visibleWidth:Int, holder:Holder) {
    onModelVisibilityChangedListener_epoxyGeneratedModel?.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
  }

  override fun onVisibilityChanged(listener : OnModelVisibilityChangedListener<`ActivityLogFragment$AttachmentsModel_`, Holder>?):`ActivityLogFragment$AttachmentsModel_` {
    onMutation()
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener
    return this
  }

  override fun attachments(attachments : List<AttachmentInfo>):`ActivityLogFragment$AttachmentsModel_` {
    onMutation()
    super.attachments = attachments
    return this
  }

  /**
   * Getters only read and do not call onMutation, so they remain usable after the model has been
   * added.
   */
  fun attachments():List<AttachmentInfo>? {
    return super.attachments
  }

  override fun removed(removed : Boolean):`ActivityLogFragment$AttachmentsModel_` {
    onMutation()
    super.removed = removed
    return this
  }

  fun removed():Boolean {
    return super.removed
  }

  override fun expanded(expanded : Boolean):`ActivityLogFragment$AttachmentsModel_` {
    onMutation()
    super.expanded = expanded
    return this
  }

  fun expanded():Boolean {
    return super.expanded
  }

  override fun attachmentClicked(attachmentClicked: Function1<*, *>):`ActivityLogFragment$AttachmentsModel_` {
    onMutation()
    // Accepts any one-argument function and casts it to the AttachmentInfo form without checking;
    // the caller must pass a handler of that shape, and the same holds for expandButtonClick
    // below.
    super.attachmentClicked = attachmentClicked as Function1<AttachmentInfo, Unit>
    return this
  }

  fun attachmentClicked():Function1<AttachmentInfo, Unit>? {
    return super.attachmentClicked
  }

  override fun expandButtonClick(expandButtonClick: Function1<*, *>):`ActivityLogFragment$AttachmentsModel_` {
    onMutation()
    super.expandButtonClick = expandButtonClick as Function1<Boolean, Unit>
    return this
  }

  fun expandButtonClick():Function1<Boolean, Unit>? {
    return super.expandButtonClick
  }

  override fun title(title : String?):`ActivityLogFragment$AttachmentsModel_` {
    onMutation()
    super.title = title
    return this
  }

  fun title():String? {
    return super.title
  }

  /**
   * The id overrides only narrow the return type so chaining keeps this class; the base id methods
   * do the work.
   */
  override fun id(id:Long):`ActivityLogFragment$AttachmentsModel_` {
    super.id(id)
    return this
  }

  override fun id(vararg ids:Number):`ActivityLogFragment$AttachmentsModel_` {
    super.id(*ids)
    return this
  }

  override fun id(key1:Long, key2:Long):`ActivityLogFragment$AttachmentsModel_` {
    super.id(key1, key2)
    return this
  }

  override fun id(id:CharSequence):`ActivityLogFragment$AttachmentsModel_` {
    super.id(id)
    return this
  }

  override fun id(key1:CharSequence, vararg keys:CharSequence):`ActivityLogFragment$AttachmentsModel_` {
    super.id(key1, *keys)
    return this
  }

  override fun id(key1:CharSequence, key2:Long):`ActivityLogFragment$AttachmentsModel_` {
    super.id(key1, key2)
    return this
  }

  /**
   * The layout, span and show or hide overrides likewise only delegate and return this.
   */
  override fun layout(layoutRes:Int):`ActivityLogFragment$AttachmentsModel_` {
    super.layout(layoutRes)
    return this
  }

  override fun spanSizeOverride(spanSizeOverride:EpoxyModel.SpanSizeOverrideCallback?):`ActivityLogFragment$AttachmentsModel_` {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }

  override fun show():`ActivityLogFragment$AttachmentsModel_` {
    super.show()
    return this
  }

  override fun show(show:Boolean):`ActivityLogFragment$AttachmentsModel_` {
    super.show(show)
    return this
  }

  override fun hide():`ActivityLogFragment$AttachmentsModel_` {
    super.hide()
    return this
  }

  /**
   * Each new view gets a fresh Holder, and the parent argument is not used.
   */
  override fun createNewHolder(parent: ViewParent):Holder {
    return Holder()
  }

  /**
   * Every listener and nullable property returns to its default before the base reset. Removed
   * and expanded go back to false; attachments and the click handlers cannot be null and are kept.
   */
  override fun reset():`ActivityLogFragment$AttachmentsModel_` {
    onModelBoundListener_epoxyGeneratedModel = null
    onModelUnboundListener_epoxyGeneratedModel = null
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null
    onModelVisibilityChangedListener_epoxyGeneratedModel = null
    super.removed = false
    super.expanded = false
    super.title = null
    super.reset()
    return this
  }

  override fun equals(other:Any?):Boolean {
    if (other === this) {
      return true
    }
    if (other !is `ActivityLogFragment$AttachmentsModel_`) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    // Listeners are compared only by whether they are set, so replacing one listener with another
    // leaves two models equal and Epoxy will not rebind for that change alone.
    if (onModelBoundListener_epoxyGeneratedModel == null !=
        (other.onModelBoundListener_epoxyGeneratedModel ==
            null)) {
      return false
    }
    if (onModelUnboundListener_epoxyGeneratedModel == null !=
        (other.onModelUnboundListener_epoxyGeneratedModel ==
            null)) {
      return false
    }
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel == null !=
        (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel ==
            null)) {
      return false
    }
    if (onModelVisibilityChangedListener_epoxyGeneratedModel == null !=
        (other.onModelVisibilityChangedListener_epoxyGeneratedModel ==
            null)) {
      return false
    }
    // If this side's attachments are null, the models match only when the other side's are null
    // too; otherwise List equality compares the elements in order.
    if (attachments?.let { attachments != other.attachments } ?: run { other.attachments != null }) {
      return false
    }
    if (removed != other.removed) {
      return false
    }
    if (expanded != other.expanded) {
      return false
    }
    // Click handlers are also compared by presence only, so a new lambda created on each build
    // does not count as a change.
    if (attachmentClicked == null !=
        (other.attachmentClicked == null)) {
      return false
    }
    if (expandButtonClick == null !=
        (other.expandButtonClick == null)) {
      return false
    }
    // The same null-aware rule as for attachments, applied to title.
    return if (title?.let { title != other.title } ?: run { other.title != null }) {
      false
    } else true
  }

  override fun hashCode():Int {
    // Folds the fields in the same order as equals, multiplying by 31 at each step. Each flag adds
    // 1 or 0, so removed set to true instead of false raises the result by 31 to the fourth power,
    // 923521, because four more steps follow. Int overflow simply wraps.
    var result = super.hashCode()
    result = 31 * result + if (onModelBoundListener_epoxyGeneratedModel != null) 1 else 0
    result = 31 * result + if (onModelUnboundListener_epoxyGeneratedModel != null) 1 else 0
    result = 31 * result + if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) 1 else 0
    result = 31 * result + if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) 1 else 0
    result = 31 * result + if (attachments != null) attachments.hashCode() else 0
    result = 31 * result + if (removed) 1 else 0
    result = 31 * result + if (expanded) 1 else 0
    result = 31 * result + if (attachmentClicked != null) 1 else 0
    result = 31 * result + if (expandButtonClick != null) 1 else 0
    result = 31 * result + if (title != null) title.hashCode() else 0
    return result
  }

  override fun toString():String {
    // Only the data fields are printed; listeners and handlers are left out, and the base class's
    // text follows the closing brace.
    return "ActivityLogFragment\$AttachmentsModel_{" +
        "attachments=" + attachments +
        ", removed=" + removed +
        ", expanded=" + expanded +
        ", title=" + title +
        "}" +
        super.toString()
  }
}
