/*
 * Gives typed access to the seven children of the layout_controller_landscape layout under its
 * FrameLayout root: five ImageViews, a PTZView and a TextView. Both inflate overloads inflate the
 * layout and route the root through bind, which can also wrap a root inflated elsewhere. bind
 * resolves the children in a fixed order and throws on the first that is absent, so a returned
 * binding has all seven fields set and no partial binding is ever built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.PTZView;

public final class LayoutControllerLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView landscapeLight;

  @NonNull
  public final PTZView landscapePtz;

  @NonNull
  public final ImageView landscapeRecord;

  @NonNull
  public final ImageView landscapeScreenshot;

  @NonNull
  public final ImageView landscapeVoice;

  @NonNull
  public final ImageView landscapeVolume;

  @NonNull
  public final TextView talkText;

  private LayoutControllerLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView landscapeLight, @NonNull PTZView landscapePtz,
      @NonNull ImageView landscapeRecord, @NonNull ImageView landscapeScreenshot,
      @NonNull ImageView landscapeVoice, @NonNull ImageView landscapeVolume,
      @NonNull TextView talkText) {
    this.rootView = rootView;
    this.landscapeLight = landscapeLight;
    this.landscapePtz = landscapePtz;
    this.landscapeRecord = landscapeRecord;
    this.landscapeScreenshot = landscapeScreenshot;
    this.landscapeVoice = landscapeVoice;
    this.landscapeVolume = landscapeVolume;
    this.talkText = talkText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutControllerLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and its layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControllerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater hands back the layout's own root, which bind
    // casts to FrameLayout. parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_controller_landscape, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutControllerLandscapeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so the exception reports the first missing view. If the
    // four views through landscape_screenshot are found but landscape_voice is not, id is
    // R.id.landscape_voice, and landscape_volume and talk_text are never searched.
    missingId: {
      id = R.id.landscape_light;
      ImageView landscapeLight = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLight == null) {
        break missingId;
      }

      id = R.id.landscape_ptz;
      // The search result is converted to the declared PTZView type, so a different view type
      // under landscape_ptz throws ClassCastException here rather than the missing-view exception.
      PTZView landscapePtz = ViewBindings.findChildViewById(rootView, id);
      if (landscapePtz == null) {
        break missingId;
      }

      id = R.id.landscape_record;
      ImageView landscapeRecord = ViewBindings.findChildViewById(rootView, id);
      if (landscapeRecord == null) {
        break missingId;
      }

      id = R.id.landscape_screenshot;
      ImageView landscapeScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (landscapeScreenshot == null) {
        break missingId;
      }

      id = R.id.landscape_voice;
      ImageView landscapeVoice = ViewBindings.findChildViewById(rootView, id);
      if (landscapeVoice == null) {
        break missingId;
      }

      id = R.id.landscape_volume;
      ImageView landscapeVolume = ViewBindings.findChildViewById(rootView, id);
      if (landscapeVolume == null) {
        break missingId;
      }

      id = R.id.talk_text;
      TextView talkText = ViewBindings.findChildViewById(rootView, id);
      if (talkText == null) {
        break missingId;
      }

      return new LayoutControllerLandscapeBinding((FrameLayout) rootView, landscapeLight,
          landscapePtz, landscapeRecord, landscapeScreenshot, landscapeVoice, landscapeVolume,
          talkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
