/*
 * Inflates the activity_account layout and keeps typed references to its root and three child
 * views, so callers reach them without repeated lookups. Both inflate overloads funnel into bind.
 * bind finds each child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The root ConstraintLayout is stored twice, as rootView for getRoot
 * and as the public main field.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ActivityAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buttonGetList;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private ActivityAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonGetList,
            @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonGetList = buttonGetList;
        this.main = main;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the returned root has no parent and takes no layout
        // params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here, even when a parent is given, keeps inflate returning the new root
        // rather than the parent, so bind always receives the layout's own root; attaching is then
        // done by hand.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so after a break it holds the id that failed; if
        // button_get_list is absent, recycler_view and title are never searched.
        missingId: {
            id = R.id.button_get_list;
            TextView buttonGetList = ViewBindings.findChildViewById(rootView, id);
            if (buttonGetList == null) {
                break missingId;
            }

            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActivityAccountBinding((ConstraintLayout) rootView, buttonGetList, main, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
