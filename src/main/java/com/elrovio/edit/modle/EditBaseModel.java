/*
 * Empty base class that the crop, effect, scale and stroke models extend.
 */
package com.elrovio.edit.modle;

public class EditBaseModel {

    public EditBaseModel() {
    }
}
