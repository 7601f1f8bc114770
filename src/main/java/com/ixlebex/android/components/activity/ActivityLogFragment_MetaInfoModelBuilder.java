/*
 * Chainable builder contract for an Epoxy row that carries the meta information of an activity-log
 * entry: an AbsoluteDateTime, an ActivityLogActor and a UserModel.Build. Each setter returns the
 * builder so that calls chain. The listener setters are typed to this row's model and Holder, and
 * onFirstBind takes a callback with no arguments.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.UserModel;
import com.ixlebex.pgfoundation.activityLog.ActivityLogActor;
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime;

import kotlin.jvm.functions.Function0;

public interface ActivityLogFragment_MetaInfoModelBuilder {
  /**
   * The id overloads set the row's Epoxy identity; it must be stable and unique among sibling rows
   * for diffing to match rows between rebuilds.
   */
  ActivityLogFragment_MetaInfoModelBuilder id(long id);

  ActivityLogFragment_MetaInfoModelBuilder id(long id1, long id2);

  ActivityLogFragment_MetaInfoModelBuilder id(CharSequence key);

  ActivityLogFragment_MetaInfoModelBuilder id(CharSequence key1, long id);

  ActivityLogFragment_MetaInfoModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ActivityLogFragment_MetaInfoModelBuilder id(Number... ids);

  ActivityLogFragment_MetaInfoModelBuilder layout(int layoutRes);

  ActivityLogFragment_MetaInfoModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$MetaInfoModel_, ActivityLogFragment.MetaInfoModel.Holder> listener);

  ActivityLogFragment_MetaInfoModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$MetaInfoModel_, ActivityLogFragment.MetaInfoModel.Holder> listener);

  ActivityLogFragment_MetaInfoModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$MetaInfoModel_, ActivityLogFragment.MetaInfoModel.Holder> listener);

  ActivityLogFragment_MetaInfoModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$MetaInfoModel_, ActivityLogFragment.MetaInfoModel.Holder> listener);

  ActivityLogFragment_MetaInfoModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  ActivityLogFragment_MetaInfoModelBuilder dateTime(AbsoluteDateTime dateTime);

  /**
   * Raw zero-argument Kotlin function, so it receives no data and must capture whatever it needs
   * from the code that creates it.
   */
  ActivityLogFragment_MetaInfoModelBuilder onFirstBind(Function0 onFirstBind);

  /**
   * user and userInfo take different types and are set through separate calls; neither setter
   * depends on the other.
   */
  ActivityLogFragment_MetaInfoModelBuilder user(UserModel.Build user);

  ActivityLogFragment_MetaInfoModelBuilder userInfo(ActivityLogActor userInfo);
}
