/*
 * Declares the data-binding type for the copy/paste popup layout and exposes its clear, paste and
 * paste-in-place buttons. No instance is built in this class. Each inflate and bind overload
 * passes the layout id to ViewDataBinding, which creates the concrete binding for that layout. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated ones that take it explicitly.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;

public abstract class AnnotationCopyPastePopupBinding extends ViewDataBinding {
  @NonNull
  public final AlloyButtonFlat clear;

  @NonNull
  public final AlloyButtonFlat paste;

  @NonNull
  public final AlloyButtonFlat pasteInPlace;

  /**
   * Called by the concrete subclass with buttons it has already found in the inflated tree;
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected AnnotationCopyPastePopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AlloyButtonFlat clear, AlloyButtonFlat paste,
      AlloyButtonFlat pasteInPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.paste = paste;
    this.pasteInPlace = pasteInPlace;
  }

  @NonNull
  public static AnnotationCopyPastePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so both routes end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnnotationCopyPastePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnnotationCopyPastePopupBinding>inflateInternal(inflater, R.layout.annotation_copy_paste_popup, root, attachToRoot, component);
  }

  @NonNull
  public static AnnotationCopyPastePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnnotationCopyPastePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means the popup is created on its own, without parent layout
    // params.
    return ViewDataBinding.<AnnotationCopyPastePopupBinding>inflateInternal(inflater, R.layout.annotation_copy_paste_popup, null, false, component);
  }

  @NonNull
  public static AnnotationCopyPastePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnnotationCopyPastePopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This is the static ViewDataBinding helper, which takes the component first; its result must
    // be a binding of this type for the cast to succeed.
    return (AnnotationCopyPastePopupBinding)bind(component, view, R.layout.annotation_copy_paste_popup);
  }
}
