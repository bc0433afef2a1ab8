/*
 * Inflates the activity_add_device_step2 layout and holds its root plus five child views as final
 * fields, including an AnimationView and a LinearLayout. Both inflate methods end in bind, which
 * looks the children up by id in declaration order. It throws a NullPointerException naming the
 * first id it cannot find, so a binding is only ever built with every view present.
 * addDeviceStep02Root is the root itself, cast rather than searched for.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.AnimationView;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityAddDeviceStep2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same ConstraintLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout addDeviceStep02Root;

    @NonNull
    public final MyToolBar myToolbar;

    @NonNull
    public final AnimationView step2Animation;

    @NonNull
    public final LinearLayout step2DeviceList;

    @NonNull
    public final TextView step2Id1;

    @NonNull
    public final TextView step2Scan;

    private ActivityAddDeviceStep2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout addDeviceStep02Root, @NonNull MyToolBar myToolbar,
            @NonNull AnimationView step2Animation, @NonNull LinearLayout step2DeviceList, @NonNull TextView step2Id1,
            @NonNull TextView step2Scan) {
        this.rootView = rootView;
        this.addDeviceStep02Root = addDeviceStep02Root;
        this.myToolbar = myToolbar;
        this.step2Animation = step2Animation;
        this.step2DeviceList = step2DeviceList;
        this.step2Id1 = step2Id1;
        this.step2Scan = step2Scan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddDeviceStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: with no parent, the root is neither attached nor given parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDeviceStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching waits until after
        // inflation so that bind receives the new root.
        View root = inflater.inflate(R.layout.activity_add_device_step2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddDeviceStep2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step writes id before the lookup, which is how the code after the block knows which
        // view was missing. For example, if step2_device_list is absent, id holds that id and the
        // step2_id1 and step2_scan lookups are skipped.
        missingId: {
            ConstraintLayout addDeviceStep02Root = (ConstraintLayout) rootView;

            id = R.id.myToolbar;
            MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.step2_animation;
            AnimationView step2Animation = ViewBindings.findChildViewById(rootView, id);
            if (step2Animation == null) {
                break missingId;
            }

            id = R.id.step2_device_list;
            // The search covers views nested below rootView, so step2_device_list need not be a
            // direct child of the root.
            LinearLayout step2DeviceList = ViewBindings.findChildViewById(rootView, id);
            if (step2DeviceList == null) {
                break missingId;
            }

            id = R.id.step2_id1;
            TextView step2Id1 = ViewBindings.findChildViewById(rootView, id);
            if (step2Id1 == null) {
                break missingId;
            }

            id = R.id.step2_scan;
            TextView step2Scan = ViewBindings.findChildViewById(rootView, id);
            if (step2Scan == null) {
                break missingId;
            }

            // rootView is cast again for the private field, so both root references point to one
            // object.
            return new ActivityAddDeviceStep2Binding((ConstraintLayout) rootView, addDeviceStep02Root, myToolbar,
                    step2Animation, step2DeviceList, step2Id1, step2Scan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
