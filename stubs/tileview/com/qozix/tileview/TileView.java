/*
 * Stand-in de TileView 2.x (com.qozix.tileview), que ningún registro sirve aquí: solo los miembros
 * que llama FragmentPlano. Pinta las teselas que da el BitmapProvider para el nivel de detalle
 * añadido, a la escala fijada, y encima los marcadores en sus posiciones.
 */
package com.qozix.tileview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.markers.MarkerLayout;
import com.qozix.tileview.tiles.Tile;
import com.qozix.tileview.widgets.ZoomPanLayout;

import java.util.HashMap;
import java.util.Map;

public class TileView extends ZoomPanLayout {

    private final CapaTeselas teselas;
    private final MarkerLayout markerLayout;
    private BitmapProvider bitmapProvider;
    private Object datosDetalle;
    private int anchoTesela;
    private int altoTesela;

    public TileView(Context context) {
        super(context);
        teselas = new CapaTeselas(context);
        markerLayout = new MarkerLayout(context, this);
        addView(teselas);
        addView(markerLayout);
    }

    /**
     * This is empty here, while the real TileView uses the padding to widen the area whose tiles
     * it renders.
     */
    public void setViewportPadding(int padding) {
    }

    public void setShouldRenderWhilePanning(boolean shouldRender) {
    }

    public void setMarkerAnchorPoints(Float anchorX, Float anchorY) {
        markerLayout.setAnchors(anchorX, anchorY);
    }

    public void setBitmapProvider(BitmapProvider provider) {
        bitmapProvider = provider;
    }

    public MarkerLayout getMarkerLayout() {
        return markerLayout;
    }

    /** Un único nivel de detalle: los datos de cada tesela y su tamaño en píxeles del plano. */
    public void addDetailLevel(float scale, Object data, int tileWidth, int tileHeight) {
        // The scale argument is ignored here, and each call replaces the previous level, while the
        // real TileView keeps several detail levels and picks one by scale.
        datosDetalle = data;
        anchoTesela = tileWidth;
        altoTesela = tileHeight;
        teselas.cache.clear();
        teselas.invalidate();
    }

    public View addMarker(View view, double x, double y, Float anchorX, Float anchorY) {
        return markerLayout.addMarker(view, (int) x, (int) y, anchorX, anchorY);
    }

    public void removeMarker(View view) {
        markerLayout.removeView(view);
    }

    public void slideToAndCenterWithScale(double x, double y, float scale) {
        slideToAndCenterWithScale((int) x, (int) y, scale);
    }

    public void destroy() {
        teselas.cache.clear();
        markerLayout.removeAllViews();
    }

    private class CapaTeselas extends View {
        final Map<String, Bitmap> cache = new HashMap<>();

        CapaTeselas(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // This stub fetches and draws every tile of the level inside onDraw, on the UI thread,
            // whereas the real library renders only visible tiles on worker threads.
            if (bitmapProvider == null || datosDetalle == null || anchoTesela <= 0 || altoTesela <= 0) {
                return;
            }
            float escala = getScale();
            int columnas = (getBaseWidth() + anchoTesela - 1) / anchoTesela;
            int filas = (getBaseHeight() + altoTesela - 1) / altoTesela;
            for (int fila = 0; fila < filas; fila++) {
                for (int columna = 0; columna < columnas; columna++) {
                    String clave = columna + "-" + fila;
                    Bitmap bitmap = cache.get(clave);
                    if (bitmap == null) {
                        bitmap = bitmapProvider.getBitmap(new Tile(columna, fila, datosDetalle), getContext());
                        if (bitmap == null) {
                            continue;
                        }
                        cache.put(clave, bitmap);
                    }
                    int x = (int) (columna * anchoTesela * escala);
                    int y = (int) (fila * altoTesela * escala);
                    canvas.drawBitmap(bitmap, null, new Rect(x, y, x + (int) (anchoTesela * escala), y + (int) (altoTesela * escala)), null);
                }
            }
        }
    }
}
