/*
 * Bottom popup listing share targets. Which target buttons get a click listener depends on the
 * device locale, while the album and more buttons are always wired. Share-button clicks go to the
 * ShareClickListener given at construction. Only the cancel text reaches this window's own
 * onClick, which forwards to the PopupActionListener set later.
 */
package com.elrovio.share;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.elrovio.pomelo.R;
import com.elrovio.pomelo.util.LocaleUtils;

public class SharePopupWindow extends PopupWindow implements OnClickListener{

	public View contentView;
	
	private PopupActionListener listener;
	
	/**
	 * The parameter named listener is a ShareClickListener and shadows the field, so the field
	 * stays null until setPopupActionListener is called.
	 */
	public SharePopupWindow(Activity activity,ShareClickListener listener){
        super(activity);
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        // 设置按钮监听
        if(LocaleUtils.isSimplifiedChinese()){
        	contentView.findViewById(R.id.share_qq).setOnClickListener(listener);
            contentView.findViewById(R.id.share_sina).setOnClickListener(listener);
            contentView.findViewById(R.id.share_renren).setOnClickListener(listener);
        }else if(LocaleUtils.isChinese()){
        	contentView.findViewById(R.id.share_qq).setOnClickListener(listener);
            contentView.findViewById(R.id.share_sina).setOnClickListener(listener);
            contentView.findViewById(R.id.share_wechat).setOnClickListener(listener);
            contentView.findViewById(R.id.share_facebook).setOnClickListener(listener);
        }else{
        	contentView.findViewById(R.id.share_facebook).setOnClickListener(listener);
            contentView.findViewById(R.id.share_twitter).setOnClickListener(listener);
            contentView.findViewById(R.id.share_instagram).setOnClickListener(listener);
            contentView.findViewById(R.id.share_line).setOnClickListener(listener);
        }
        contentView.findViewById(R.id.share_album).setOnClickListener(listener);
        contentView.findViewById(R.id.share_more).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        // One device model, matched by Build.MODEL, keeps the default window animation; all others
        // use AnimBottom.
        if("LT22i".equals(Build.MODEL)){
        	
        }else{
        	 //设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimBottom);
        }
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的内容
        this.setContentView(contentView);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent_background));
	}
	
	public void setPopupActionListener(PopupActionListener listener){
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share_cancel:
			// Requires setPopupActionListener to have been called first, because the field starts
			// null.
			listener.onAction();
			break;
		default:
			break;
		}
	}
}
