/*
 * Fluent interface for configuring a UserItem_ user row. It chains like PGUserItemBuilder but
 * takes UserModel.Build users and has more row settings. The additions are separator, responded
 * and user-selection flags, a member count, an RFI usage flag and the size of the current
 * selection.
 */
package com.ixlebex.android.core.drillDownViews.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "UnusedReturnValue"})
public interface UserItemBuilder {
    UserItemBuilder id(long id);

    UserItemBuilder id(CharSequence key);

    UserItemBuilder id(CharSequence key, long secondaryKey);

    UserItemBuilder id(CharSequence key, CharSequence... otherKeys);

    UserItemBuilder id(long id1, long id2);

    UserItemBuilder id(Number... ids);

    UserItemBuilder layout(int layoutRes);

    UserItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    // Listener types are bound to UserItem_ and its Holder, so a listener written for PGUserItem_
    // does not fit here.
    UserItemBuilder onBind(OnModelBoundListener<UserItem_, UserItem.Holder> listener);

    UserItemBuilder onUnbind(OnModelUnboundListener<UserItem_, UserItem.Holder> listener);

    UserItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<UserItem_, UserItem.Holder> listener);

    UserItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<UserItem_, UserItem.Holder> listener);

    UserItemBuilder user(UserModel.Build user);

    UserItemBuilder showSelected(boolean showSelected);

    UserItemBuilder showYouBadge(boolean showYouBadge);

    // Unlike the raw Function1 in PGUserItemBuilder, this handler is typed: it receives the user
    // and an Integer and returns Unit.
    UserItemBuilder clickHandler(Function2<? super UserModel.Build, ? super Integer, Unit> clickHandler);

    UserItemBuilder showSeparator(boolean showSeparator);

    UserItemBuilder showResponded(boolean showResponded);

    // Boxed Integer, so null can be passed where an int could not; selectedUsersSize is boxed the
    // same way.
    UserItemBuilder memberCount(Integer memberCount);

    UserItemBuilder userSelectionAllowed(boolean userSelectionAllowed);

    UserItemBuilder usedInRFI(boolean usedInRFI);

    UserItemBuilder selectedUsersSize(Integer selectedUsersSize);
}
