/*
 * Stand-in de TileView 2.x (com.qozix.tileview), que ningún registro sirve aquí: la capa de
 * marcadores. Cada marcador va en su punto del plano por la escala, desplazado por su ancla
 * (fracción de su tamaño); una pulsación avisa al MarkerTapListener.
 */
package com.qozix.tileview.markers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qozix.tileview.widgets.ZoomPanLayout;

public class MarkerLayout extends ViewGroup {

    public interface MarkerTapListener {
        void onMarkerTap(View view, int x, int y);
    }

    private final ZoomPanLayout plano;
    private MarkerTapListener markerTapListener;
    private float anclaX = -0.5f;
    private float anclaY = -1f;

    public MarkerLayout(Context context, ZoomPanLayout plano) {
        super(context);
        this.plano = plano;
    }

    public void setAnchors(Float anchorX, Float anchorY) {
        anclaX = anchorX;
        anclaY = anchorY;
    }

    public void setMarkerTapListener(MarkerTapListener listener) {
        markerTapListener = listener;
    }

    static class Posicion extends LayoutParams {
        final int x;
        final int y;
        final float anclaX;
        final float anclaY;

        Posicion(int x, int y, float anclaX, float anclaY) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.x = x;
            this.y = y;
            this.anclaX = anclaX;
            this.anclaY = anclaY;
        }
    }

    public View addMarker(View view, int x, int y, Float anchorX, Float anchorY) {
        addView(view, new Posicion(x, y, anchorX == null ? anclaX : anchorX, anchorY == null ? anclaY : anchorY));
        // A tap is caught by a click listener set on the marker, which replaces any listener it
        // had, and reports the marker's own plan point. The real MarkerLayout finds hits from the
        // layout's taps and passes the tap's coordinates.
        view.setOnClickListener(v -> {
            if (markerTapListener != null) {
                markerTapListener.onMarkerTap(v, x, y);
            }
        });
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float escala = plano.getScale();
        for (int i = 0; i < getChildCount(); i++) {
            View hijo = getChildAt(i);
            Posicion p = (Posicion) hijo.getLayoutParams();
            int x = (int) (p.x * escala + p.anclaX * hijo.getMeasuredWidth());
            int y = (int) (p.y * escala + p.anclaY * hijo.getMeasuredHeight());
            hijo.layout(x, y, x + hijo.getMeasuredWidth(), y + hijo.getMeasuredHeight());
        }
    }
}
