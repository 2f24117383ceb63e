/*
 * Holds a scale that starts at 1.0 and a mode that starts at 0.
 */
package com.elrovio.edit.modle;

public class ScaleModel extends EditBaseModel {
    private float scale = 1.0f;
    private int mode = 0;
}
