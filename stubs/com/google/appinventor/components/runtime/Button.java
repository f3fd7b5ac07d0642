// Stand-in for the App Inventor component runtime: a button; a tap fires Click.
package com.google.appinventor.components.runtime;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import java.io.IOException;
import java.io.InputStream;

public class Button extends VisibleComponent {
    private static final String[] FAMILIES = {null, "sans-serif", "serif", "monospace"};
    private static final int[] ALIGNMENTS = {Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.CENTER,
            Gravity.RIGHT | Gravity.CENTER_VERTICAL};
    private final android.widget.Button button;
    private int backgroundColor = Color.LTGRAY;
    private int shape;
    private Drawable image;
    private boolean bold;
    private int typeface;

    public Button(ComponentContainer container) {
        super(container, new android.widget.Button(container.getForm()));
        button = (android.widget.Button) view;
        button.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
    }

    /** ARGB. */
    public void BackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    public void FontBold(boolean bold) {
        this.bold = bold;
        updateTypeface();
    }

    public void FontSize(float size) {
        button.setTextSize(size);
    }

    /** 0 default, 1 sans serif, 2 serif, 3 monospace. */
    public void FontTypeface(int typeface) {
        this.typeface = typeface;
        updateTypeface();
    }

    /** The asset of that name becomes the picture; one that can't be read leaves the plain button. */
    public void Image(String name) {
        try (InputStream in = form.getAssets().open(name)) {
            image = Drawable.createFromStream(in, name);
        } catch (IOException e) {
            image = null;
        }
        updateBackground();
    }

    /** 0 default, 1 rounded, 2 rectangular, 3 oval. */
    public void Shape(int shape) {
        this.shape = shape;
        updateBackground();
    }

    public void Text(String text) {
        button.setText(text);
    }

    /** 0 left, 1 centre, 2 right. */
    public void TextAlignment(int alignment) {
        button.setGravity(ALIGNMENTS[alignment]);
    }

    /** ARGB. */
    public void TextColor(int color) {
        button.setTextColor(color);
    }

    private void updateTypeface() {
        button.setTypeface(Typeface.create(FAMILIES[typeface], bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /** The picture where there is one, else the colour in the shape. */
    private void updateBackground() {
        if (image != null) {
            button.setBackground(image);
            return;
        }
        GradientDrawable shaped = new GradientDrawable();
        shaped.setColor(backgroundColor);
        shaped.setShape(shape == 3 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        shaped.setCornerRadius(shape == 1 ? 20 : 0);
        button.setBackground(shaped);
    }
}
