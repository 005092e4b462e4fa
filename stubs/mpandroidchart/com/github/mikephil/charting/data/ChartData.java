/*
 * Stand-in de MPAndroidChart 2.x (com.github.mikephil.charting), que ningún registro sirve aquí: solo
 * los miembros que llaman las gráficas de la app. Guarda datos, ejes y formateadores; no pinta.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final List<T> dataSets;

    @SafeVarargs
    protected ChartData(List<String> xVals, T... dataSets) {
        this.xVals = xVals;
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
