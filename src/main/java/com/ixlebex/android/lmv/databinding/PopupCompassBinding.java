/*
 * Binds the popup_compass layout, whose LinearLayout root holds the gyro and joystick buttons.
 * bind looks up gyroBtn and then joystickButton and throws with the resource name of the first one
 * missing. LmvToolbarBinding calls this bind on its compassPopup view, so the same checks and root
 * cast apply there.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.lmv.R;

public final class PopupCompassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView gyroBtn;

  @NonNull
  public final AlloyImageView joystickButton;

  private PopupCompassBinding(@NonNull LinearLayout rootView, @NonNull AlloyImageView gyroBtn,
      @NonNull AlloyImageView joystickButton) {
    this.rootView = rootView;
    this.gyroBtn = gyroBtn;
    this.joystickButton = joystickButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; it is attached explicitly below when
    // requested.
    View root = inflater.inflate(R.layout.popup_compass, parent, false);
    if (attachToParent) {
      // A null parent combined with a true attachToParent fails here, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCompassBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it at the ID that was not found.
    int id;
    missingId: {
      id = R.id.gyroBtn;
      AlloyImageView gyroBtn = ViewBindings.findChildViewById(rootView, id);
      if (gyroBtn == null) {
        break missingId;
      }

      id = R.id.joystickButton;
      AlloyImageView joystickButton = ViewBindings.findChildViewById(rootView, id);
      if (joystickButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a missing button is
      // reported before a wrong root type.
      return new PopupCompassBinding((LinearLayout) rootView, gyroBtn, joystickButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
