/*
 * Declares the chained setters a controller calls to configure the header row of the assignable
 * list. Each setter returns the builder, so calls can be strung together in one expression.
 * FormAssignableHeaderModel_ implements it and narrows every return to its own type.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel;

/**
 * Builder for the header model of the assignable list, used from Epoxy controllers.
 */
public interface FormAssignableHeaderModelBuilder {
    FormAssignableHeaderModelBuilder id(long id);

    FormAssignableHeaderModelBuilder id(long id1, long id2);

    FormAssignableHeaderModelBuilder id(CharSequence key);

    FormAssignableHeaderModelBuilder id(CharSequence key, long id);

    /**
     * Builds the model id from several string keys together, so a header can be told apart by a
     * combination of values rather than one.
     */
    FormAssignableHeaderModelBuilder id(CharSequence key, CharSequence... otherKeys);

    FormAssignableHeaderModelBuilder id(Number... value1);

    FormAssignableHeaderModelBuilder layout(int res);

    /**
     * Bound and unbound listeners receive the concrete model and its holder, so callers reach the
     * header's views without casting.
     */
    FormAssignableHeaderModelBuilder onBind(OnModelBoundListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> listener);

    FormAssignableHeaderModelBuilder onUnbind(OnModelUnboundListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> listener);

    FormAssignableHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> listener);

    FormAssignableHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormAssignableHeaderModel_, FormAssignableHeaderModel.Holder> listener);

    /**
     * Replaces the display type given to the model's constructor, which already requires one, so
     * calling this is optional.
     */
    FormAssignableHeaderModelBuilder displayType(DisplayNameModel.DisplayType displayType);

    FormAssignableHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
