/*
 * Declares chained setters for an Epoxy activity-log row that shows a user change. It carries both
 * sides of the change: oldUser and newUser as UserModel.Build values, and oldUserInfo and
 * newUserInfo as ActivityLogAttribute.User.UserInfo. It also takes a newUserRemoved flag and a
 * title. The id, layout, listener and span options match the other builders, and each call returns
 * this builder type.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.UserModel;
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute;

public interface ActivityLogFragment_SingleUserModelBuilder {
  ActivityLogFragment_SingleUserModelBuilder id(long id);

  ActivityLogFragment_SingleUserModelBuilder id(long id1, long id2);

  ActivityLogFragment_SingleUserModelBuilder id(CharSequence id);

  /**
   * Joins a string with a number into one id, such as a fixed prefix plus an entry number, so rows
   * of different kinds with equal numbers do not collide.
   */
  ActivityLogFragment_SingleUserModelBuilder id(CharSequence id1, long id2);

  ActivityLogFragment_SingleUserModelBuilder id(CharSequence key, CharSequence... keys);

  ActivityLogFragment_SingleUserModelBuilder id(Number... ids);

  ActivityLogFragment_SingleUserModelBuilder layout(int layoutRes);

  /**
   * Old and new values are set by separate calls, and nothing in this interface requires both to
   * be given.
   */
  ActivityLogFragment_SingleUserModelBuilder oldUser(UserModel.Build oldUser);

  ActivityLogFragment_SingleUserModelBuilder newUser(UserModel.Build newUser);

  ActivityLogFragment_SingleUserModelBuilder newUserRemoved(boolean newUserRemoved);

  ActivityLogFragment_SingleUserModelBuilder newUserInfo(
      ActivityLogAttribute.User.UserInfo newUserInfo);

  ActivityLogFragment_SingleUserModelBuilder oldUserInfo(
      ActivityLogAttribute.User.UserInfo oldUserInfo);

  ActivityLogFragment_SingleUserModelBuilder title(String title);

  ActivityLogFragment_SingleUserModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$SingleUserModel_, ActivityLogFragment.SingleUserModel.Holder> onModelBound);

  ActivityLogFragment_SingleUserModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$SingleUserModel_, ActivityLogFragment.SingleUserModel.Holder> onModelUnbound
  );

  ActivityLogFragment_SingleUserModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$SingleUserModel_, ActivityLogFragment.SingleUserModel.Holder> onModelVisibilityStateChanged);

  ActivityLogFragment_SingleUserModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$SingleUserModel_, ActivityLogFragment.SingleUserModel.Holder> onModelVisibilityChanged);

  /**
   * Only a GridLayoutManager uses this callback, to choose how many spans the row takes.
   */
  ActivityLogFragment_SingleUserModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
