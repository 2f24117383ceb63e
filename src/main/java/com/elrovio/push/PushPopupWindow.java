/*
 * Full-screen transparent popup that shows a downloaded poster for a PushMessage, with close and
 * action controls. bindPush must run before the action is used, because openAction reads the bound
 * message. PopupClickListener dismisses the window and, for the action button only, calls
 * openAction.
 */
package com.elrovio.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.elrovio.pomelo.R;
import com.elrovio.pomelo.WebActivity;

/**
 * 
 * push信息弹出框
 * 
 */
public class PushPopupWindow extends PopupWindow {
	private Context context;
	private PushMessage pushInfo;
	private Bitmap bitmap;
	private ImageView posterView;
	private ImageView closeView;
	private Button actionButton;
    /**
     * Shared by the close view and the action button; the listener tells them apart by view id.
     */
    private View.OnClickListener clickListener = new PopupClickListener(this);

    public PushPopupWindow(Context context) {
        super(context);

        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.view_push_popup_elrovio, null);
        setContentView(view);// 设置主View.
        setBackgroundDrawable(
                this.context.getResources().getDrawable(
                        android.R.color.transparent));// 设置背景透明
        setOutsideTouchable(false);// 设置非PopUpWindow区域不可触摸
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);// 设置宽和高
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        
    	closeView = (ImageView) view.findViewById(R.id.push_popup_close);
    	//订阅按钮
    	actionButton = (Button) view.findViewById(R.id.push_popup_action);
    	//海报图
    	posterView = (ImageView) view.findViewById(R.id.push_popup_poster);
        
        actionButton.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);      
    }
    
    /**
     * 根据打开方式进行跳转
     */
    public void openAction() {
    	Intent intent =new Intent();
        // Type 1 opens WebActivity with the address as its url extra, and types 2 and 3 hand it to
        // whatever app handles ACTION_VIEW. Any other type does nothing.
        switch (pushInfo.getType()) {
            case 1:
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", pushInfo.getIconPath());
                context.startActivity(intent);
                break;
            case 2:
        	case 3:
        		//直接根据地址跳转到浏览器
        		try {
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(pushInfo.getIconPath()));
					context.startActivity(intent);
				} catch (Exception e) {
					// startActivity throws when no app can handle the address; this is reported
					// with a toast instead of propagating.
					e.printStackTrace();
					Toast.makeText(context, R.string.elrovio_push_no_browser, Toast.LENGTH_LONG)
							.show();
				}
                break;
        }
    }
    
    /**
     * 对实体配置文件进行绑定--不需要进行图片下载，直接显示即可
     */
    public boolean bindPush(PushMessage pushInfo) {
		// True only when the message is non-null, has an image path and that file decodes to a
		// bitmap; otherwise the poster is left unset.
		boolean finished = false;
		
		if (pushInfo != null) {
			// Stored before the image check, so openAction can use the message even when this
			// method returns false.
			this.pushInfo = pushInfo;
			
			if (!TextUtils.isEmpty(pushInfo.getImageUrl())) {
				// 获取海报图
				this.bitmap = BitmapFactory.decodeFile(pushInfo.getImageUrl());
				if (this.bitmap != null) {
					this.posterView.setImageBitmap(this.bitmap);
					if (!TextUtils.isEmpty(pushInfo.getLabel())) {
						// Without a label, the button keeps the text from its layout.
						this.actionButton.setText(pushInfo.getLabel());
					}
					finished = true;
				}
			}
		}
		
		return finished;
	}
}
