/*
 * Base type for every edit effect: it keeps the Context it was built with and makes each subclass
 * report whether it applies and which data model it carries.
 */
package com.elrovio.edit.effect;

import android.content.Context;

import com.elrovio.edit.modle.EditBaseModel;

public abstract class Effect {
    protected Context context = null;

    protected Effect(Context context) {
        this.context = context;
    }

    /**
     * Package-private, so outside this package only subclasses that widen it can be asked.
     */
    abstract boolean isActive();

    public abstract EditBaseModel getData();
}
