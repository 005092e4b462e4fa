/*
 * Stand-in de MPAndroidChart 2.x (com.github.mikephil.charting), que ningún registro sirve aquí: solo
 * los miembros que llaman las gráficas de la app. Guarda datos, ejes y formateadores; no pinta.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {

    private final XAxis xAxis = new XAxis();
    private T data;
    private String description = "";
    private String noDataText = "";

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Los valores del eje X son las etiquetas de los datos. */
    public void setData(T data) {
        this.data = data;
        xAxis.setValues(data == null ? null : data.getXVals());
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
