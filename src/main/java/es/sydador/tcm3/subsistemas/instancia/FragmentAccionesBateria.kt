/*
 * Shows a keypad whose buttons each send one action code to a remote endpoint and report the
 * reply. onCreate reads the subsystem and instance ids that newInstance stored, and takes the host
 * MainActivity's ConnectionFragment. Each click builds a request from those ids and a code, then
 * passes it to that fragment with this fragment as the callback. Replies come back through
 * updateFromConnection, which shows a toast, and finishConnection, which parses a JSON action
 * result.
 */
package es.sydador.tcm3.subsistemas.instancia

import android.os.Bundle
import android.util.JsonReader
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import es.sydador.tcm3.MainActivity
import es.sydador.tcm3.comms.ConnectionCallback
import es.sydador.tcm3.comms.ConnectionFragment
import es.sydador.tcm3.comun.ResultadoAccion
import es.sydador.tcm3.comun.toggleVisibility
import es.sydador.tcm3.databinding.FragmentAccionesBateriaBinding
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Bundle keys shared by newInstance, which writes both ids, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "idSubsistema"
private const val ARG_PARAM2 = "idInstancia"

/**
 * Un simple [Fragment] subclass.  Use the [FragmentAccionesBateria.newInstance] factory method to
 * create an instance of this fragment.
 */
class FragmentAccionesBateria : Fragment(), ConnectionCallback {
    private var idSubsistema: String? = null
    private var idInstancia: String? = null
    private var connectionFragment: ConnectionFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            idSubsistema = it.getString(ARG_PARAM1)
            idInstancia = it.getString(ARG_PARAM2)
        }
        // The cast and the non-null assertion require the host to be a MainActivity, so any other
        // host throws here before the view is built.
        val mainActivity = activity as MainActivity?
        connectionFragment = mainActivity!!.connectionFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each button sends a fixed code: digits send themselves, navigation and control buttons
        // send single letters, and the hex row sends the percent-prefixed codes below.
        val binding = FragmentAccionesBateriaBinding.inflate(layoutInflater)
        binding.btn0.setOnClickListener {
            EnviarAccionBoton("0")
        }
        binding.btn1.setOnClickListener {
            EnviarAccionBoton("1")
        }
        binding.btn2.setOnClickListener {
            EnviarAccionBoton("2")
        }
        binding.btn3.setOnClickListener {
            EnviarAccionBoton("3")
        }
        binding.btn4.setOnClickListener {
            EnviarAccionBoton("4")
        }
        binding.btn5.setOnClickListener {
            EnviarAccionBoton("5")
        }
        binding.btn6.setOnClickListener {
            EnviarAccionBoton("6")
        }
        binding.btn7.setOnClickListener {
            EnviarAccionBoton("7")
        }
        binding.btn8.setOnClickListener {
            EnviarAccionBoton("8")
        }
        binding.btn9.setOnClickListener {
            EnviarAccionBoton("9")
        }
        binding.btnAnt.setOnClickListener {
            EnviarAccionBoton("A")
        }
        binding.btnSig.setOnClickListener {
            EnviarAccionBoton("S")
        }
        binding.btnSal.setOnClickListener {
            EnviarAccionBoton("V")
        }
        binding.btnIzq.setOnClickListener {
            EnviarAccionBoton("i")
        }
        binding.btnDer.setOnClickListener {
            EnviarAccionBoton("d")
        }
        binding.btnCan.setOnClickListener {
            EnviarAccionBoton("C")
        }
        binding.btnEnter.setOnClickListener {
            EnviarAccionBoton("E")
        }
        binding.btnReconAlarma.setOnClickListener {
            EnviarAccionBoton("R")
        }
        // The hex row starts hidden, and btnHex switches it between shown and hidden.
        binding.llHex.visibility = View.GONE
        binding.btnHex.setOnClickListener {
            binding.llHex.toggleVisibility()
        }
        binding.btnA.setOnClickListener {
            EnviarAccionBoton("%21")
        }
        binding.btnB.setOnClickListener {
            EnviarAccionBoton("%22")
        }
        binding.btnC.setOnClickListener {
            EnviarAccionBoton("%23")
        }
        binding.btnD.setOnClickListener {
            EnviarAccionBoton("%24")
        }
        binding.btnE.setOnClickListener {
            EnviarAccionBoton("%25")
        }
        binding.btnF.setOnClickListener {
            EnviarAccionBoton("%26")
        }
        return binding.root
    }

    private fun EnviarAccionBoton(codigo: String) {
        Log.i("FragmentAcciones", "Pulsado botón: $codigo")
        // Joins the ids and the code with plus signs; for example, ids "3" and "7" with code "E"
        // give "3+7+BOTON_PUPITRE+E".
        val strParams = idSubsistema+"+"+idInstancia+"+BOTON_PUPITRE+$codigo"
        // The escaped dollar signs keep ${magic} and ${mac} as literal text rather than Kotlin
        // templates, and the leading "AccionTCTI" is the prefix that finishConnection checks for.
        connectionFragment!!.startConnection("AccionTCTI.mem?param=\${magic}+\${mac}+$strParams",this)
    }

    /**
     * A null result is ignored; otherwise the text is logged and toasted on the UI thread,
     * whichever thread delivers the callback.
     */
    override fun updateFromConnection(request: String?, result: String?) {
        if (result!=null) {
            Log.i("FragmentAccionesBateria", result)
            activity?.runOnUiThread {
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onProgressUpdate(progressCode: Int, percentComplete: Int) {

    }

    override fun finishConnection(request: String?, inputStream: InputStream?) {
        if (inputStream != null) {
            // Only replies to the action requests this fragment builds are parsed; any other
            // request is ignored.
            if (request!!.startsWith("AccionTCTI")) {
                try {
                    val jsonReader = JsonReader(InputStreamReader(inputStream, "UTF-8"))
                    val resp = ResultadoAccion(jsonReader)
                    val texto: String = resp.texto
                    val resultado = resp.resultado
                    // A resultado of 0 counts as success and shows nothing, while null or any
                    // other value, such as 2, shows texto in a long snackbar.
                    if (resultado==null || 0!=resultado) {
                        val view = requireView()
                        Snackbar.make(view, texto, Snackbar.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    Log.e("FragmentAccionesBateria","ERROR: "+e.message)
                }
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param idSubsistema Subsystem id.
         * @param idInstancia Instance id.
         * @return A new instance of fragment FragmentAccionesBateria.
         */
        @JvmStatic
        fun newInstance(idSubsistema: String, idInstancia: String) =
            FragmentAccionesBateria().apply {
                // Stores both ids in the arguments so onCreate can read them, including when the
                // system recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, idSubsistema)
                    putString(ARG_PARAM2, idInstancia)
                }
            }
    }
}
