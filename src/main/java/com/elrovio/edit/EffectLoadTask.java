/*
 * BackgroundTask that builds the EditActivity edit session for EffectType.EFFECT and reports the
 * outcome to the activity's handler as a Message. The message's what is 258 when createSession
 * returns and 257 when it throws.
 */
package com.elrovio.edit;

import android.content.Context;
import android.os.Message;

import com.elrovio.edit.effect.EffectType;
import com.elrovio.stat.BackgroundTask;
import com.mt.mtxx.session.EditSessionManager;

class EffectLoadTask extends BackgroundTask {
    final EditActivity activity;

    EffectLoadTask(EditActivity activity, Context context, String title, String msg) {
        super(context, title, msg);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        Message msg = new Message();
        // 257 is set first so that a failing createSession still sends a code, and the finally
        // block sends the message on both paths.
        msg.what = 257;
        try {
            this.activity.editSession = EditSessionManager.createSession(this.activity, EffectType.EFFECT);
            msg.what = 258;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.handler.sendMessage(msg);
        }
    }
}
