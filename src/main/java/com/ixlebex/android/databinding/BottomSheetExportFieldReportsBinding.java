/*
 * Declares the data binding for the field-report export bottom sheet, holding the bottom sheet
 * object as its variable and leaving setVm to the concrete subclass. The inflate overloads without
 * a component forward to those taking one, using DataBindingUtil's default component. Those in
 * turn delegate to ViewDataBinding.inflateInternal with this layout. bind works the same way
 * through ViewDataBinding.bind and casts the result to this type.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.fragments.FieldReportExportBottomSheet;

public abstract class BottomSheetExportFieldReportsBinding extends ViewDataBinding {

  /**
   * The currently bound bottom sheet; the subclass writes it in setVm and reads it when rebinding,
   * and it stays null until set.
   */
  protected FieldReportExportBottomSheet mVm;

  protected BottomSheetExportFieldReportsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public FieldReportExportBottomSheet getVm() {
    return mVm;
  }

  @Nullable
  public static BottomSheetExportFieldReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  @SuppressWarnings("unchecked")
  public static BottomSheetExportFieldReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component-taking overloads are deprecated; the other inflate overloads reach this one
    // with the default component.
    return ViewDataBinding.<BottomSheetExportFieldReportsBinding>inflateInternal(inflater, R.layout.bottom_sheet_export_field_reports, root, attachToRoot, component);
  }

  @Nullable
  public static BottomSheetExportFieldReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  @SuppressWarnings("unchecked")
  public static BottomSheetExportFieldReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetExportFieldReportsBinding>inflateInternal(inflater, R.layout.bottom_sheet_export_field_reports, null, false, component);
  }

  public static BottomSheetExportFieldReportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetExportFieldReportsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for view using this layout ID; the cast
    // assumes the view came from this layout.
    return (BottomSheetExportFieldReportsBinding)bind(component, view, R.layout.bottom_sheet_export_field_reports);
  }

  public abstract void setVm(FieldReportExportBottomSheet vm);
}
