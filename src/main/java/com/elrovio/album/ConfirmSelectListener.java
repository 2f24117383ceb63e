package com.elrovio.album;

import android.content.DialogInterface;

import com.elrovio.album.media.ImageItem;

/**
 * Listener used to notify the fragment when the confirmation button is pressed.
 */
class ConfirmSelectListener implements DialogInterface.OnClickListener {

    final ImageGridFragment fragment;
    final int position;

    /**
     * Constructs the listener.
     * 
     * @param fragment the owning fragment
     * @param position the ImageItemView position chosen
     */
    ConfirmSelectListener(ImageGridFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Uses the position captured when the dialog opened, so the list must not change while the
        // dialog is open.
        fragment.listener.onImageItemSelected((ImageItem) fragment.images.get(position), position);   // 调用AlbumActivity中的方法
        fragment.imageAdapter.notifyDataSetChanged();
    }
}
