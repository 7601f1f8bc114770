package com.ixlebex.android.features.meetings.detail.components;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.meetings.detail.MeetingDetailMobius;

/**
 * A Builder interface to ease building a {@link MeetingDetailListFooter Epoxy model}.
 */
public interface MeetingDetailListFooterBuilder {
  /**
   * Add a modelBound listener that will be called when this model view is bound to a view.
   */
  MeetingDetailListFooterBuilder onBind(OnModelBoundListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> listener);

  /**
   * Add a modelUnbound listener that will be called when this model view is unbound from a view.
   */
  MeetingDetailListFooterBuilder onUnbind(OnModelUnboundListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> listener);

  /**
   * Add a modelVisibilityChanged listener that will be called when the model view is visible on screen or not visible anymore.
   */
  MeetingDetailListFooterBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> listener);

  /**
   * Add a modelVisibilityStateChanged listener that will be called when the visibility state of the model view changes.
   */
  MeetingDetailListFooterBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MeetingDetailListFooter_, MeetingDetailListFooter.Holder> listener);

  /**
   * Meeting shown by the footer. It is part of the model state, so it must be set before the model
   * is added to a controller.
   */
  MeetingDetailListFooterBuilder item(MeetingDetailMobius.MeetingDetail item);

  /**
   * Switches nested-list mode. This flag takes part in equality, so flipping it counts as a
   * changed row.
   */
  MeetingDetailListFooterBuilder nestedListEnabled(boolean enabled);

  /**
   * The key and extra keys together form the id. Build them from the same parts each time so the
   * row keeps its identity between diffs.
   */
  MeetingDetailListFooterBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

  MeetingDetailListFooterBuilder id(long id);

  MeetingDetailListFooterBuilder id(@androidx.annotation.Nullable CharSequence key);

  MeetingDetailListFooterBuilder id(Number... ids);

  MeetingDetailListFooterBuilder id(long id1, long id2);

  MeetingDetailListFooterBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

  /**
   * Replaces the model's default layout resource for this row.
   */
  MeetingDetailListFooterBuilder layout(@LayoutRes int layoutRes);

  MeetingDetailListFooterBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
