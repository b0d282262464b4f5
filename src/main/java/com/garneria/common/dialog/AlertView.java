/*
 * Builds the alert entirely in code, with no layout resource. The Builder only records values;
 * nothing is created until show(), which builds the view tree, attaches it and displays the dialog
 * in one step. Setters called after show() therefore do not change that dialog.
 */
package com.garneria.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a title, a text and up to two buttons. A button whose text is null is not shown; a
 * tap dismisses the dialog, then calls the button's listener.
 */
public class AlertView extends Dialog {

    /**
     * Private, so a dialog comes only from Builder.show(). setCancelable(false) stops the back key
     * and outside taps from closing it, so only a button tap or code calling dismiss() closes it.
     */
    private AlertView(Context context) {
        super(context);
        // A window feature must be requested before content is set, and setContentView only
        // happens later in show().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftText;
        private String rightText;
        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Null text leaves the left button out entirely; non-null text with a null listener gives
         * a button that only dismisses.
         */
        public Builder setLeftOnclickListener(String text, View.OnClickListener listener) {
            leftText = text;
            leftListener = listener;
            return this;
        }

        public Builder setRightOnclickListener(String text, View.OnClickListener listener) {
            rightText = text;
            rightListener = listener;
            return this;
        }

        public AlertView show() {
            AlertView dialog = new AlertView(context);
            // 16 dp converted to pixels and truncated: 32 px at density 2.0, 24 px at 1.5.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);

            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);

            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setPadding(0, padding, 0, padding);
            root.addView(contentView);

            // Horizontal by default. Each button gets zero width and weight 1, so two buttons take
            // half the row each and a single button fills it.
            LinearLayout buttons = new LinearLayout(context);
            addButton(dialog, buttons, leftText, leftListener);
            addButton(dialog, buttons, rightText, rightListener);
            root.addView(buttons);

            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }

        private void addButton(final AlertView dialog, LinearLayout buttons, String text, final View.OnClickListener listener) {
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
