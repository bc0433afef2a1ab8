/*
 * Binds the layout resource named layout, a ConstraintLayout root with two Buttons and a
 * PhotoView, to typed fields. Either inflate overload inflates it and delegates to bind. bind
 * looks each child up by id and throws on the first one missing, so an instance exists only when
 * all three were found.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixviZa.myapplication.R;

public final class LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClosePhotoView;

  @NonNull
  public final Button button2;

  @NonNull
  public final PhotoView photoView;

  private LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClosePhotoView,
      @NonNull Button button2, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.btnClosePhotoView = btnClosePhotoView;
    this.button2 = button2;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as this layout's root, which bind
    // requires. parent, if given, still provides layout params.
    View root = inflater.inflate(R.layout.layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btnClosePhotoView and button2 are found but photo_view is not, the break leaves id at
    // R.id.photo_view and the exception names that resource.
    missingId: {
      id = R.id.btnClosePhotoView;
      Button btnClosePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePhotoView == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new LayoutBinding((ConstraintLayout) rootView, btnClosePhotoView, button2, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
