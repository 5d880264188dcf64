/*
 * Holds one hint tile's letter and view. Nothing here records whether the tile sits in a slot;
 * that link is kept on ObjectAnswer.
 */
package net.dormevik.haihinhmotchu.objects;

import android.view.View;

/**
 * One hint tile: its letter and the view that shows it.
 */
public class ObjectHint {
    private int id;
    private String text;
    private View child;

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
}
