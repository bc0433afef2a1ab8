/*
 * A dialog that shows a message in a text view, with one button that closes it. Every constructor
 * calls the private onCreate right after super, so the views exist before setResult can run.
 * setResult writes the text first and then shows the dialog.
 */
package com.ixviZa.myapplication.common.dialog.mobileCheckDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixviZa.myapplication.R;

public class MobileCheckDialog extends Dialog {


    private TextView resultTextView;
    private TextView okBtn;

    public MobileCheckDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        onCreate();
    }

    public MobileCheckDialog(Context context, int theme) {
        super(context, theme);
        onCreate();
    }

    public MobileCheckDialog(Context context) {
        super(context);
        onCreate();
    }

    /**
     * Writes the text before calling show, so the dialog opens with the new message already in
     * place.
     */
    public void setResult(String msg) {
        resultTextView.setText(msg);
        show();
    }

    /**
     * This is private and called only from the constructors, not by the framework as a lifecycle
     * callback.
     */
    private void onCreate() {
        // 1.去掉系统默认的标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come after requestWindowFeature, because Android throws if a window feature is
        // requested once content has been set.
        setContentView(R.layout.cmcc_dialog_result);
        okBtn = (TextView) findViewById(R.id.dialog_button);
        resultTextView = (TextView) findViewById(R.id.dialog_result);
        this.setTitle("提示");

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only closes the dialog; no result or callback is passed back to the caller.
                dismiss();
            }
        });

    }
}
