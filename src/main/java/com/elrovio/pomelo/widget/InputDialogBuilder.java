/*
 * Builds a themed dialog with an optional title, up to two buttons and a text input, using values
 * set through chained setters. create inflates the layout, hides the title and any button whose
 * text is missing, and wires each button to a listener class that calls this builder's listener
 * and then dismisses. getInput reads the field stored by the most recent create, so it returns
 * null until create has run.
 */
package com.elrovio.pomelo.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovio.pomelo.R;
import com.elrovio.utils.ScreenUtils;
import com.elrovio.utils.StringUtils;

public class InputDialogBuilder {

    private Context            context;

    private String             message;
    private String             negativeText;
    private String             positiveText;
    private EditText      inputView;

    private String             title;

    private boolean            cancelable;

    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public InputDialogBuilder(Context context) {
        this.context = context;
    }

    public InputDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final InputDialog dialog = new InputDialog(context, R.style.Dialog);
        // This class has no setter for cancelable, so it stays false and a touch outside the
        // dialog leaves it open.
        dialog.setCanceledOnTouchOutside(cancelable);
        View layout = inflater.inflate(R.layout.dialog_2btn_input, null);

        if (!StringUtils.isEmpty(title)) {
            ((TextView) layout.findViewById(R.id.title)).setText(title);
        } else {
            layout.findViewById(R.id.title).setVisibility(View.GONE);
        }

        // A button appears only when its text was set; a listener passed with null text leaves the
        // button hidden.
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.btn_positive)).setText(positiveText);
            layout.findViewById(R.id.btn_positive).setOnClickListener(new InputPositiveListener(this, dialog));
        } else {
            layout.findViewById(R.id.btn_positive).setVisibility(View.GONE);
        }

        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.btn_negative)).setText(negativeText);
            layout.findViewById(R.id.btn_negative).setOnClickListener(new InputNegativeListener(this, dialog));
        } else {
            layout.findViewById(R.id.btn_negative).setVisibility(View.GONE);
        }

        // The field is kept so that getInput can read what the user typed while the dialog is
        // shown or after it closes.
        this.inputView = (EditText) layout.findViewById(R.id.input);
        if (message != null) {
            // The message is shown as the input's hint, not as body text.
            inputView.setHint(message);
        }

        // The width is fixed at 300 dp, converted with ScreenUtils.dpToPx, and the height wraps
        // the content.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(context, 300f), ViewGroup.LayoutParams.WRAP_CONTENT)));
        return dialog;
    }

    public InputDialogBuilder setMessage(int message) {
        // Styled resource text is kept as its plain characters.
        this.message = context.getText(message).toString();
        return this;
    }

    public InputDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public InputDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public String getInput() {
        // Returns null before create. After create, it returns the current text of the field made
        // by the most recent create.
        return this.inputView == null ? null : this.inputView.getText().toString();
    }
}
