/*
 * Wraps AssetReferenceEpoxyModel in a fluent Epoxy model: setters store the asset, the click
 * callback and four optional lifecycle listeners, and the overridden lifecycle hooks forward
 * binding, unbinding and visibility events to those listeners. Every setter shown for the asset or
 * a listener calls onMutation before writing. addTo registers the model with debug validation, so
 * the pre-bind and post-bind checks can detect a model changed after it was added. equals and
 * hashCode extend the parent's result only with whether each stored value is null, and reset
 * clears the listeners before the parent's reset.
 */
package com.ixlebex.android.components.assets.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.assets.models.UIAssetListModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Generated file. Do not modify!
 */
public class AssetReferenceEpoxyModel_ extends AssetReferenceEpoxyModel
		implements GeneratedModel<AssetReferenceEpoxyModel.AssetViewHolder>,
		AssetReferenceEpoxyModelBuilder {

	/**
	 * Optional callbacks, where null means the matching hook does nothing extra; they are set only
	 * through the setters below and cleared by reset.
	 */
	private OnModelBoundListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelBoundListener_epoxyGeneratedModel;
	private OnModelUnboundListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelUnboundListener_epoxyGeneratedModel;
	private OnModelVisibilityStateChangedListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	private OnModelVisibilityChangedListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Runs after the parent has added the model, so debug validation takes its baseline from
		// the state the controller now holds.
		addWithDebugValidation(controller);
	}

	@Override
	public void handlePreBind(final EpoxyViewHolder holder,
			final AssetReferenceEpoxyModel.AssetViewHolder object,
			final int position) {
		// Reports this message if the model's state differs from when it was added, before binding
		// goes further.
		validateStateHasNotChangedSinceAdded(
				"The model was changed between being added to the controller and being bound.",
				position);
	}

	@Override
	public void handlePostBind(
			final AssetReferenceEpoxyModel.AssetViewHolder object,
			final int position) {
		// The bound listener runs before the second check, so a listener that changes the model
		// during binding is reported as well.
		if (onModelBoundListener_epoxyGeneratedModel != null) {
			onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object,
					position);
		}
		validateStateHasNotChangedSinceAdded(
				"The model was changed during the bind call.", position);
	}

	public AssetReferenceEpoxyModel_ onBind(
			OnModelBoundListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelBoundListener) {
		// onMutation comes before the write, so a change to an already added model is flagged
		// before it takes effect; the other setters follow the same order.
		onMutation();
		this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
		return this;
	}

	@Override
	public void unbind(AssetReferenceEpoxyModel.AssetViewHolder object) {
		// Unlike the visibility hooks, the parent's unbind runs first and the listener is told
		// afterwards.
		super.unbind(object);
		if (onModelUnboundListener_epoxyGeneratedModel != null) {
			onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this,
					object);
		}
	}

	public AssetReferenceEpoxyModel_ onUnbind(
			OnModelUnboundListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelUnboundListener) {
		onMutation();
		this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
		return this;
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState,
			AssetReferenceEpoxyModel.AssetViewHolder object) {
		// The listener sees the event before the parent handles it; its argument order (model,
		// holder, state) differs from this method's (state, holder).
		if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
			onModelVisibilityStateChangedListener_epoxyGeneratedModel
					.onVisibilityStateChanged(this, object, visibilityState);
		}
		super.onVisibilityStateChanged(visibilityState, object);
	}

	public AssetReferenceEpoxyModel_ onVisibilityStateChanged(
			OnModelVisibilityStateChangedListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelVisibilityStateChangedListener) {
		onMutation();
		this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
		return this;
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight,
			float percentVisibleWidth, int visibleHeight, int visibleWidth,
			AssetReferenceEpoxyModel.AssetViewHolder object) {
		if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
			onModelVisibilityChangedListener_epoxyGeneratedModel
					.onVisibilityChanged(this, object, percentVisibleHeight,
							percentVisibleWidth, visibleHeight, visibleWidth);
		}
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth,
				visibleHeight, visibleWidth, object);
	}

	public AssetReferenceEpoxyModel_ onVisibilityChanged(
			OnModelVisibilityChangedListener<AssetReferenceEpoxyModel_, AssetReferenceEpoxyModel.AssetViewHolder> onModelVisibilityChangedListener) {
		onMutation();
		this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
		return this;
	}

	public AssetReferenceEpoxyModel_ asset(UIAssetListModel asset) {
		// The asset reaches super.setAsset only after onMutation, so the stored asset and the
		// validated state stay in step.
		onMutation();
		super.setAsset(asset);
		return this;
	}

	/**
	 * Read-only getter overload sharing the setter's name, so it needs no onMutation.
	 */
	public UIAssetListModel asset() {
		return super.getAsset();
	}

	public AssetReferenceEpoxyModel_ clickListener(
			Function2<? super UIAssetListModel, ? super Boolean, Unit> clickListener) {
		onMutation();
		super.setClickListener(clickListener);
		return this;
	}

	public Function2<? super UIAssetListModel, ? super Boolean, Unit> clickListener() {
		return super.getClickListener();
	}

	/**
	 * The id, layout, spanSizeOverride, show and hide overrides only delegate and return this
	 * typed as AssetReferenceEpoxyModel_, so chained calls keep access to asset and clickListener.
	 */
	@Override
	public AssetReferenceEpoxyModel_ id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public AssetReferenceEpoxyModel_ id(Number... ids) {
		super.id(ids);
		return this;
	}

	@Override
	public AssetReferenceEpoxyModel_ id(long id, long id2) {
		super.id(id, id2);
		return this;
	}

	@Override
	public AssetReferenceEpoxyModel_ id(CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public AssetReferenceEpoxyModel_ id(CharSequence id, CharSequence... ids) {
		super.id(id, ids);
		return this;
	}

	@Override
	public AssetReferenceEpoxyModel_ id(CharSequence id, long id2) {
		super.id(id, id2);
		return this;
	}

	@Override
	public AssetReferenceEpoxyModel_ layout(int layoutRes) {
		super.layout(layoutRes);
		return this;
	}

	@Override
	public AssetReferenceEpoxyModel_ spanSizeOverride(
			EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
		super.spanSizeOverride(spanSizeOverride);
		return this;
	}

	@Override
	public AssetReferenceEpoxyModel_ show() {
		super.show();
		return this;
	}

	@Override
	public AssetReferenceEpoxyModel_ show(boolean show) {
		super.show(show);
		return this;
	}

	@Override
	public AssetReferenceEpoxyModel_ hide() {
		super.hide();
		return this;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected AssetReferenceEpoxyModel.AssetViewHolder createNewHolder(
			ViewParent parent) {
		// The parent view is not used; a fresh, empty holder is created on each call.
		return new AssetReferenceEpoxyModel.AssetViewHolder();
	}

	@Override
	public AssetReferenceEpoxyModel_ reset() {
		// The listeners are cleared before super.reset(); asset and clickListener cannot be null
		// and are kept.
		onModelBoundListener_epoxyGeneratedModel = null;
		onModelUnboundListener_epoxyGeneratedModel = null;
		onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
		onModelVisibilityChangedListener_epoxyGeneratedModel = null;
		super.reset();
		return this;
	}

	/**
	 * Beyond super.equals, values are compared only by nullness: two models holding different
	 * non-null assets or different click callbacks count as equal here, so changing the asset
	 * alone does not make this method report a difference.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof AssetReferenceEpoxyModel_)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		AssetReferenceEpoxyModel_ that = (AssetReferenceEpoxyModel_) o;
		if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((getAsset() == null) != (that.getAsset() == null)) {
			return false;
		}
		if ((getClickListener() == null) != (that.getClickListener() == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Mirrors equals: each of the six values adds only a 1 or a 0. Example: if
		// super.hashCode() were 0 and all six were set, result runs 1, 32, 993, 30784, 954305,
		// 29583456; with the asset unset, the fifth step gives 954304 instead.
		int result = super.hashCode();
		result = 31
				* result
				+ (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31
				* result
				+ (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31
				* result
				+ (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1
				: 0);
		result = 31
				* result
				+ (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1
				: 0);
		result = 31 * result + (getAsset() != null ? 1 : 0);
		result = 31 * result + (getClickListener() != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		// Only the asset is printed ahead of the parent's own text; the listeners and the click
		// callback are left out.
		return "AssetReferenceEpoxyModel_{"
				+ "asset="
				+ getAsset()
				+ "}"
				+ super.toString();
	}
}
