/*
 * Fetches call statistics from the server and draws them as three bar charts: duration, delay and
 * jumps. onCreate takes the shared connection fragment from MainActivity, and onCreateView
 * configures the charts and posts the first request. ObtenerGraficas sends that request with this
 * fragment as the callback. finishConnection parses the JSON reply into Graficas and hands it to
 * actualizarGrafica, which fills the charts or shows an unavailable message. The connecting flag
 * is shared by these steps so that only one request is pending at a time.
 */
package es.sydador.tcm3.interfonia.graficallamadas;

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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.interfonia.modelo.Graficas;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FragmentGraficaLlamadas  extends Fragment implements ConnectionCallback
{
    // Argumentos
    public static final String ARG_ORIGEN = "ORIGEN";
    private String origen;

    /**
     * Set when a request starts and cleared in finishConnection; while it is true, ObtenerGraficas
     * sends nothing.
     */
    private boolean connecting = false;
    private CircularProgressIndicator progressIndicator;
    private ConnectionFragment connectionFragment;

    private BarChart chartDuracion;
    private BarChart chartDemora;
    private BarChart chartSaltos;
    private View layout;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructed
     * the fragment.
     */
    private Handler handler = new Handler();

    /**
     * The origin goes into the arguments bundle rather than a field, so onCreate can read it back
     * when the framework re-creates the fragment through the empty constructor.
     */
    public static FragmentGraficaLlamadas newInstance(String origen)
    {
        FragmentGraficaLlamadas fragment = new FragmentGraficaLlamadas();
        Bundle args = new Bundle();
        args.putString(ARG_ORIGEN, origen);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentGraficaLlamadas()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast throws if the host is not MainActivity; a null connection fragment is tolerated
        // here and checked in ObtenerGraficas.
        connectionFragment = ((MainActivity)getActivity()).getConnectionFragment();
        if (getArguments() != null) {
            origen = getArguments().getString(ARG_ORIGEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        MainActivity actividad = (MainActivity) getActivity();
        actividad.setTituloActionBar(getString(R.string.title_activity_grafica_llamadas));

        layout = inflater.inflate(R.layout.if_fragment_grafica_llamadas, container, false);

        chartDuracion = layout.findViewById(R.id.chartDuracion);

        chartDuracion.getXAxis().setDrawGridLines(false);
        chartDuracion.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Zero skipped labels means every x value gets its own label.
        chartDuracion.getXAxis().setLabelsToSkip(0);
        chartDuracion.getAxisRight().setEnabled(false);
        // Bars start from zero rather than from the lowest value received.
        chartDuracion.getAxisLeft().setAxisMinValue(0);
        chartDuracion.setPinchZoom(false);
        chartDuracion.setDescription("");
        // The empty no-data text leaves the chart blank while loading, so only the progress
        // indicator shows.
        chartDuracion.setNoDataText("");

        chartDemora = layout.findViewById(R.id.chartDemora);
        chartDemora.getXAxis().setDrawGridLines(false);
        chartDemora.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartDemora.getXAxis().setLabelsToSkip(0);
        chartDemora.getAxisRight().setEnabled(false);
        chartDemora.getAxisLeft().setAxisMinValue(0);
        chartDemora.setPinchZoom(false);
        chartDemora.setDescription("");
        chartDemora.setNoDataText("");

        chartSaltos = layout.findViewById(R.id.chartSaltos);
        chartSaltos.getXAxis().setDrawGridLines(false);
        chartSaltos.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartSaltos.getXAxis().setLabelsToSkip(0);
        chartSaltos.getAxisRight().setEnabled(false);
        chartSaltos.getAxisLeft().setAxisMinValue(0);
        chartSaltos.setPinchZoom(false);
        chartSaltos.setDescription("");
        chartSaltos.setNoDataText("");

        progressIndicator = layout.findViewById(R.id.progressIndicator);
        // The request is posted rather than sent directly, so the layout is returned and attached
        // before the progress indicator appears and the connection starts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressIndicator.setVisibility(View.VISIBLE);
                ObtenerGraficas();
            }
        });

        return layout;
    }

    private void ObtenerGraficas()
    {
        String request;

        // The request is passed as is, with its ${magic} and ${mac} placeholders; nothing here
        // fills them in.
        request = "GraficasInterfonos.mem?param=${magic}+${mac}";

        // If a request is already pending, nothing is sent and the indicator stays visible until
        // that reply arrives.
        if (connecting==false && connectionFragment != null)
        {
            connectionFragment.startConnection(request, this);
            connecting = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateFromConnection(String request, String result) {
        // Any non-null text message is shown as a toast, with runOnUiThread moving it onto the
        // main thread.
        if (result != null)
        {
            Log.i("GraficaLlamadas", result);
            if (getActivity() != null)
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run() {
                        Toast.makeText(getActivity().getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {

    }

    @Override
    public void finishConnection(String request, InputStream data)
    {
        // The flag is cleared before any checks, so a later call can request again even if this
        // reply is dropped or fails to parse.
        connecting = false;
        // A reply for a screen that has already closed is dropped.
        if (data != null && getActivity() != null)
        {
            try {
                JsonReader jsonReader = new JsonReader(new InputStreamReader(data, "UTF-8"));

                Graficas graficas = new Graficas(jsonReader, getActivity().getApplicationContext());
                actualizarGrafica(graficas);
            } catch (IOException | IllegalStateException e) {
                Log.e("GraficaLlamadas", "Error en los datos recibidos");
                actualizarGrafica(null);
            }
        }
    }

    public void actualizarGrafica(Graficas graficas)
    {
        // When the fragment is not visible, nothing is touched, not even the progress indicator.
        if (isVisible())
        {
            TextView txtTituloGrafica = layout.findViewById(R.id.txtTituloGrafica);

            if (graficas != null) {
                chartDuracion.setData(graficas.getDataDuracion());
                chartDemora.setData(graficas.getDataDemora());
                chartSaltos.setData(graficas.getDataSaltos());

                chartDuracion.animateXY(1000, 1000);
                chartDemora.animateXY(1000, 1000);
                chartSaltos.animateXY(1000, 1000);

                // Only the duration chart is checked; with, say, 12 x values its labels are drawn
                // vertically so they don't overlap.
                if (chartDuracion.getXAxis().getValues().size() > 10) {
                    chartDuracion.getXAxis().setLabelRotationAngle(270);
                }
            } else {
                txtTituloGrafica.setText("SERVICIO NO DISPONIBLE");
                Log.i("Interfonia", "Error en los datos de graficas recibidos (NULL)");
            }

            // The indicator is hidden after both a successful reply and a failed one.
            progressIndicator.setVisibility(View.GONE);
        }
    }
}
