/*
 * Wraps one inflated family card, holding its root ConstraintLayout and five child views as final
 * fields so callers reach them without repeated lookups. An instance comes from inflate, which
 * builds the view tree from the family_card layout and passes it to bind, or from calling bind
 * directly on a tree that already exists. bind resolves every child before it constructs anything,
 * so an instance exists only when all five views were found. Otherwise bind throws a
 * NullPointerException that names the first ID it could not find.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FamilyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final TextView joinFamily01;

  @NonNull
  public final TextView joinFamily02;

  @NonNull
  public final RelativeLayout openFamily;

  @NonNull
  public final ImageView openSign;

  /**
   * Private, so bind is the only way to get an instance, and that keeps every public field
   * non-null.
   */
  private FamilyCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView familyName,
      @NonNull TextView joinFamily01, @NonNull TextView joinFamily02,
      @NonNull RelativeLayout openFamily, @NonNull ImageView openSign) {
    this.rootView = rootView;
    this.familyName = familyName;
    this.joinFamily01 = joinFamily01;
    this.joinFamily02 = joinFamily02;
    this.openFamily = openFamily;
    this.openSign = openSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view is inflated detached and its root layout params
    // from the XML are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent still supplies
    // layout params while the addView below does the attaching. Whenever attachToParent is true
    // the caller must pass a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.family_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it still holds the ID that failed.
    // For example, a tree without joinFamily02 leaves id at R.id.joinFamily02, and the message
    // names that entry.
    missingId: {
      id = R.id.familyName;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.joinFamily01;
      TextView joinFamily01 = ViewBindings.findChildViewById(rootView, id);
      if (joinFamily01 == null) {
        break missingId;
      }

      id = R.id.joinFamily02;
      TextView joinFamily02 = ViewBindings.findChildViewById(rootView, id);
      if (joinFamily02 == null) {
        break missingId;
      }

      id = R.id.openFamily;
      RelativeLayout openFamily = ViewBindings.findChildViewById(rootView, id);
      if (openFamily == null) {
        break missingId;
      }

      id = R.id.openSign;
      ImageView openSign = ViewBindings.findChildViewById(rootView, id);
      if (openSign == null) {
        break missingId;
      }

      // The cast requires the given root itself to be a ConstraintLayout, and any other root type
      // fails here with a ClassCastException even after every child was found.
      return new FamilyCardBinding((ConstraintLayout) rootView, familyName, joinFamily01,
          joinFamily02, openFamily, openSign);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
