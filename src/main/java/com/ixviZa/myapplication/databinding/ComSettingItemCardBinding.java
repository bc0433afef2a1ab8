/*
 * Binds the com_setting_item_card layout, a ConstraintLayout root with a CardView, an icon
 * ImageView and two text views, into one final holder. inflate builds the views and gives the root
 * to bind. bind resolves context_box, iv_icon, tv_badge and tv_title in that order, then either
 * returns the holder or throws a NullPointerException naming the first id it could not find.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

/**
 * A view binding class for the view `com_setting_item_card.xml`
 */
public final class ComSettingItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView contextBox;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each instance comes from bind, with all four views present.
   */
  private ComSettingItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView contextBox, @NonNull ImageView ivIcon, @NonNull TextView tvBadge,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contextBox = contextBox;
    this.ivIcon = ivIcon;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComSettingItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComSettingItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, while parent still supplies layout params.
    // addView attaches it only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.com_setting_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComSettingItemCardBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // First of four checks. With iv_icon and tv_title both absent, the exception would name
      // iv_icon.
      id = R.id.context_box;
      CardView contextBox = ViewBindings.findChildViewById(rootView, id);
      if (contextBox == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new ComSettingItemCardBinding((ConstraintLayout) rootView, contextBox, ivIcon, tvBadge,
          tvTitle);
    }
    // The id is turned into its resource name so the error shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
