package com.elrovio.album;

import android.app.Fragment;
import android.os.Bundle;
import com.elrovio.pomelo.R;

/**
 * Base class for fragments that can be refreshed.
 */
public abstract class RefreshFragment extends Fragment {

	private boolean paused = false;
	protected int thumbWidth;
	protected int thumbHeight;

	/**
	 * Checks whether the data backing the fragment is modified and reloads
	 * images.
	 */
	protected abstract void refreshIfModified();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Thumbnail sizes are read from resources, so subclasses calling super.onCreate have them
		// before loading.
		thumbWidth = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		thumbHeight = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (paused) {
			paused = false;
			refreshIfModified();
		}
	}
}
