/*
 * Gives typed access to seven child views of the item_cs_fragment layout, whose root is a
 * ConstraintLayout. Callers get an instance either from an inflate overload, which inflates the
 * layout and delegates to bind, or from bind on an existing root. bind checks the children in a
 * fixed order and stops at the first missing one, so it either returns a binding with all seven
 * fields set or throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ItemCsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView csPlayBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final LinearLayout deleteBtnLine;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView personActivityText;

  @NonNull
  public final ConstraintLayout textBox;

  @NonNull
  public final TextView timeShowText;

  private ItemCsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView csPlayBtn,
      @NonNull TextView deleteBtn, @NonNull LinearLayout deleteBtnLine, @NonNull ImageView image,
      @NonNull TextView personActivityText, @NonNull ConstraintLayout textBox,
      @NonNull TextView timeShowText) {
    this.rootView = rootView;
    this.csPlayBtn = csPlayBtn;
    this.deleteBtn = deleteBtn;
    this.deleteBtnLine = deleteBtnLine;
    this.image = image;
    this.personActivityText = personActivityText;
    this.textBox = textBox;
    this.timeShowText = timeShowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cs_fragment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    // Attaching here instead of during inflation keeps bind working on the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so the message names the first absent view. For
    // example, with cs_play_btn and delete_btn present but delete_btn_line absent, the lookup
    // stops there and names delete_btn_line without checking the four later views.
    missingId: {
      id = R.id.cs_play_btn;
      TextView csPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (csPlayBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn_line;
      LinearLayout deleteBtnLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnLine == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.person_activity_text;
      TextView personActivityText = ViewBindings.findChildViewById(rootView, id);
      if (personActivityText == null) {
        break missingId;
      }

      id = R.id.text_box;
      // findChildViewById returns whatever type the variable declares, so a view under text_box
      // that is not a ConstraintLayout throws ClassCastException here instead of taking the
      // missing-view path.
      ConstraintLayout textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.time_show_text;
      TextView timeShowText = ViewBindings.findChildViewById(rootView, id);
      if (timeShowText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ItemCsFragmentBinding((ConstraintLayout) rootView, csPlayBtn, deleteBtn,
          deleteBtnLine, image, personActivityText, textBox, timeShowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
