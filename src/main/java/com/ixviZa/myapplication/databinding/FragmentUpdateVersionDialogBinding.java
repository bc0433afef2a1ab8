/*
 * Holds typed references to the views of the fragment_update_version_dialog layout. Both inflate
 * overloads inflate the layout and pass its root to bind, which also accepts a root inflated
 * elsewhere. bind finds each required child by id and throws if one is absent, so a returned
 * instance has every field set.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.LoadingBarView;

public final class FragmentUpdateVersionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView LoadingText;

  @NonNull
  public final LoadingBarView progressBar2;

  private FragmentUpdateVersionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView LoadingText, @NonNull LoadingBarView progressBar2) {
    this.rootView = rootView;
    this.LoadingText = LoadingText;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater take the root's layout params
    // from parent while returning the layout's own root rather than parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.fragment_update_version_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateVersionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. For
    // example, with LoadingText present but progressBar2 absent, the message names progressBar2's
    // resource.
    missingId: {
      id = R.id.LoadingText;
      TextView LoadingText = ViewBindings.findChildViewById(rootView, id);
      if (LoadingText == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      LoadingBarView progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      return new FragmentUpdateVersionDialogBinding((LinearLayout) rootView, LoadingText,
          progressBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
