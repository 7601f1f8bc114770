/*
 * Implements the export bottom sheet binding for a LinearLayout root holding two AlloyButtonFlat
 * buttons, wiring their clicks to the bound bottom sheet. Changes are tracked in mDirtyFlags:
 * setVm sets bit 0x1, invalidateAll sets 0x2, and each then requests a rebind. executeBindings
 * takes and clears the flags under the lock. If either bit was set, it attaches a copy listener to
 * the first button and an email listener to the second, or clears both when no vm is bound. The
 * two listener objects are created once and reused on later passes.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.fieldreports.fragments.FieldReportExportBottomSheet;

public class BottomSheetExportFieldReportsBindingImpl extends BottomSheetExportFieldReportsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null tables tell mapBindings there are no included layouts and no extra ID-mapped views to
    // collect.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.ixlebex.alloy.widget.AlloyButtonFlat mboundView1;
  @NonNull
  private final com.ixlebex.alloy.widget.AlloyButtonFlat mboundView2;
  // variables
  private OnClickListenerImpl emailClickListener;
  private OnClickListenerImpl1 copyClickListener;

  public BottomSheetExportFieldReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers the three bound views into an array, and the next constructor reads
    // indices 0 to 2 from it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BottomSheetExportFieldReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means this binding watches no observable fields, which matches onFieldChange always
    // returning false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each collected view has its tag cleared once it is stored in a field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.ixlebex.alloy.widget.AlloyButtonFlat) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.ixlebex.alloy.widget.AlloyButtonFlat) bindings[2];
    this.mboundView2.setTag(null);
    // Associates this binding with the root view so the root can later be mapped back to it.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings sets the listeners, even before any vm
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every flag, including the field's all-ones starting value, with the
        // invalidate-all bit 0x2, which executeBindings treats like a vm change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable ID 3 is accepted, matching the ID notified in setVm; any other ID returns
    // false and leaves the binding unchanged.
    if (3 == variableId) {
      setVm((FieldReportExportBottomSheet) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable FieldReportExportBottomSheet Vm) {
    // The field is written before the flag is set, so a rebind that sees bit 0x1 reads the new vm.
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that variable 3 changed, then schedules a rebind rather
    // than binding immediately.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so nothing here ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags together under the lock means changes arriving during this
    // pass set fresh bits and schedule another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so both listeners use the same vm for this pass.
    com.ixlebex.android.fieldreports.fragments.FieldReportExportBottomSheet vm = mVm;
    com.ixlebex.android.databinding.BottomSheetExportFieldReportsBindingImpl.OnClickListenerImpl vmOnEmailClickAndroidViewViewOnClickListener = null;
    com.ixlebex.android.databinding.BottomSheetExportFieldReportsBindingImpl.OnClickListenerImpl1 vmOnCopyClickAndroidViewViewOnClickListener = null;

    // The mask 0x3 covers both the vm bit 0x1 and the invalidate bit 0x2. For example, after only
    // invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the listeners are rebuilt.
    if ((dirtyFlags & 0x3L) != 0) {

            // With a null vm both locals stay null and the buttons receive null listeners, which
            // removes their click handling.
            if (vm != null) {
                // read vm::onEmailClick
                vmOnEmailClickAndroidViewViewOnClickListener = (((emailClickListener == null) ? (emailClickListener = new OnClickListenerImpl()) : emailClickListener).setValue(vm));
                // read vm::onCopyClick
                vmOnCopyClickAndroidViewViewOnClickListener = (((copyClickListener == null) ? (copyClickListener = new OnClickListenerImpl1()) : copyClickListener).setValue(vm));
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // The first button triggers copy and the second triggers email.
            this.mboundView1.setOnClickListener(vmOnCopyClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(vmOnEmailClickAndroidViewViewOnClickListener);
    }
  }
  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private FieldReportExportBottomSheet value;
    /**
     * Stores the vm and returns this, or returns null for a null vm so the view ends up with no
     * listener.
     */
    public OnClickListenerImpl setValue(FieldReportExportBottomSheet value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // Forwards the click to the bound sheet's email handler.
      value.onEmailClick(view); 
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private FieldReportExportBottomSheet value;
    public OnClickListenerImpl1 setValue(FieldReportExportBottomSheet value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // Forwards the click to the bound sheet's copy handler.
      value.onCopyClick(view); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
    flag mapping end*/
}
