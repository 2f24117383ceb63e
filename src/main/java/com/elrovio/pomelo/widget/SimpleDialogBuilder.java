/*
 * Builds a themed two-button message dialog from values set by chained setters. create reads the
 * title, texts, message and dismiss listener once. It hides the title and any button whose text is
 * missing, gives a lone positive button a fixed size and attaches the dismiss listener. Button
 * clicks go through listener classes that read this builder's click listeners at click time and
 * then dismiss.
 */
package com.elrovio.pomelo.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.StringUtils;

public class SimpleDialogBuilder {

    private Context            context;
    private String             message;
    private String             negativeText;
    private String             positiveText;
    private String             title;
    private boolean            cancelable;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    private DialogInterface.OnDismissListener dismissListener;

    public SimpleDialogBuilder(Context context) {
        this.context = context;
    }

    public StyledDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final StyledDialog dialog = new StyledDialog(context, R.style.Dialog);
        // This class has no setter for cancelable, so it stays false and a touch outside the
        // dialog leaves it open.
        dialog.setCanceledOnTouchOutside(cancelable);
        View layout = inflater.inflate(R.layout.dialog_2btn, null);

        if (!StringUtils.isEmpty(title)) {
            ((TextView) layout.findViewById(R.id.title)).setText(title);
        } else {
            layout.findViewById(R.id.title).setVisibility(View.GONE);
        }

        // A button appears only when its text was set; a listener passed with null text leaves the
        // button hidden.
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.btn_positive)).setText(positiveText);
            layout.findViewById(R.id.btn_positive).setOnClickListener(new SimplePositiveListener(this, dialog));
        } else {
            layout.findViewById(R.id.btn_positive).setVisibility(View.GONE);
        }

        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.btn_negative)).setText(negativeText);
            layout.findViewById(R.id.btn_negative).setOnClickListener(new SimpleNegativeListener(this, dialog));
        } else {
            // Without a negative button, the positive button gets new LinearLayout params of 200
            // by 40 dp. These replace the size and any weight it had from the layout, so the
            // single button keeps a fixed size.
            layout.findViewById(R.id.btn_negative).setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(context, 200f), ScreenUtils.dpToPx(context, 40f));
            layout.findViewById(R.id.btn_positive).setLayoutParams(params);
        }

        // A null message leaves the message view as it was inflated.
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        }

        // Each button handler dismisses last, so the dismiss listener fires after the button's
        // click listener.
        if (this.dismissListener != null) {
            dialog.setOnDismissListener(this.dismissListener);
        }
        // The width is fixed at 300 dp and the height wraps the content.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(context, 300f), ViewGroup.LayoutParams.WRAP_CONTENT)));
        return dialog;
    }

    /**
     * Setters for text and the dismiss listener take effect only in dialogs created after the
     * call.
     */
    public SimpleDialogBuilder setOnDismissListener(final DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }
    
    public SimpleDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public SimpleDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public SimpleDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public SimpleDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }
}
