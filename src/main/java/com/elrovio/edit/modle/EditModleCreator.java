/*
 * Parcelable.Creator that rebuilds an EditModle by reading one HashMap from the parcel into its
 * dataMap. Its array factory returns a null-filled EditModle array of the requested size.
 */
package com.elrovio.edit.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

final  class EditModleCreator implements Parcelable.Creator {
    public EditModle readFromParcel(Parcel in){
        EditModle modle = new EditModle();
        modle.dataMap = in.readHashMap(HashMap.class.getClassLoader());
        return modle;
    }

    public EditModle[] newModleArray(int size) {
        return new EditModle[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newModleArray(size);
    }
};
