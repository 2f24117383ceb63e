/*
 * Holds one filter entry's name, id, color and strength as plain mutable fields that callers set
 * and read back without any checks.
 */
package com.elrovio.pomelo.widget;

public class FilterItem {
    private String name;
    private int id;
    /**
     * Used as a color int: the filter list adapter paints the name label and the current marker
     * with it.
     */
    private int color;
    private int strength;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getStrength() {
        return this.strength;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
