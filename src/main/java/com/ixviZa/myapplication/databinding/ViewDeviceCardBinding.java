/*
 * Binds the view_device_card layout to a LinearLayout root and five required children: ivCollapse,
 * ivSetting, recyclerView, tvLoadMore and tvSn. Callers get an instance only through inflate or
 * bind. inflate creates the view tree and passes it to bind, which resolves the ids one after
 * another and throws NullPointerException at the first one not found.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ViewDeviceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Typed LinearLayout both here and in the lookup in bind, so callers get only LinearLayout
   * methods through this field.
   */
  @NonNull
  public final LinearLayout recyclerView;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvSn;

  private ViewDeviceCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollapse,
      @NonNull ImageView ivSetting, @NonNull LinearLayout recyclerView,
      @NonNull TextView tvLoadMore, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.ivCollapse = ivCollapse;
    this.ivSetting = ivSetting;
    this.recyclerView = recyclerView;
    this.tvLoadMore = tvLoadMore;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false. Attaching
    // happens just below if requested.
    View root = inflater.inflate(R.layout.view_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Order matters only for the message. With ivSetting and tvSn both absent, the first break
      // happens at ivSetting, and that is the id reported.
      id = R.id.ivCollapse;
      ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LinearLayout recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // All five children were found by this point. rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ViewDeviceCardBinding((LinearLayout) rootView, ivCollapse, ivSetting, recyclerView,
          tvLoadMore, tvSn);
    }
    // Converts the failed id to its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
