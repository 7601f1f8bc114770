/*
 * Implements the Epoxy model for one activity-code row on top of ScheduleActivityCodeItem, which
 * holds the item and the separator flag. Each setter calls onMutation before writing, so Epoxy can
 * detect changes made after the model was added. addTo records the model's state, and the pre-bind
 * and post-bind checks compare against it. Optional bind, unbind and visibility listeners are
 * stored here and invoked around the base class's own handling. equals and hashCode cover the
 * item, the separator flag and only whether each listener is set, which Epoxy's diffing and those
 * checks rely on.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail.activitycode;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel;

public class ScheduleActivityCodeItem_ extends ScheduleActivityCodeItem
		implements GeneratedModel<ScheduleActivityCodeItem.Holder>, ScheduleActivityCodeItemBuilder {
	/**
	 * Each listener field stays null until its setter runs, and a null field means the matching
	 * callback is skipped.
	 */
	private OnModelBoundListener<ScheduleActivityCodeItem_, Holder> onModelBoundListener_epoxyGeneratedModel;
	private OnModelUnboundListener<ScheduleActivityCodeItem_, Holder> onModelUnboundListener_epoxyGeneratedModel;
	private OnModelVisibilityStateChangedListener<ScheduleActivityCodeItem_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	private OnModelVisibilityChangedListener<ScheduleActivityCodeItem_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

	public ScheduleActivityCodeItem_(
			ScheduleActivityCodeModel item, boolean showSeparator) {
		super(item, showSeparator);
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Runs after the base add so that, with debug validation on, Epoxy remembers this model's
		// hash code for the later bind checks.
		addWithDebugValidation(controller);
	}

	public void handlePreBind(final EpoxyViewHolder holder,
			ScheduleActivityCodeItem.Holder dataBindingHolder,
			final int position) {
		// Fails if the hash code no longer matches the one taken in addTo, for example when the
		// item was changed in place after the row was added.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	public void handlePostBind(final ScheduleActivityCodeItem.Holder holder,
			int position) {
		// The bound listener runs after binding, and the check that follows also catches a
		// listener that changes the model.
		if (onModelBoundListener_epoxyGeneratedModel != null)
				onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	public ScheduleActivityCodeItem_ onBind(
			OnModelBoundListener<ScheduleActivityCodeItem_, Holder> listener) {
		// Setting a listener counts as a mutation because listener presence is part of equals and
		// hashCode.
		onMutation();
		this.onModelBoundListener_epoxyGeneratedModel = listener;
		return this;
	}

	public void unbind(ScheduleActivityCodeItem.Holder holder) {
		super.unbind(holder);
		// The unbound listener runs only after the base unbind has finished with the holder.
		if (onModelUnboundListener_epoxyGeneratedModel != null)
				onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
	}

	public ScheduleActivityCodeItem_ onUnbind(
			OnModelUnboundListener<ScheduleActivityCodeItem_, Holder> listener) {
		onMutation();
		this.onModelUnboundListener_epoxyGeneratedModel = listener;
		return this;
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState,
			ScheduleActivityCodeItem.Holder dataBindingHolder) {
		// The listener is told first, and then the base class handles the same state change.
		if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null)
				onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
		super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
	}

	public ScheduleActivityCodeItem_ onVisibilityStateChanged(
			OnModelVisibilityStateChangedListener<ScheduleActivityCodeItem_, Holder> listener) {
		onMutation();
		this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
		return this;
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight,
			float percentVisibleWidth, int visibleHeight, int visibleWidth,
			ScheduleActivityCodeItem.Holder dataBindingHolder) {
		if (onModelVisibilityChangedListener_epoxyGeneratedModel != null)
				onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
	}

	public ScheduleActivityCodeItem_ onVisibilityChanged(
			OnModelVisibilityChangedListener<ScheduleActivityCodeItem_, Holder> listener) {
		onMutation();
		this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
		return this;
	}

	public ScheduleActivityCodeItem_ item(ScheduleActivityCodeModel item) {
		onMutation();
		// Writes through the base setter after onMutation, and the item() overload with no
		// argument reads the value back.
		super.setItem(item);
		return this;
	}

	public ScheduleActivityCodeModel item() {
		return super.getItem();
	}

	public ScheduleActivityCodeItem_ showSeparator(boolean showSeparator) {
		onMutation();
		super.setShowSeparator(showSeparator);
		return this;
	}

	public boolean showSeparator() {
		return super.getShowSeparator();
	}

	/**
	 * Each id overload only forwards to the base and narrows the return type, so chained calls
	 * keep this class.
	 */
	public ScheduleActivityCodeItem_ id(long id) {
		super.id(id);
		return this;
	}

	public ScheduleActivityCodeItem_ id(Number... ids) {
		super.id(ids);
		return this;
	}

	public ScheduleActivityCodeItem_ id(long id1, long id2) {
		super.id(id1, id2);
		return this;
	}

	public ScheduleActivityCodeItem_ id(CharSequence id) {
		super.id(id);
		return this;
	}

	public ScheduleActivityCodeItem_ id(CharSequence id1, CharSequence... ids) {
		super.id(id1, ids);
		return this;
	}

	public ScheduleActivityCodeItem_ id(CharSequence id, long id2) {
		super.id(id, id2);
		return this;
	}

	public ScheduleActivityCodeItem_ layout(int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	public ScheduleActivityCodeItem_ spanSizeOverride(
			EpoxyModel.SpanSizeOverrideCallback callback) {
		super.spanSizeOverride(callback);
		return this;
	}

	/**
	 * show, show(boolean) and hide exist only on this class, not on its builder interface.
	 */
	public ScheduleActivityCodeItem_ show() {
		super.show();
		return this;
	}

	public ScheduleActivityCodeItem_ show(boolean show) {
		super.show(show);
		return this;
	}

	public ScheduleActivityCodeItem_ hide() {
		super.hide();
		return this;
	}

	@Override
	protected Holder createNewHolder(ViewParent parent) {
		// Returns a fresh Holder for each new view holder, and the parent is not used.
		return new Holder();
	}

	@Override
	public ScheduleActivityCodeItem_ reset() {
		// Clears every listener and hides the separator before the base reset; item cannot be null
		// and is kept.
		this.onModelBoundListener_epoxyGeneratedModel = null;
		this.onModelUnboundListener_epoxyGeneratedModel = null;
		this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
		this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
		super.setShowSeparator(false);
		super.reset();
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ScheduleActivityCodeItem_)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		ScheduleActivityCodeItem_ that = (ScheduleActivityCodeItem_) o;
		// Listeners are compared only by presence, so replacing one lambda with another keeps two
		// models equal and does not force a rebind.
		if ( (onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ( (onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ( (onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ( (onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
			return false;
		}
		// Null-safe item comparison: two null items are equal, but a null item and a non-null item
		// are not.
		if (getItem() != null ? !getItem().equals(that.getItem())
				: that.getItem() != null) {
			return false;
		}
		return getShowSeparator() == that.getShowSeparator();
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Each listener step is 31 * result plus 0 or 1. From a base hash of 0 with only the bound
		// listener set, the four steps give 1, 31, 961 and 29791.
		result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
		result = 31 * result + (getShowSeparator() ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		// Lists only the item and the separator and then appends the base description, leaving the
		// listeners out.
		return "ScheduleActivityCodeItem_{"
				+ "item=" + getItem()
				+ ", showSeparator=" + getShowSeparator()
				+ "}" + super.toString();
	}
}
