/*
 * Declares the fluent builder contract for the text field Epoxy model, whose generated
 * TextFieldEpoxyModel_ returns itself from each call so settings chain before the model is added
 * to a controller. Besides the shared id, layout, listener and span hooks, it covers text content,
 * validation flags, input options and callbacks for clicks and value updates.
 */
package com.ixlebex.android.components.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public interface TextFieldEpoxyModelBuilder {

    TextFieldEpoxyModelBuilder id(long id);

    TextFieldEpoxyModelBuilder id(long id, long secondaryId);

    TextFieldEpoxyModelBuilder id(CharSequence key);

    TextFieldEpoxyModelBuilder id(CharSequence key, long id);

    TextFieldEpoxyModelBuilder id(CharSequence key, CharSequence... keys);

    TextFieldEpoxyModelBuilder id(Number... ids);

    TextFieldEpoxyModelBuilder layout(int layoutRes);

    /**
     * These are Kotlin Function0<Unit> callbacks, so a Java lambda passed here has to return
     * Unit.INSTANCE.
     */
    TextFieldEpoxyModelBuilder clickListener(Function0<Unit> clickListener);

    TextFieldEpoxyModelBuilder rigthOptionsclickListener(Function0<Unit> rigthOptionClickListener);

    TextFieldEpoxyModelBuilder description(CharSequence description);

    TextFieldEpoxyModelBuilder singleLine(boolean singleLine);

    TextFieldEpoxyModelBuilder maxTextLength(int maxTextLength);

    TextFieldEpoxyModelBuilder debounceTime(long debounceTime);

    TextFieldEpoxyModelBuilder required(boolean required);

    TextFieldEpoxyModelBuilder showErrorIfRequired(boolean showErrorIfRequired);

    TextFieldEpoxyModelBuilder canEdit(boolean canEdit);

    /**
     * The wildcards let a listener declared over wider types, such as Function3<Object, Object,
     * Object, Unit>, be passed in. The listener is called with a String, an Integer and a String
     * and must return Unit.
     */
    TextFieldEpoxyModelBuilder updateValueListener(Function3<? super String, ? super Integer, ? super String, Unit> updateValueListener);

    TextFieldEpoxyModelBuilder hint(String hint);

    TextFieldEpoxyModelBuilder marginsParameter(MarginsParameter marginsParams);

    TextFieldEpoxyModelBuilder updateOption(TextFieldEpoxyModel.TextFieldUpdateOptions updateOption);

    TextFieldEpoxyModelBuilder modelId(String modelId);

    TextFieldEpoxyModelBuilder cursorIndex(int cursorIndex);

    TextFieldEpoxyModelBuilder enableEdition(boolean enableEdition);

    TextFieldEpoxyModelBuilder highlightLinks(boolean highlightLinks);

    TextFieldEpoxyModelBuilder inputType(TextFieldEpoxyModel.TextFieldInputType inputType);

    /**
     * A boxed Integer, so null can be passed here, unlike the primitive int taken by maxTextLength
     * and cursorIndex.
     */
    TextFieldEpoxyModelBuilder endDrawable(Integer endDrawable);

    TextFieldEpoxyModelBuilder onBind(OnModelBoundListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> listener);

    TextFieldEpoxyModelBuilder onUnbind(OnModelUnboundListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> listener);

    TextFieldEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> listener);

    TextFieldEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TextFieldEpoxyModel_, TextFieldEpoxyModel.TextFieldViewHolder> listener);

    TextFieldEpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
