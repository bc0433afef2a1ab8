/*
 * Holds direct references to the views of the bluetooth_device layout: a device container, an
 * image, and the mac, model and sn text views. inflate builds the layout and hands its root to
 * bind. bind looks up each child by id and builds the binding only if all five are found;
 * otherwise it throws with the missing view's resource name. Nothing is observed or updated here,
 * so callers read and set the views themselves.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class BluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout device;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView sn;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private BluetoothDeviceBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout device,
      @NonNull ImageView iv, @NonNull TextView mac, @NonNull TextView model, @NonNull TextView sn) {
    this.rootView = rootView;
    this.device = device;
    this.iv = iv;
    this.mac = mac;
    this.model = model;
    this.sn = sn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; the attach happens below.
    View root = inflater.inflate(R.layout.bluetooth_device, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor. id is assigned before
    // each search, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.device;
      ConstraintLayout device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      // rootView must be the layout's FrameLayout root; any other view type throws
      // ClassCastException.
      return new BluetoothDeviceBinding((FrameLayout) rootView, device, iv, mac, model, sn);
    }
    // For example, if no model view exists, id is R.id.model and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
