/*
 * Lists subsystem alarms and lets the user acknowledge them. Every resume sends an
 * AlarmasSubsistemas request through the activity's shared ConnectionFragment, and
 * finishConnection routes each reply by its request text. An alarm list updates the tab counter
 * and the adapter. An acknowledgement result either shows its error or schedules two delayed
 * re-fetches on the handler. The handler's pending posts are cleared in onStop so no refresh fires
 * after the fragment stops.
 */
package es.sydador.tcm3.alarmas

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.JsonReader
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.sydador.tcm3.MainActivity
import es.sydador.tcm3.R
import es.sydador.tcm3.comms.ConnectionCallback
import es.sydador.tcm3.comms.ConnectionFragment
import es.sydador.tcm3.comun.ResultadoAccion
import java.io.InputStream
import java.io.InputStreamReader

class AlarmasFragment : Fragment(), ConnectionCallback {
    var connectionFragment: ConnectionFragment? = null

    /**
     * Assigned only in onCreateView when the inflated root is a RecyclerView; reconocerAlarma and
     * finishConnection read it unguarded.
     */
    lateinit var vistaAlarmas : RecyclerView
    var tabAlarmas: TabLayout? = null
    private var listaAlarmas: ArrayList<Alarma>? = null
    private val handler = Handler()

    /**
     * Opens the instance detail for the tapped alarm, which requires the host activity to be a
     * MainActivity.
     */
    private val clickAlarma : (Alarma) -> Unit = {
        Log.i("AlarmasFragment", "Mostrar instancia ${it.id_instancia} de subsistema ${it.id_subsistema}")
        val actividad = activity as MainActivity
        actividad.mostrarFragmentInstancia(it.id_subsistema, it.id_instancia)
    }
    /**
     * Builds e.g. "4+2+RECONOCER_ALARMA+17" for subsystem 4, instance 2, code 17. The escaped
     * ${magic} and ${mac} stay literal text rather than Kotlin templates.
     */
    private val reconocerAlarma : (Alarma) -> Unit = {
        val accion : String = "Reconocer alarma ${it.descripcion.removePrefix("** ")}"
        Log.i("AlarmaFragment", accion)
        val snackbar = Snackbar.make(vistaAlarmas, accion, Snackbar.LENGTH_LONG)
        snackbar.show()

        val parametros : String = "${it.id_subsistema}+${it.id_instancia}+RECONOCER_ALARMA+${it.codigo}"
        val request = "AccionTCTI.mem?param=\${magic}+\${mac}+$parametros"
        connectionFragment?.startConnection(request, this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both casts throw if the fragment is hosted outside MainActivity or NavAlarmasFragment.
        val actividad = activity as MainActivity
        connectionFragment = actividad.connectionFragment
        val miTabLayout = parentFragment as NavAlarmasFragment
        tabAlarmas = miTabLayout.tabAlarmas
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_alarma_list, container, false)

        if (view is RecyclerView) {
            vistaAlarmas = view

            view.addItemDecoration(DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL))
            view.layoutManager = LinearLayoutManager(view.context)
        }
        return view
    }


    /**
     * Re-fetches on every resume, so returning from an instance screen shows current alarms.
     */
    override fun onResume() {
        obtenerAlarmas()

        super.onResume()
    }

    fun obtenerAlarmas() {
        val request : String = "AlarmasSubsistemas.mem?param=\${magic}+\${mac}"
        connectionFragment?.startConnection(request, this)
    }

    /**
     * Only logs and toasts the text result; the Toast is posted to the UI thread and skipped when
     * detached from an activity.
     */
    override fun updateFromConnection(request: String?, result: String?) {
        if (result != null) {
            Log.i("AlarmaFragment", result)
            if (activity != null) {
                this@AlarmasFragment.requireActivity().runOnUiThread {
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onProgressUpdate(progressCode: Int, percentComplete: Int) {}

    @SuppressLint("SetTextI18n")
    override fun finishConnection(request: String?, inputStream: InputStream?) {
        // Replies with a null request or stream, or with an unrecognised request, are silently
        // ignored.
        if (request != null) {
            if (inputStream != null) {
                // Matches on the request text, because the same callback serves both list fetches
                // and acknowledgements.
                if (request.startsWith("AlarmasSubsistemas")) {
                    val gson = Gson()
                    val arrayAlarmaType = object : TypeToken<ArrayList<Alarma>>() {}.type
                    val listaAlarmas : ArrayList<Alarma> = gson.fromJson(InputStreamReader(inputStream, "UTF-8"), arrayAlarmaType)

                    updateNumAlarmas(listaAlarmas)
                    // Establecemos el Adapter al RecyclerView
                    val listaAlarmasOrdenada = listaAlarmas.sortedByDescending { it.instante }
                    vistaAlarmas.adapter = AlarmaAdapter(listaAlarmasOrdenada, clickAlarma, reconocerAlarma)
                } else if (request.contains("RECONOCER_ALARMA")) {
                    // ResultadoAccion reads the JSON reply; only results -1 and 0 are handled,
                    // others do nothing.
                    val reader = JsonReader(InputStreamReader(inputStream, "UTF-8"))
                    val rxAccion : ResultadoAccion = ResultadoAccion(reader)

                    when (rxAccion.resultado) {
                        -1 -> {
                            val mensaje = rxAccion.texto
                            Log.i("Subsistemas", mensaje)
                            val snackbar = Snackbar.make(requireView(), mensaje, Snackbar.LENGTH_LONG)
                            snackbar.show()
                        }
                        0 -> {
                            // Refrescar la alarmas para mostrar que las alarmas se han reconocido
                            handler.removeCallbacksAndMessages(null)
                            handler.postDelayed({
                                obtenerAlarmas()
                            }, 3000)
                            handler.postDelayed({
                                obtenerAlarmas()
                            }, 5000)
                        }
                    }
                }
            }
        }
    }

    /**
     * An alarm counts as unacknowledged when its description starts with "** ". With three alarms,
     * two of them marked, the second tab reads "Alarmas (2)"; with none marked it reads "Alarmas".
     */
    fun updateNumAlarmas(listaAlarmas: ArrayList<Alarma>) {
        val numAlarmasNoReconocidas = listaAlarmas.filter{ it.descripcion.startsWith("** ") }.size
        val numTab = 1
        val tab = tabAlarmas?.getTabAt(numTab)
        if (numAlarmasNoReconocidas > 0) {
            tab?.text = "Alarmas ($numAlarmasNoReconocidas)"
        } else {
            tab?.text = "Alarmas"
        }
    }

    override fun onStop() {
        // Cancels any scheduled re-fetch so no request starts after the fragment stops.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }
}
