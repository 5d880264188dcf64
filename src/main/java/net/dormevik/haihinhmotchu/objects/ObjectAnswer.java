package net.dormevik.haihinhmotchu.objects;

import android.view.View;

/**
 * One answer slot: its right letter, the view that shows it, and the hint tile put in it (null
 * while empty).
 */
public class ObjectAnswer {
    private int id;
    private String text;
    private View child;
    /**
     * Holds a reference to the tile, not a copy, so the tile's view stays reachable from the slot
     * that holds it.
     */
    private ObjectHint objectHint;

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public View getChild() {
        return child;
    }

    public void setChild(View child) {
        this.child = child;
    }

    public ObjectHint getObjectHint() {
        return objectHint;
    }

    public void setObjectHint(ObjectHint objectHint) {
        this.objectHint = objectHint;
    }
}
