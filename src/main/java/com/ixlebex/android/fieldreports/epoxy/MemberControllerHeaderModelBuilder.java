/*
 * Declares the fluent setters for the member header model: one property, textTitle, plus the usual
 * Epoxy options for id, layout, span size and four lifecycle listeners. Every method returns the
 * builder, so calls can chain in an EpoxyController.
 */
package com.ixlebex.android.fieldreports.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder with fluent property setter methods for a model used with an EpoxyController.
 */
public interface MemberControllerHeaderModelBuilder {


    /**
     * textTitle is the only property setter; the other methods set options that every Epoxy model
     * has.
     */
    MemberControllerHeaderModelBuilder textTitle(String textTitle);
    MemberControllerHeaderModelBuilder id(long id);

    MemberControllerHeaderModelBuilder id(long id, long id2);

    MemberControllerHeaderModelBuilder id(CharSequence id);

    MemberControllerHeaderModelBuilder id(CharSequence id, long id2);

    MemberControllerHeaderModelBuilder id(CharSequence id, CharSequence... id2);

    MemberControllerHeaderModelBuilder id(Number... ids);

    MemberControllerHeaderModelBuilder layout(int layoutRes);

    /**
     * The listener types fix the callbacks to MemberControllerHeaderModel_ and its Holder, so a
     * listener written for this model cannot be attached to another one.
     */
    MemberControllerHeaderModelBuilder onBind(
        OnModelBoundListener<MemberControllerHeaderModel_, MemberControllerHeaderModel.Holder> listener
    );

    MemberControllerHeaderModelBuilder onUnbind(
        OnModelUnboundListener<MemberControllerHeaderModel_, MemberControllerHeaderModel.Holder> listener
    );

    MemberControllerHeaderModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<MemberControllerHeaderModel_, MemberControllerHeaderModel.Holder> listener
    );

    MemberControllerHeaderModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<MemberControllerHeaderModel_, MemberControllerHeaderModel.Holder> listener
    );

    MemberControllerHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
