/*
 * Loading-dialog task whose background step prepares the view's controller with the context taken
 * from contextRef and then raises the view's prepared flag. If prepare throws, the flag is not
 * set.
 */
package com.elrovio.edit.widget;

import android.content.Context;

import com.elrovio.stat.LoadingDialog;

class ViewEditLoadTask extends LoadingDialog{
	final ViewEditWeak view;
	
	ViewEditLoadTask(ViewEditWeak viewedit, Context context, boolean flag)
    {
        super(context, flag);
        view = viewedit;
    }

	@Override
	public void doInBackground() {
		view.controller.prepare((Context) view.contextRef.get());
		view.prepared = true;
	}
}
