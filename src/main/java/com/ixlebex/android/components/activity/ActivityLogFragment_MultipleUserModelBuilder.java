/*
 * Chainable builder contract for an expandable, titled Epoxy row in the activity log that lists
 * users who were added and users who were removed. Each of the two groups arrives in the row's own
 * UsersWrapper type. Expansion is driven by a flag together with a one-argument click callback.
 * The listener setters are typed to this row's model and Holder.
 */
package com.ixlebex.android.components.activity;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function1;

public interface ActivityLogFragment_MultipleUserModelBuilder {
  /**
   * Any id overload gives the row its Epoxy identity, which should not change between rebuilds and
   * must not collide with a sibling row's id.
   */
  ActivityLogFragment_MultipleUserModelBuilder id(long id);

  ActivityLogFragment_MultipleUserModelBuilder id(long id1, long id2);

  ActivityLogFragment_MultipleUserModelBuilder id(CharSequence key);

  ActivityLogFragment_MultipleUserModelBuilder id(CharSequence key1, long id);

  ActivityLogFragment_MultipleUserModelBuilder id(CharSequence key, CharSequence... otherKeys);

  ActivityLogFragment_MultipleUserModelBuilder id(Number... ids);

  ActivityLogFragment_MultipleUserModelBuilder layout(int layoutRes);

  ActivityLogFragment_MultipleUserModelBuilder onBind(
      OnModelBoundListener<ActivityLogFragment$MultipleUserModel_, ActivityLogFragment.MultipleUserModel.Holder> listener);

  ActivityLogFragment_MultipleUserModelBuilder onUnbind(
      OnModelUnboundListener<ActivityLogFragment$MultipleUserModel_, ActivityLogFragment.MultipleUserModel.Holder> listener);

  ActivityLogFragment_MultipleUserModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityLogFragment$MultipleUserModel_, ActivityLogFragment.MultipleUserModel.Holder> listener);

  ActivityLogFragment_MultipleUserModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityLogFragment$MultipleUserModel_, ActivityLogFragment.MultipleUserModel.Holder> listener);

  ActivityLogFragment_MultipleUserModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);

  ActivityLogFragment_MultipleUserModelBuilder addedUsers(
      ActivityLogFragment.MultipleUserModel.UsersWrapper addedUsers);

  /**
   * The expansion flag comes from the caller on each build, and expandButtonClick is a raw
   * one-argument Kotlin function whose argument type the compiler does not check.
   */
  ActivityLogFragment_MultipleUserModelBuilder expanded(boolean expanded);

  ActivityLogFragment_MultipleUserModelBuilder expandButtonClick(
      Function1 expandButtonClick);

  ActivityLogFragment_MultipleUserModelBuilder removedUsers(
      ActivityLogFragment.MultipleUserModel.UsersWrapper removedUsers);

  ActivityLogFragment_MultipleUserModelBuilder title(String title);
}
