/*
 * List adapter over the material center activity's material list, where each row's id is its
 * position. Rows are inflated once and then recycled. A row for a material with filters takes a
 * locale-chosen label image from assets as its background and is resized to that image's aspect
 * ratio. Other rows are reset to full width and wrapped height. The status and new icons are then
 * set from the material's flags.
 */
package com.elrovio.material;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elrovio.pomelo.R;
import com.elrovio.pomelo.util.LocaleUtils;
import com.elrovio.utils.ScreenUtils;

import java.io.IOException;
import java.io.InputStream;

class MaterialCenterAdapter extends BaseAdapter {

	final MaterialCenterActivity activity;

	MaterialCenterAdapter(MaterialCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.materials.size();
	}

	@Override
	public Object getItem(final int position) {
		return activity.materials.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.material_detail, null, false);
		}

		final Material m = (Material) activity.materials.get(position);
		// Only materials with filters get a locale-specific label image as the row background.
		if (m.hasFilters()) {
			try {
				// load corresponding label bitmap based on locale
				String labelName;
				if (LocaleUtils.isChinese()) {
					if (LocaleUtils.isSimplifiedChinese())
						labelName = "real_filter/effects/" + m.getName() + "/logo_zh_rcn.jpg";
					else
						labelName = "real_filter/effects/" + m.getName() + "/logo_zh.jpg";
				} else
					labelName = "real_filter/effects/" + m.getName() + "/logo_eng.jpg";

				// If the asset can't be opened, the IOException is printed and the recycled row
				// keeps whatever background and size it had before.
				final InputStream is = activity.getAssets().open(labelName);
				final Drawable drawable = BitmapDrawable.createFromStream(is, null);

				AbsListView.LayoutParams lp = (AbsListView.LayoutParams) view.getLayoutParams();
				// A freshly inflated row has no layout params because it was inflated without a
				// parent, so the screen width becomes the target width.
				if (lp == null)
					lp = new AbsListView.LayoutParams(ScreenUtils.getScreenWidth(activity), 1); // height
																					// is
																					// replaced
																					// below,
																					// only
																					// the
																					// width
																					// matters

				// resize layout based on the intrinsic size
				lp.height = drawable.getIntrinsicHeight() * lp.width / drawable.getIntrinsicWidth();
				// Example: an 800 by 400 label on a 1080-pixel-wide row gives a height of 400 *
				// 1080 / 800 = 540; multiplying before dividing keeps integer precision.
				view.setLayoutParams(lp);

				// apply background
				view.setBackgroundDrawable(drawable);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// A recycled row drops the label and height of the material it showed before.
			view.setBackgroundDrawable(null);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		}

		// update download status
		final ImageView status = (ImageView) view.findViewById(R.id.download_status_icon);
		// isVisible is checked before isDownloaded, so a material with both flags shows the
		// download icon; with neither flag the icon is removed from the layout.
		if (m.isVisible()) {
			status.setVisibility(View.VISIBLE);
			status.setImageResource(R.drawable.download_icon);
		} else if (m.isDownloaded()) {
			status.setVisibility(View.VISIBLE);
			status.setImageResource(R.drawable.downloaded_icon);
		} else
			status.setVisibility(View.GONE);

		// update new status
		final ImageView newIcon = (ImageView) view.findViewById(R.id.new_icon);
		if (m.isNew())
			newIcon.setVisibility(View.VISIBLE);
		else
			newIcon.setVisibility(View.GONE);

		return view;
	}
}
