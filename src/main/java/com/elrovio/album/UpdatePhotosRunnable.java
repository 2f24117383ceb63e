/*
 * Applies a finished photo load on the UI thread. It replaces the viewer's list, refreshes the
 * pager, clamps and restores the page index, records the count, and always closes the progress
 * dialog.
 */
package com.elrovio.album;

import java.util.List;

class UpdatePhotosRunnable implements Runnable {

	final LoadPhotosRunnable task;
	final List photos;

	UpdatePhotosRunnable(LoadPhotosRunnable loadTask, List list) {

        super();
        task = loadTask;
        photos = list;
    }

	@Override
	public void run() {

        // A null or empty result leaves the list that loadPhotos cleared and keeps dataSize
        // unchanged.
        if (photos != null && !photos.isEmpty()) {
        	task.owner.photos = photos;
        	task.adapter.notifyDataSetChanged();
        	
        	// Clamps the index into range; for example, index 7 with 5 photos becomes 4, and -2
        	// becomes 0.
        	if (task.owner.currentIndex >= photos.size()) {
        		task.owner.currentIndex = -1 + photos.size();
        	} else if (task.owner.currentIndex < 0) {
        		task.owner.currentIndex = 0;
        	}
        	
        	task.owner.viewPager.setCurrentItem(task.owner.currentIndex);
        	task.owner.dataSize = task.owner.photos.size();
        }
        
        if (task.dialog.isShowing())
        	task.dialog.dismiss();
    }
}
