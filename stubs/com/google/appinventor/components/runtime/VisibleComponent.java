// Stand-in for the App Inventor component runtime: a component shown as a view in its container.
// Sizes: -1 automatic, -2 fill the parent, -1000 - p is p percent of the screen, others pixels.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;

public abstract class VisibleComponent implements Component {
    final Form form;
    final View view;

    VisibleComponent(ComponentContainer container, View view) {
        this.form = container.getForm();
        this.view = view;
        container.add(view);
    }

    @Override
    public Form getForm() {
        return form;
    }

    public void Height(int height) {
        view.getLayoutParams().height = pixels(height, form.getResources().getDisplayMetrics().heightPixels);
        view.requestLayout();
    }

    public void Width(int width) {
        view.getLayoutParams().width = pixels(width, form.getResources().getDisplayMetrics().widthPixels);
        view.requestLayout();
    }

    private int pixels(int size, int screenSize) {
        if (size == -1) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (size == -2) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (size <= -1000) {
            return (-1000 - size) * screenSize / 100;
        }
        return "Fixed".equals(form.sizing) ? size * form.getResources().getDisplayMetrics().widthPixels / 320 : size;
    }
}
