/*
 * Dialog subclass whose static highlight builds the message text for SpannableDialogBuilder,
 * coloring and bolding a share target name it finds in the message.
 */
package com.elrovio.pomelo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableDialog extends Dialog {

    public static final String[] shareTargets = new String[] {"微信朋友圈", "Instagram", "Facebook", "WeChat"};

    public SpannableDialog(Context context, int theme) {
        super(context, theme);
    }

    public static SpannableStringBuilder highlight(String msg) {
        SpannableStringBuilder result = null;
        // Targets are tried in array order, and only the first one found is styled, at its first
        // occurrence. A message that contains both Instagram and WeChat gets only Instagram
        // styled.
        for (String target : shareTargets) {
            int pos = msg.indexOf(target);
            // A new builder is made on every pass, so a message that contains no target comes back
            // as unstyled text.
            result = new SpannableStringBuilder(msg);
            if (pos != -1) {
                result.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x58, 0x74)), pos, pos + target.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new StyleSpan(Typeface.BOLD), pos, pos + target.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return result;
            }
        }
        // result is still null here only when shareTargets is empty.
        if (result == null) {
            result = new SpannableStringBuilder(msg);
        }
        return result;
    }
}
