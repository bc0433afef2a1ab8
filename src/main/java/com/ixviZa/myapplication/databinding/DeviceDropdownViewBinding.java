/*
 * Binds the device_dropdown_view layout: a FrameLayout root holding one required Spinner. inflate
 * builds the layout and passes its root to bind. bind either returns a binding with the spinner or
 * throws NullPointerException carrying the missing id's resource name.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class DeviceDropdownViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner deviceSpinner;

  /**
   * Private, so every instance comes through bind with a non-null spinner.
   */
  private DeviceDropdownViewBinding(@NonNull FrameLayout rootView, @NonNull Spinner deviceSpinner) {
    this.rootView = rootView;
    this.deviceSpinner = deviceSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDropdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDropdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true, the root is added
    // explicitly and parent must then be non-null.
    View root = inflater.inflate(R.layout.device_dropdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDropdownViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before the lookup so the failure path can name the view that was not found.
    missingId: {
      id = R.id.deviceSpinner;
      Spinner deviceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpinner == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new DeviceDropdownViewBinding((FrameLayout) rootView, deviceSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
