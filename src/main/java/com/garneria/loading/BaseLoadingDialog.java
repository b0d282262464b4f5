/*
 * Wraps a title-less Dialog holding an indeterminate spinner and a text label, all built in code.
 * setMessage and showDialog return this so calls can be chained; isShowing and dismiss pass
 * straight through to the wrapped dialog.
 */
package com.garneria.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: an indeterminate spinner beside a message. It holds its Dialog rather than
 * being one, because LoadingDlg's show() returns Object, which Dialog's void show() forbids.
 */
public class BaseLoadingDialog {
    private final Dialog dialog;
    private final TextView message;

    public BaseLoadingDialog(Context context) {
        dialog = new Dialog(context);
        // Requested before setContentView below, as the platform requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, for example 48 at density 3.0. It is used around the content and as the
        // gap between the spinner and the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        root.addView(spinner);
        message = new TextView(context);
        message.setPadding(padding, 0, 0, 0);
        root.addView(message);
        dialog.setContentView(root);
    }

    /** Sets the message shown beside the spinner. */
    public BaseLoadingDialog setMessage(String msg) {
        message.setText(msg);
        return this;
    }

    /** Shows the dialog. */
    public BaseLoadingDialog showDialog() {
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
