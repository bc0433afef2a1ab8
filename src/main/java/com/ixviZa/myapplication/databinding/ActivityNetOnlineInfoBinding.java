/*
 * Binds the activity_net_online_info layout to typed fields: four texts, the toolbar, a
 * MaterialButton, an ImageView, and the root itself as main. inflate builds the tree and passes
 * its root to bind. bind looks up each child by ID in order and turns the first missing one into a
 * NullPointerException naming it, so the private constructor receives only found views.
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

import com.google.android.material.button.MaterialButton;
import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityNetOnlineInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView currentNetworkValue;

    @NonNull
    public final TextView deviceNameValue;

    @NonNull
    public final TextView deviceSnValue;

    /**
     * Same object as rootView, kept again under the name of the root's layout ID.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final MyToolBar myToolbar;

    @NonNull
    public final TextView onlineStatusValue;

    @NonNull
    public final MaterialButton startOnlineButton;

    @NonNull
    public final ImageView wifiIcon;

    private ActivityNetOnlineInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView currentNetworkValue, @NonNull TextView deviceNameValue,
            @NonNull TextView deviceSnValue, @NonNull ConstraintLayout main,
            @NonNull MyToolBar myToolbar, @NonNull TextView onlineStatusValue,
            @NonNull MaterialButton startOnlineButton, @NonNull ImageView wifiIcon) {
        this.rootView = rootView;
        this.currentNetworkValue = currentNetworkValue;
        this.deviceNameValue = deviceNameValue;
        this.deviceSnValue = deviceSnValue;
        this.main = main;
        this.myToolbar = myToolbar;
        this.onlineStatusValue = onlineStatusValue;
        this.startOnlineButton = startOnlineButton;
        this.wifiIcon = wifiIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNetOnlineInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetOnlineInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the method gets the layout's root back. A non-null parent
        // still sets that root's layout parameters, and attachToParent true requires that parent.
        View root = inflater.inflate(R.layout.activity_net_online_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetOnlineInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is assigned first so that, after a break, it names the lookup that failed.
            id = R.id.current_network_value;
            TextView currentNetworkValue = ViewBindings.findChildViewById(rootView, id);
            if (currentNetworkValue == null) {
                break missingId;
            }

            // device_name_value and device_sn_value share IDs with the offline binding. Each
            // binding searches only its own inflated tree, so these resolve to views of this
            // layout.
            id = R.id.device_name_value;
            TextView deviceNameValue = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameValue == null) {
                break missingId;
            }

            id = R.id.device_sn_value;
            TextView deviceSnValue = ViewBindings.findChildViewById(rootView, id);
            if (deviceSnValue == null) {
                break missingId;
            }

            // Cast directly because the child search never examines rootView itself. A root of
            // another class throws ClassCastException here, before the remaining lookups run.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.myToolbar;
            MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.online_status_value;
            TextView onlineStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (onlineStatusValue == null) {
                break missingId;
            }

            id = R.id.start_online_button;
            MaterialButton startOnlineButton = ViewBindings.findChildViewById(rootView, id);
            if (startOnlineButton == null) {
                break missingId;
            }

            // Looked up as ImageView, so the layout must declare this ID on an ImageView or a
            // subclass, or the assignment throws ClassCastException.
            id = R.id.wifiIcon;
            ImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
            if (wifiIcon == null) {
                break missingId;
            }

            // Reached only when all seven child lookups succeeded.
            return new ActivityNetOnlineInfoBinding((ConstraintLayout) rootView, currentNetworkValue,
                    deviceNameValue, deviceSnValue, main, myToolbar, onlineStatusValue,
                    startOnlineButton, wifiIcon);
        }
        // Names the failing ID in the message; for example, the name ends in id/wifiIcon if the
        // icon is absent, because id kept its last assigned value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
