/*
 * Binds the cloud storage benefits layout: a ConstraintLayout root, a close image, a confirm text
 * view and a content image. inflate produces the tree from fragment_cloud_storage_benefits and
 * bind fetches the three children. If any lookup returns null, bind throws a NullPointerException
 * with that ID's name.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentCloudStorageBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ImageView contentImage;

  private FragmentCloudStorageBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView confirmBtn,
      @NonNull ImageView contentImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmBtn = confirmBtn;
    this.contentImage = contentImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudStorageBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudStorageBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by hand afterwards, so bind always receives the layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_cloud_storage_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudStorageBenefitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout IDs are snake_case (close_button, confirm_btn, content_image) while the fields
      // are camelCase, and these lookups are the only place the two are tied.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      // confirmBtn is typed as TextView, so the layout must declare a TextView or a subclass of it
      // under this ID.
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new FragmentCloudStorageBenefitsBinding((ConstraintLayout) rootView, closeButton,
          confirmBtn, contentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
