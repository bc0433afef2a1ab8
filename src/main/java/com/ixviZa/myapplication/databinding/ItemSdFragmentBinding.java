/*
 * Binds nine children of the item_sd_fragment layout to typed fields beside its ConstraintLayout
 * root; the children include a ConstraintLayout, a LinearLayout, a Guideline, ImageViews and
 * TextViews. Both inflate overloads inflate the layout and pass the root to bind, which can also
 * be called directly on an already inflated root. bind checks the ids one after another and aborts
 * at the first absent view, so every field of a returned instance refers to a view that exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ItemSdFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aovType;

  @NonNull
  public final ConstraintLayout btnBox;

  @NonNull
  public final TextView downLoad;

  /**
   * A Guideline is a View, so bind finds and requires it like the visible children.
   */
  @NonNull
  public final Guideline horizontalChainStart;

  @NonNull
  public final ImageView normalType;

  @NonNull
  public final ImageView peopleType;

  @NonNull
  public final TextView playText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout typeBox;

  private ItemSdFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aovType,
      @NonNull ConstraintLayout btnBox, @NonNull TextView downLoad,
      @NonNull Guideline horizontalChainStart, @NonNull ImageView normalType,
      @NonNull ImageView peopleType, @NonNull TextView playText, @NonNull TextView timeText,
      @NonNull LinearLayout typeBox) {
    this.rootView = rootView;
    this.aovType = aovType;
    this.btnBox = btnBox;
    this.downLoad = downLoad;
    this.horizontalChainStart = horizontalChainStart;
    this.normalType = normalType;
    this.peopleType = peopleType;
    this.playText = playText;
    this.timeText = timeText;
    this.typeBox = typeBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The root is attached afterwards so
    // that the value passed to bind is the layout root and not parent.
    View root = inflater.inflate(R.layout.item_sd_fragment, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, reaching the throw means id is the first missing view.
    // If the first eight views are present and typeBox is absent, the message names typeBox's
    // resource after eight successful searches.
    missingId: {
      id = R.id.aov_type;
      ImageView aovType = ViewBindings.findChildViewById(rootView, id);
      if (aovType == null) {
        break missingId;
      }

      id = R.id.btnBox;
      ConstraintLayout btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.downLoad;
      TextView downLoad = ViewBindings.findChildViewById(rootView, id);
      if (downLoad == null) {
        break missingId;
      }

      id = R.id.horizontal_chain_start;
      Guideline horizontalChainStart = ViewBindings.findChildViewById(rootView, id);
      if (horizontalChainStart == null) {
        break missingId;
      }

      id = R.id.normal_type;
      ImageView normalType = ViewBindings.findChildViewById(rootView, id);
      if (normalType == null) {
        break missingId;
      }

      id = R.id.people_type;
      ImageView peopleType = ViewBindings.findChildViewById(rootView, id);
      if (peopleType == null) {
        break missingId;
      }

      id = R.id.playText;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.typeBox;
      LinearLayout typeBox = ViewBindings.findChildViewById(rootView, id);
      if (typeBox == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemSdFragmentBinding((ConstraintLayout) rootView, aovType, btnBox, downLoad,
          horizontalChainStart, normalType, peopleType, playText, timeText, typeBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
