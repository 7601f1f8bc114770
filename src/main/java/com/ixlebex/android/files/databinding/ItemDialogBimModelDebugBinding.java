/*
 * Binds the item_dialog_bim_model_debug layout, a LinearLayout root holding status, type and uid
 * text views. inflate creates the views and bind finds the three children by ID, throwing a
 * NullPointerException that names the first missing ID.
 */
package com.ixlebex.android.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.files.R;

public final class ItemDialogBimModelDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView uid;

  private ItemDialogBimModelDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView status,
      @NonNull TextView type, @NonNull TextView uid) {
    this.rootView = rootView;
    this.status = status;
    this.type = type;
    this.uid = uid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogBimModelDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogBimModelDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params here; attaching happens in the next
    // step when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_bim_model_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBimModelDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order status, type, uid; id is overwritten before each so the failure
    // path knows which one came back null.
    missingId: {
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemDialogBimModelDebugBinding((LinearLayout) rootView, status, type, uid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
