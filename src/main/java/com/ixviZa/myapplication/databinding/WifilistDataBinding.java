/*
 * Gives typed access to the single radio group in the wifilist_data layout. inflate creates the
 * layout detached, adds it to the parent only when asked, and passes the root to bind. bind finds
 * the group by ID or throws with the missing view's resource name.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class WifilistDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroupWifi;

  private WifilistDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroupWifi) {
    this.rootView = rootView;
    this.radioGroupWifi = radioGroupWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifilistDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifilistDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifilist_data, parent, false);
    // Parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifilistDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // The ID is kept in a variable outside the block so the error path can report which lookup
      // failed.
      id = R.id.radioGroupWifi;
      RadioGroup radioGroupWifi = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupWifi == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new WifilistDataBinding((ConstraintLayout) rootView, radioGroupWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
