/*
 * Turns a JSON object with up to three chart arrays into the bar-chart data sets for call
 * duration, waiting time and number of jumps, ready for the charting library. The JSON constructor
 * reads each array element by element. It collects one x-axis label and one bar value per element,
 * then wraps them in a coloured BarDataSet that uses the nested formatter, so values show without
 * decimals. The other constructor and the setters let callers supply ready-made BarData instead.
 */
package es.sydador.tcm3.interfonia.modelo;

import android.content.Context;
import android.util.JsonReader;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import es.sydador.tcm3.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Graficas {

    /**
     * Each chart stays null until assigned, so a chart key that is missing from the JSON leaves
     * its getter returning null.
     */
    BarData dataDuracion = null;
    BarData dataDemora = null;
    BarData dataSaltos = null;

    public Graficas(BarData dataDuracion, BarData dataDemora, BarData dataSaltos) {
        this.dataDuracion = dataDuracion;
        this.dataDemora = dataDemora;
        this.dataSaltos = dataSaltos;
    }

    // Constructor a partir de JSON
    public Graficas(JsonReader jobjGraficas, Context context) throws IOException {

        // The reader must be positioned at the start of the object; keys may come in any order,
        // and unknown keys are skipped so the reader stays in step.
        jobjGraficas.beginObject();
        while (jobjGraficas.hasNext()) {
            String name = jobjGraficas.nextName();
            switch (name) {
                case "grafica_duracion":
                    jobjGraficas.beginArray();
                    // eje_x is the position of the current array element; it becomes the bar's x
                    // index, so a bar lines up with the label read from the same element (e.g. the
                    // third element gives x index 2).
                    int eje_x = 0;
                    ArrayList<String> x_vals = new ArrayList<>();
                    ArrayList<BarEntry> y_vals = new ArrayList<>();
                    while (jobjGraficas.hasNext()) {
                        jobjGraficas.beginObject();
                        while (jobjGraficas.hasNext()) {
                            name = jobjGraficas.nextName();
                            switch (name) {
                                case "duracion": x_vals.add(jobjGraficas.nextString()); break;
                                // In this BarEntry constructor the first argument is the bar
                                // height (the call count) and the second is the x index.
                                case "llamadas": y_vals.add(new BarEntry(jobjGraficas.nextInt(), eje_x)); break;
                                default: jobjGraficas.skipValue();
                            }
                        }
                        // The index advances once per element, whether or not the element held a
                        // "llamadas" value.
                        eje_x++;
                        jobjGraficas.endObject();
                    }
                    jobjGraficas.endArray();
                    // The legend text and the colour resource are the only things that differ
                    // between the three charts, apart from the label key.
                    BarDataSet barDataSet = new BarDataSet(y_vals, "Duración de llamadas (segs.)");
                    barDataSet.setColor(ContextCompat.getColor(context, R.color.colorRojoClaro));
                    barDataSet.setValueFormatter(new MyValueFormatter());
                    // Labels and entries are paired by x index, so x_vals order must match the
                    // order of the array elements.
                    dataDuracion = new BarData(x_vals, barDataSet);
                    break;
                case "grafica_demora":
                    jobjGraficas.beginArray();
                    // The locals declared in the first case are reused here and reset, so no data
                    // from the duration chart carries over.
                    eje_x = 0;
                    x_vals = new ArrayList<>();
                    y_vals = new ArrayList<>();
                    while (jobjGraficas.hasNext()) {
                        jobjGraficas.beginObject();
                        while (jobjGraficas.hasNext()) {
                            name = jobjGraficas.nextName();
                            switch (name) {
                                case "demora": x_vals.add(jobjGraficas.nextString()); break;
                                case "llamadas": y_vals.add(new BarEntry(jobjGraficas.nextInt(), eje_x)); break;
                                default: jobjGraficas.skipValue();
                            }
                        }
                        eje_x++;
                        jobjGraficas.endObject();
                    }
                    jobjGraficas.endArray();
                    barDataSet = new BarDataSet(y_vals, "Demora de llamadas (segs.)");
                    barDataSet.setColor(ContextCompat.getColor(context, R.color.colorVerdeClaro));
                    barDataSet.setValueFormatter(new MyValueFormatter());
                    dataDemora = new BarData(x_vals, barDataSet);
                    break;
                // If a chart key appears twice, the later array replaces the earlier chart.
                case "grafica_saltos":
                    jobjGraficas.beginArray();
                    eje_x = 0;
                    x_vals = new ArrayList<>();
                    y_vals = new ArrayList<>();
                    while (jobjGraficas.hasNext()) {
                        jobjGraficas.beginObject();
                        while (jobjGraficas.hasNext()) {
                            name = jobjGraficas.nextName();
                            switch (name) {
                                case "saltos": x_vals.add(jobjGraficas.nextString()); break;
                                case "llamadas": y_vals.add(new BarEntry(jobjGraficas.nextInt(), eje_x)); break;
                                default: jobjGraficas.skipValue();
                            }
                        }
                        eje_x++;
                        jobjGraficas.endObject();
                    }
                    jobjGraficas.endArray();
                    barDataSet = new BarDataSet(y_vals, "Número de saltos de llamadas");
                    barDataSet.setColor(ContextCompat.getColor(context, R.color.colorMarronClaro));
                    barDataSet.setValueFormatter(new MyValueFormatter());
                    dataSaltos = new BarData(x_vals, barDataSet);
                    break;
                default: jobjGraficas.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader after this object for the caller.
        jobjGraficas.endObject();
    }

    /**
     * Clase formateadora para mostrar el valor sin decimales
     */
    public class MyValueFormatter implements ValueFormatter {
        private DecimalFormat mFormat;

        public MyValueFormatter() {
            // The pattern prints no decimals and groups thousands with the default locale's
            // separator, e.g. 1234567 becomes "1,234,567" where the separator is a comma.
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            // Only the value is used; the entry, data set index and viewport arguments are
            // ignored.
            return mFormat.format(value);
        }
    }

    public BarData getDataDuracion() {
        return dataDuracion;
    }

    public void setDataDuracion(BarData dataDuracion) {
        this.dataDuracion = dataDuracion;
    }

    public BarData getDataDemora() {
        return dataDemora;
    }

    public void setDataDemora(BarData dataDemora) {
        this.dataDemora = dataDemora;
    }

    public BarData getDataSaltos() {
        return dataSaltos;
    }

    public void setDataSaltos(BarData dataSaltos) {
        this.dataSaltos = dataSaltos;
    }

}
