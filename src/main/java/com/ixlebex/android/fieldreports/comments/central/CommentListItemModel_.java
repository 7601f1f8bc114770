/*
 * Adds the four optional Epoxy lifecycle listeners and the chainable setters of
 * CommentListItemModelBuilder to CommentListItemModel. Every setter of a listener or row property
 * calls onMutation before storing. addTo, handlePreBind and handlePostBind check that the model
 * stays unchanged from being added to a controller until its bind finishes. equals and hashCode
 * compare the comment item by value, but every listener and the click listener only by whether it
 * is set, and this decides whether Epoxy treats a rebuilt row as changed.
 */
package com.ixlebex.android.fieldreports.comments.central;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public class CommentListItemModel_ extends CommentListItemModel implements GeneratedModel<CommentListItemModel.Holder>, CommentListItemModelBuilder {
    /**
     * Each listener stays null until its setter runs and is called only when non-null; reset
     * clears all four.
     */
    private OnModelBoundListener<CommentListItemModel_, CommentListItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CommentListItemModel_, CommentListItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CommentListItemModel_, CommentListItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CommentListItemModel_, CommentListItemModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    public CommentListItemModel_(CommentItem commentItem, Function1 clickListener) {
        super(commentItem, clickListener);
    }

    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registering with debug validation lets the later validate calls compare the model's
        // state against its state at the time it was added.
        this.addWithDebugValidation(controller);
    }

    public void handlePreBind(EpoxyViewHolder holder, CommentListItemModel.Holder holder1, int position) {
        // Fails with this message if any property changed after addTo; the position is passed for
        // the report.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void handlePostBind(CommentListItemModel.Holder holder, int position) {
        // The bound listener runs after the bind and before the check that follows, so a listener
        // that changes the model is caught by that validation.
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public CommentListItemModel_ onBind(OnModelBoundListener<CommentListItemModel_, CommentListItemModel.Holder> listener) {
        // onMutation runs before the field changes, so a change to a model that was already added
        // is reported before it happens.
        this.onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void unbind(CommentListItemModel.Holder holder) {
        // The parent's unbind runs first, so the listener is called only after the parent's unbind
        // has finished.
        super.unbind(holder);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }

    }

    public CommentListItemModel_ onUnbind(OnModelUnboundListener<CommentListItemModel_, CommentListItemModel.Holder> listener) {
        this.onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void onVisibilityStateChanged(int visibilityState, CommentListItemModel.Holder holder) {
        // Unlike unbind, the listener here runs before the parent's handling of the same event.
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public CommentListItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentListItemModel_, CommentListItemModel.Holder> listener) {
        this.onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentListItemModel.Holder holder) {
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public CommentListItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CommentListItemModel_, CommentListItemModel.Holder> listener) {
        this.onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    public CommentListItemModel_ commentItem(CommentItem commentItem) {
        this.onMutation();
        // Content setters store through the parent's setter, and the matching getter reads back
        // through the parent, so this class keeps no copy of its own.
        super.setCommentItem(commentItem);
        return this;
    }

    public CommentItem commentItem() {
        return super.getCommentItem();
    }

    public CommentListItemModel_ commentClickListener(Function1 clickListener) {
        this.onMutation();
        super.setCommentClickListener(clickListener);
        return this;
    }

    public Function1 commentClickListener() {
        return super.getCommentClickListener();
    }

    /**
     * The id, layout, span and show/hide overloads only delegate to EpoxyModel and narrow the
     * return type to this class, so chaining keeps the builder type.
     */
    public CommentListItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    public CommentListItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public CommentListItemModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    public CommentListItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public CommentListItemModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    public CommentListItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public CommentListItemModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public CommentListItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public CommentListItemModel_ show() {
        super.show();
        return this;
    }

    public CommentListItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public CommentListItemModel_ hide() {
        super.hide();
        return this;
    }

    protected CommentListItemModel.Holder createNewHolder(ViewParent parent) {
        // Each new holder starts empty; the parent view is not used here.
        return new CommentListItemModel.Holder();
    }

    /**
     * Clears all four listeners before the parent's reset; both row properties cannot be null and
     * are kept.
     */
    public CommentListItemModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CommentListItemModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CommentListItemModel_ that = (CommentListItemModel_)o;
            // Listeners are compared only by presence: two models whose onBind listeners are
            // different non-null lambdas count as equal here, so replacing one listener with
            // another does not by itself make the row differ.
            if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                // The comment item is the only property compared by value; a null item matches
                // only another null item.
                if (this.getCommentItem() != null) {
                    if (!this.getCommentItem().equals(that.getCommentItem())) {
                        return false;
                    }
                } else if (that.getCommentItem() != null) {
                    return false;
                }

                // The click listener is also compared only by presence, so a new handler instance
                // with the same comment item leaves the models equal.
                return (this.getCommentClickListener() == null) == (that.getCommentClickListener() == null);
            }
        }
    }

    public int hashCode() {
        int result = super.hashCode();
        // hashCode mirrors equals: each listener adds 1 if set and 0 if not, so models that are
        // equal under equals hash alike; for example, with only onBind set, this step turns result
        // r into 31*r + 1.
        result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.getCommentItem() != null ? this.getCommentItem().hashCode() : 0);
        result = 31 * result + (this.getCommentClickListener() != null ? 1 : 0);
        return result;
    }

    public String toString() {
        // Only the comment item is listed before the parent's own string; the listeners are left
        // out.
        return "CommentListItemModel_{commentItem=" + this.getCommentItem() + "}" + super.toString();
    }
}
