/*
 * Stand-in de MPAndroidChart 2.x (com.github.mikephil.charting), que ningún registro sirve aquí: solo
 * los miembros que llaman las gráficas de la app. Guarda datos, ejes y formateadores; no pinta.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    protected boolean drawGridLines = true;
    protected Float axisMinValue;
    protected Float axisMaxValue;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }
}
