/*
 * Connects the register screen's views to the fields of ActivityRegisterBinding and tracks whether
 * a rebind is pending. A static table gives each view ID a slot in the array that mapBindings
 * fills by walking the root. The private constructor casts those slots into the superclass's view
 * arguments. One dirty-flag word, read and written under the instance lock, is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings, which evaluates no
 * expressions.
 */
package com.ixviZa.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 13, and slot 0 is kept for the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myToolbar, 1);
        sViewsWithIds.put(R.id.emailInputLayout, 2);
        sViewsWithIds.put(R.id.phoneCodeInputLayout, 3);
        sViewsWithIds.put(R.id.PhoneYZText, 4);
        sViewsWithIds.put(R.id.sendCodeButton, 5);
        sViewsWithIds.put(R.id.passwordInputLayout, 6);
        sViewsWithIds.put(R.id.passwordConfirmInputLayout, 7);
        sViewsWithIds.put(R.id.checkLinear, 8);
        sViewsWithIds.put(R.id.checkbox, 9);
        sViewsWithIds.put(R.id.checkText, 10);
        sViewsWithIds.put(R.id.RegisterButton, 11);
        sViewsWithIds.put(R.id.textViewFW, 12);
        sViewsWithIds.put(R.id.loading, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is the 13 mapped IDs plus the root slot. A smaller count would leave no
        // room for slot 13, the loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, slot 4,
        // the view with ID PhoneYZText, is passed first as an EditText. A view of another class
        // under one of these IDs fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (com.ixviZa.myapplication.common.myview.MyToolBar) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the tag on the slot-0 view, then setRootTag links this binding to root so
        // the binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId and value, including null.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to the single bit 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
