/*
 * Holds the views of the activity_connect_third_party_platformn layout in typed final fields, so
 * callers reach them without ID lookups of their own. Both inflate methods build the view tree and
 * pass its root to bind. bind looks up each required child by ID and then either builds the holder
 * or throws, naming the first ID it could not find. The root view is given out both by getRoot and
 * through the main field.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityConnectThirdPartyPlatformnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout connectState;

  @NonNull
  public final SwitchCompat connectStateSwitch;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MyToolBar myToolBar;

  private ActivityConnectThirdPartyPlatformnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout connectState, @NonNull SwitchCompat connectStateSwitch,
      @NonNull ConstraintLayout main, @NonNull MyToolBar myToolBar) {
    this.rootView = rootView;
    this.connectState = connectState;
    this.connectStateSwitch = connectStateSwitch;
    this.main = main;
    this.myToolBar = myToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectThirdPartyPlatformnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectThirdPartyPlatformnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout's own root as the return value; with true the inflater
    // would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_connect_third_party_platformn, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws; the
      // one-argument inflate always passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectThirdPartyPlatformnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.connect_state;
      ConstraintLayout connectState = ViewBindings.findChildViewById(rootView, id);
      if (connectState == null) {
        break missingId;
      }

      id = R.id.connect_state_switch;
      SwitchCompat connectStateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (connectStateSwitch == null) {
        break missingId;
      }

      // The root is cast, not looked up, and id is not updated here, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-ID message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.my_tool_bar;
      MyToolBar myToolBar = ViewBindings.findChildViewById(rootView, id);
      if (myToolBar == null) {
        break missingId;
      }

      return new ActivityConnectThirdPartyPlatformnBinding((ConstraintLayout) rootView,
          connectState, connectStateSwitch, main, myToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
