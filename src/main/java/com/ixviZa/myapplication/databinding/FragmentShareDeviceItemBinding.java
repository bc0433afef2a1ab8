/*
 * Gives typed access to the views of the fragment_share_device_item layout, whose root is a
 * FrameLayout. Inside it are a card layout, an image, a name text, a devSN text, a permission text
 * and a radio button. Both inflate overloads inflate the layout, attach it only if asked, and pass
 * the root to bind. bind finds each required child by id and throws as soon as one is absent.
 * Callers show getRoot() and work with the public fields.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentShareDeviceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView devSN;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final ConstraintLayout shareDevCard;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final RadioButton shareRadioButton;

  private FragmentShareDeviceItemBinding(@NonNull FrameLayout rootView, @NonNull TextView devSN,
      @NonNull TextView permissionText, @NonNull ConstraintLayout shareDevCard,
      @NonNull ImageView shareImage, @NonNull TextView shareName,
      @NonNull RadioButton shareRadioButton) {
    this.rootView = rootView;
    this.devSN = devSN;
    this.permissionText = permissionText;
    this.shareDevCard = shareDevCard;
    this.shareImage = shareImage;
    this.shareName = shareName;
    this.shareRadioButton = shareRadioButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached view tree with no parent; a list adapter or other caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that attaching happens only in the next step. With attachToParent
    // true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_share_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareDeviceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.devSN;
      TextView devSN = ViewBindings.findChildViewById(rootView, id);
      if (devSN == null) {
        break missingId;
      }

      // Snake-case ids become camelCase fields. For example, R.id.permission_text feeds
      // permissionText, and share_dev_card feeds shareDevCard.
      id = R.id.permission_text;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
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

      id = R.id.share_radio_button;
      RadioButton shareRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (shareRadioButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise a ClassCastException is
      // thrown.
      return new FragmentShareDeviceItemBinding((FrameLayout) rootView, devSN, permissionText,
          shareDevCard, shareImage, shareName, shareRadioButton);
    }
    // Reached only by a break, with id set to the first missing child. If devSN and
    // permission_text are found but share_dev_card is not, the message names share_dev_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
