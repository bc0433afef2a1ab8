/*
 * Binds the dialog_photo_view layout: a ConstraintLayout root with a close button, a second button
 * and a PhotoView. inflate builds the layout and passes its root to bind. bind finds the three
 * children by id in order and constructs the binding only if all are present; otherwise it throws
 * with the first missing id's resource name.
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

public final class DialogPhotoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClosePhotoView;

  @NonNull
  public final Button button2;

  @NonNull
  public final PhotoView photoView;

  /**
   * Private, so instances come only from bind after all three views are found.
   */
  private DialogPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClosePhotoView, @NonNull Button button2, @NonNull PhotoView photoView) {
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
  public static DialogPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent then decides whether addView runs, and a true
    // value needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in order and stop at the first miss. id is always updated before the search, so
    // it names the view that was not found.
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

      // The resource id is photo_view while the field is photoView; the resource id is what the
      // lookup and any error message use.
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast throws ClassCastException.
      return new DialogPhotoViewBinding((ConstraintLayout) rootView, btnClosePhotoView, button2,
          photoView);
    }
    // For example, if button2 is absent, id is R.id.button2 and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
