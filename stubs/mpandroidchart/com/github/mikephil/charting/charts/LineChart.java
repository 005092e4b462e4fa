/*
 * Stand-in de MPAndroidChart 2.x (com.github.mikephil.charting), que ningún registro sirve aquí: solo
 * los miembros que llaman las gráficas de la app. Guarda datos, ejes y formateadores; no pinta.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
