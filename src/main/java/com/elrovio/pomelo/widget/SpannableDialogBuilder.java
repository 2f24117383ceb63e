/*
 * Builds a dialog with an optional title, an optional positive button and an always-wired negative
 * button, and shows the message styled by SpannableDialog.highlight. create reads the values from
 * the chained setters. When the dialog is not cancelable, it installs BackKeyListener, and it
 * applies a window animation if one was set. Clicks go through listener classes that read this
 * builder's listeners at click time and then dismiss.
 */
package com.elrovio.pomelo.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elrovio.pomelo.R;
import com.elrovio.utils.StringUtils;

public class SpannableDialogBuilder {

    private Context            context;
    private String             message;
    private String             positiveText;
    private String             title;
    private boolean            cancelable;
    private int                animationStyle;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public SpannableDialogBuilder(Context context) {
        this.context = context;
    }

    public SpannableDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final SpannableDialog dialog = new SpannableDialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(cancelable);
        // BackKeyListener consumes back key events, so together with the outside-touch setting
        // only the buttons close a non-cancelable dialog.
        if (!cancelable) {
            dialog.setOnKeyListener(new BackKeyListener(this));
        }
        View layout = inflater.inflate(R.layout.dialog_2btn_spannable, null);

        if (!StringUtils.isEmpty(title)) {
            ((TextView) layout.findViewById(R.id.title)).setText(title);
        } else {
            layout.findViewById(R.id.title).setVisibility(View.GONE);
        }

        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.btn_positive)).setText(positiveText);
            layout.findViewById(R.id.btn_positive).setOnClickListener(new SpannablePositiveListener(this, dialog));
        } else {
            layout.findViewById(R.id.btn_positive).setVisibility(View.GONE);
        }

        // The negative button stays visible and dismisses on every click, even when no listener
        // was set.
        layout.findViewById(R.id.btn_negative).setOnClickListener(new SpannableNegativeListener(this, dialog));
        if (message != null) {
            SpannableStringBuilder builder = SpannableDialog.highlight(message);
            ((TextView) layout.findViewById(R.id.message)).setText(builder);
        }
        // Unlike the other builders, both width and height wrap the content.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 0 means no animation style was set, and the theme's window animations are then kept.
        if (animationStyle != 0) {
            dialog.getWindow().setWindowAnimations(animationStyle);
        }
        return dialog;
    }

    public SpannableDialogBuilder setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    /**
     * Only a listener is taken here; the button's text comes from the inflated layout.
     */
    public SpannableDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public SpannableDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public SpannableDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public SpannableDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SpannableDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
