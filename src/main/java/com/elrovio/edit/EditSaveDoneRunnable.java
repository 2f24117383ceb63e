/*
 * Posted by EditSaveTask once rendering returns; it calls the activity's openShareActivity with
 * true.
 */
package com.elrovio.edit;

class EditSaveDoneRunnable implements Runnable {
    final EditSaveTask saveTask;

    EditSaveDoneRunnable(EditSaveTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        this.saveTask.activity.openShareActivity(true);
    }
}
