/*
 * Stand-in de MPAndroidChart 2.x (com.github.mikephil.charting), que ningún registro sirve aquí: solo
 * los miembros que llaman las gráficas de la app. Guarda datos, ejes y formateadores; no pinta.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
