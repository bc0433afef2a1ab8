/*
 * Binds the side_popup__device_item layout: a FrameLayout root with four required children, devSN,
 * shareDevCard, shareImage and shareName. Inflation always goes through bind, which resolves each
 * id in turn. It either builds the object with every field non-null or throws NullPointerException
 * naming the missing id.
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

public final class SidePopupDeviceItemBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind, cast to FrameLayout, so the layout root must be that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView devSN;

  @NonNull
  public final ConstraintLayout shareDevCard;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView shareName;

  private SidePopupDeviceItemBinding(@NonNull FrameLayout rootView, @NonNull TextView devSN,
      @NonNull ConstraintLayout shareDevCard, @NonNull ImageView shareImage,
      @NonNull TextView shareName) {
    this.rootView = rootView;
    this.devSN = devSN;
    this.shareDevCard = shareDevCard;
    this.shareImage = shareImage;
    this.shareName = shareName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SidePopupDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidePopupDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the LayoutParams fit it. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.side_popup__device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SidePopupDeviceItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checks stop at the first absent child, so only one id is reported even when several are
      // missing.
      id = R.id.devSN;
      TextView devSN = ViewBindings.findChildViewById(rootView, id);
      if (devSN == null) {
        break missingId;
      }

      id = R.id.share_dev_card;
      ConstraintLayout shareDevCard = ViewBindings.findChildViewById(rootView, id);
      if (shareDevCard == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_name;
      TextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      return new SidePopupDeviceItemBinding((FrameLayout) rootView, devSN, shareDevCard, shareImage,
          shareName);
    }
    // id holds the value of the failed lookup. getResourceName turns it into a package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
