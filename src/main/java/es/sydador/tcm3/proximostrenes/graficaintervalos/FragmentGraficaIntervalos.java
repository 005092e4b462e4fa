/*
 * Fetches and draws, for one origin, the intervals between trains over a service day as a line
 * chart. newInstance stores the origin in the arguments, and onCreate reads it back and takes the
 * shared ConnectionFragment from the host, which must be a MainActivity. onCreateView configures
 * the chart and a spinner dialog, then posts a task that shows the dialog and starts the request.
 * The connection answers through finishConnection, which parses the stream into Intervalos and
 * hands it to actualizarGrafica, where the chart is filled or an unavailable title is shown and
 * the dialog is dismissed.
 */
package es.sydador.tcm3.proximostrenes.graficaintervalos;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.proximostrenes.modelo.Intervalos;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentGraficaIntervalos#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentGraficaIntervalos extends Fragment implements ConnectionCallback {
    private ProgressDialog pDialog;
    private View layout;
    private ConnectionFragment connectionFragment;
    private LineChart chart;
    /**
     * Set when a request starts and cleared only at the top of finishConnection, so at most one
     * request is outstanding at a time.
     */
    private boolean connecting = false;
    public final static String ARG_ORIGEN = "ORIGEN";
    /**
     * Stays null when the fragment was built without arguments.
     */
    public String origen;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, and the posted
     * task in onCreateView runs there.
     */
    private Handler handler = new Handler();

    public FragmentGraficaIntervalos() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param origen (String) Identificador alfanumérico del origen de la previsión (ej.: "1210142")
     * @return Una nueva instancia del fragmento FragmentGraficaIntervalos.
     */
    public static FragmentGraficaIntervalos newInstance(String origen) {
        FragmentGraficaIntervalos fragment = new FragmentGraficaIntervalos();
        Bundle args = new Bundle();
        args.putString(ARG_ORIGEN, origen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionFragment = ((MainActivity) getActivity()).getConnectionFragment();
        if (getArguments() != null) {
            origen = getArguments().getString(ARG_ORIGEN);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ((MainActivity) getActivity()).setTituloActionBar(getString(R.string.title_activity_grafica_intervalos));
        layout = inflater.inflate(R.layout.pr_fragment_grafica_intervalos, container, false);
        chart = layout.findViewById(R.id.chart);

        chart.getXAxis().setDrawGridLines(true);
        // The x axis has 60 labels per hour, so skipping 119 leaves one visible label every 120
        // entries: 06:00, 08:00, 10:00 and so on.
        chart.getXAxis().setLabelsToSkip(119);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setAxisMinValue(0);
        // The top of 900 seconds matches the upper bound Intervalos applies to the values it
        // keeps. With 16 forced labels the step is 900/15 = 60 s, so every label is a whole
        // minute.
        chart.getAxisLeft().setAxisMaxValue(60 * 15);
        chart.getAxisLeft().setLabelCount(16, true);
        chart.getAxisLeft().setValueFormatter(new MyYAxisValueFormatter());

        pDialog = new ProgressDialog(getContext());
        // Showing progress dialog before making http request
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("Obteniendo datos...");
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(true);
        pDialog.setProgress(0);

        // Posting delays showing the dialog and starting the request until a later pass of the
        // message loop, after this method has returned the layout.
        handler.post(new Runnable() {
            @Override
            public void run() {
                pDialog.show();
                ObtenerIntervalos("1");
            }
        });

        return layout;
    }


    /**
     * Lanza la conexión para la obtención de Intervalos.
     *
     * @param estacion (String) No se utiliza.
     */
    private void ObtenerIntervalos(String estacion) {
        // Only origen varies here. If it is null, Java string concatenation appends the text
        // "null".
        String request =
                "Graficas.mem" +
                        "?param=" + "${magic}+" + "${mac}+" + origen;
        // A call made while a request is pending, or without a connection fragment, does nothing.
        if (!connecting && connectionFragment != null) {
            connectionFragment.startConnection(request, this);
            connecting = true;
        }
    }

    @Override
    public void updateFromConnection(String action, final String result) {
        if (result != null) {
            Log.i("GraficaIntervalos", result);
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getActivity().getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                    }
                });
        }
    }

    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {
    }

    @Override
    public void finishConnection(String action, InputStream inputStream) {
        // The flag is cleared before parsing, so a failed parse does not block the next request.
        connecting = false;
        // With a null stream neither the chart nor the dialog is touched.
        if (inputStream != null) {
            try {
                JsonReader reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
                final Intervalos intervalos = new Intervalos(reader);
                actualizarGrafica(intervalos);
            } catch (IOException | IllegalStateException e) {
                Log.e("GraficaIntervalos", "Error en los datos recibidos");
                actualizarGrafica(null);
            }
        }
    }

    /**
     * Fija los datos en el gráfico.
     *
     * @param intervalos (Intervalos) Objeto Intervalos que contiene los datos a representar.
     */
    private void actualizarGrafica(Intervalos intervalos) {
        // Data that arrives while the fragment is not visible is dropped, and the views are left
        // unchanged; the progress dialog is dismissed either way.
        if (isVisible()) {
            // Builds 18 × 60 = 1080 labels from "06:00" to "23:59", so index k is minute k after
            // 06:00. This matches the x index Intervalos computes: a departure at 07:15 gives
            // 7*60+15-360 = 75, and label 75 is "07:15".
            ArrayList<String> eje_x = new ArrayList<>();
            TextView txtTituloGrafica = layout.findViewById(R.id.txtTituloGrafica);
            if (intervalos != null) {
                for (int i = 6; i < 24; i++)
                    for (int j = 0; j < 60; j++)
                        eje_x.add(String.format("%02d", i) + ":" + String.format("%02d", j));
                String origenIntervalos = intervalos.getOrigen();
                // The first two and last two characters of origen must be digits. parseInt drops
                // leading zeros, so an origin starting "05" and ending "02" reads "Línea 5 Andén
                // 2". Otherwise the exception is not caught here.
                Integer linea = Integer.parseInt(origenIntervalos.substring(0, 2));
                Integer anden = Integer.parseInt(origenIntervalos.substring(origenIntervalos.length() - 2));
                // Underscores in the timestamp become spaces for the title.
                String instante = intervalos.getInstante().replace("_", " ");
                txtTituloGrafica.setText(intervalos.getEstacion() + " Línea " + linea + " Andén " + anden + " - " + instante);
                LineDataSet dataset = new LineDataSet(intervalos.getValores(), "Intervalo entre trenes (segundos)");
                dataset.setColor(Color.BLUE);
                dataset.setDrawFilled(true);
                dataset.setFillColor(Color.BLUE);
                dataset.setDrawCircles(false);
                dataset.setDrawValues(false);
                // The entries carry x indices into eje_x, so each interval is drawn at its
                // departure minute.
                LineData linedata = new LineData(eje_x, dataset);
                chart.setDescription("");
                chart.setData(linedata);
                chart.animateXY(1000, 1000);
            } else {
                txtTituloGrafica.setText("SERVICIO NO DISPONIBLE");
            }
        }
        // Runs on every call, including when the fragment is not visible.
        pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public class MyYAxisValueFormatter implements YAxisValueFormatter {

        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            // Formats to a whole number. Values up to the 900 s axis top have at most three
            // digits, so no grouping separator appears and Integer.valueOf can read the text back.
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            // For example, 900 gives "900", which is divisible by 60, so the label is "15min". A
            // value of 90 would give "1m 30s". With the forced 60 s steps, the first branch is the
            // one used.
            Integer segundos = Integer.valueOf(mFormat.format(value));
            if (segundos % 60 == 0) return (segundos / 60) + "min";
            else return ((segundos / 60) + "m " + (segundos % 60) + "s");
        }
    }
}
