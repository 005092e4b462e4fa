/*
 * Stand-in de TileView 2.x (com.qozix.tileview), que ningún registro sirve aquí: solo los miembros
 * que llama FragmentPlano. Un ViewGroup con una escala entre límites y sus oyentes de zoom; sin
 * gestos.
 */
package com.qozix.tileview.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a scale clamped between limits, sizes children to the base size times that scale, and
 * reports each change to the registered listeners.
 */
public class ZoomPanLayout extends ViewGroup {

    public enum MinimumScaleMode { FILL, FIT, NONE }

    public interface ZoomPanListener {
        enum Origination { DRAG, FLING, PINCH }

        void onPanBegin(int x, int y, Origination origin);

        void onPanUpdate(int x, int y, Origination origin);

        void onPanEnd(int x, int y, Origination origin);

        void onZoomBegin(float scale, Origination origin);

        void onZoomUpdate(float scale, Origination origin);

        void onZoomEnd(float scale, Origination origin);
    }

    private final List<ZoomPanListener> listeners = new ArrayList<>();
    private float scale = 1f;
    private float minScale = 0f;
    private float maxScale = 1f;
    private int baseWidth;
    private int baseHeight;

    public ZoomPanLayout(Context context) {
        super(context);
    }

    public void setScaleLimits(float min, float max) {
        minScale = min;
        maxScale = max;
        setScale(scale);
    }

    /**
     * This stub ignores the mode, while TileView uses it to pick the lowest allowed scale.
     */
    public void setMinimumScaleMode(MinimumScaleMode mode) {
    }

    /**
     * This stub ignores the flag.
     */
    public void setShouldScaleToFit(boolean shouldScaleToFit) {
    }

    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        requestLayout();
    }

    public int getBaseWidth() {
        return baseWidth;
    }

    public int getBaseHeight() {
        return baseHeight;
    }

    public float getScale() {
        return scale;
    }

    /** Fija la escala, dentro de los límites, y avisa a los oyentes como un zoom. */
    public void setScale(float nueva) {
        nueva = Math.max(minScale, Math.min(maxScale, nueva));
        if (nueva == scale) {
            return;
        }
        for (ZoomPanListener l : listeners) {
            l.onZoomBegin(scale, null);
        }
        scale = nueva;
        for (ZoomPanListener l : listeners) {
            l.onZoomUpdate(scale, null);
            l.onZoomEnd(scale, null);
        }
        requestLayout();
        invalidate();
    }

    /**
     * This stub does not keep the view's center in place.
     */
    public void setScaleFromCenter(float nueva) {
        setScale(nueva);
    }

    public boolean addZoomPanListener(ZoomPanListener listener) {
        return listeners.add(listener);
    }

    /** Escala y desplaza para que el punto (x, y) del plano, sin escalar, quede en el centro. */
    public void slideToAndCenterWithScale(int x, int y, float nueva) {
        setScale(nueva);
        scrollTo((int) (x * scale) - getWidth() / 2, (int) (y * scale) - getHeight() / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (baseWidth * scale);
        int h = (int) (baseHeight * scale);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View hijo = getChildAt(i);
            hijo.layout(0, 0, hijo.getMeasuredWidth(), hijo.getMeasuredHeight());
        }
    }
}
