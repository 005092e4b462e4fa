package es.sydador.tcm3.subsistemas.instancia

import android.os.Bundle
import android.util.JsonReader
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar

import es.sydador.tcm3.MainActivity
import es.sydador.tcm3.comms.ConnectionCallback
import es.sydador.tcm3.comms.ConnectionFragment
import es.sydador.tcm3.comun.ResultadoAccion
import es.sydador.tcm3.databinding.FragmentAccionesBinding

import java.io.InputStream
import java.io.InputStreamReader

/**
 * Same key strings as in FragmentAccionesBateria, declared again because private constants stay
 * within their file.
 */
private const val ARG_PARAM1 = "idSubsistema"
private const val ARG_PARAM2 = "idInstancia"

/**
 * Muestra la lista de acciones disponibles para una instancia
 */
class FragmentAcciones : Fragment(), ConnectionCallback {

	companion object {
		@JvmStatic
		fun newInstance(idSubsistema: String, idInstancia: String) =
			FragmentAcciones().apply {
				arguments = Bundle().apply {
					putString(ARG_PARAM1, idSubsistema)
					putString(ARG_PARAM2, idInstancia)
				}
			}
	}

	private var connectionFragment: ConnectionFragment? = null

	// Lista de acciones para Metta
	private val accionesMetta = arrayListOf (
		Accion ("1", "SITUACIÓN"),
		Accion ("8", "PARÁMETROS SOFTWARE"),
		Accion ("46", "TRANSACCIONES TTP OK"),
		Accion ("47", "TRANSACCIONES TTP MAL"),
		Accion ("5", "ALARMAS TÉCNICAS"),
		Accion ("7", "FUERAS DE SERVICIO"),
		Accion ("6", "CAMBIOS DE ESTADO"),
		Accion ("45", "DATOS CONTABLES 0"),
		Accion ("2", "DATOS CONTABLES 1"),
		Accion ("10", "DATOS RECARGA"),
		Accion ("11", "DATOS RECAUDACIÓN 1"),
		Accion ("14", "DATOS RECAUDACIÓN 2"),
		Accion ("15", "DATOS RECAUDACIÓN 3")
	)

	// Lista de acciones para Presurización
	private val accionesPresurizacion = arrayListOf (
		Accion ("1", "ESTADO"),
		Accion ("2", "PUERTAS"),
		Accion ("3", "VENTILADORES")
	)

	/**
	 * Chooses the action list in onCreateView and is sent as the first request parameter.
	 */
	private var idSubsistema: String? = null
	private var idInstancia: String? = null

	override fun onCreate (savedInstanceState: Bundle?) {
		super.onCreate (savedInstanceState)
		// Without arguments both ids stay null.
		arguments?.let {
			idSubsistema = it.getString (ARG_PARAM1)
			idInstancia = it.getString (ARG_PARAM2)
		}
		// The host activity must be MainActivity, otherwise this cast throws.
		connectionFragment = (activity as MainActivity).connectionFragment
	}

	/**
	 * Construir la vista a partir del layout
	 */
	override fun onCreateView (inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		val binding = FragmentAccionesBinding.inflate (inflater)

		with (binding.rvAcciones) {

			// Disposición en una única columna
			layoutManager = LinearLayoutManager (context)

			// Carga de la lista según el subsistema
			val acciones = when (idSubsistema) {
				"metta" -> accionesMetta
				"presurizacion" -> accionesPresurizacion
				else -> null
			}

			// Adaptador de la lista de acciones
			adapter = AccionRecyclerViewAdapter (
				acciones!!
			) { accion ->
				// Evento al pulsar en la lista: enviar la acción al servidor
				enviarAccionBoton (accion.codigo)
			}
		}

		// Layout asociado al Fragment
		return binding.root
	}

	/**
	 * Envía al servidor la acción que se haya pulsado en la lista
	 */
	private fun enviarAccionBoton (codigo: String) {
		Log.i ("FragmentAcciones", "Pulsado botón: " + codigo)
		// With idSubsistema "metta", idInstancia "3" and codigo "46" this gives
		// "metta+3+PANTALLA_METTA+46".
		val params = idSubsistema+"+"+ idInstancia+"+"+"PANTALLA_METTA"+"+"+codigo
		// The backslashes keep "${magic}" and "${mac}" as literal text in the request rather than
		// Kotlin string templates.
		connectionFragment!!.startConnection ("AccionTCTI.mem?param=\${magic}+\${mac}+" + params, this)
	}

	/**
	 * Muestra el resultado recibido de la conexión
	 */
	override fun updateFromConnection (
		request: String?,
		result: String?
	) {
		result?.let {
			Log.i ("FragmentAcciones", result)
			// Posted to the UI thread so the Toast is shown there whatever thread delivers the
			// result.
			requireActivity().runOnUiThread {
				Toast.makeText (context,result, Toast.LENGTH_SHORT).show()
			}
		}
	}

	/**
	 * El progreso de la conexión no se muestra
	 */
	override fun onProgressUpdate (
		progressCode: Int,
		percentComplete: Int
	) { /* No hace nada */ }

	/**
	 * Decodifica el resultado de la conexión con el servidor
	 */
	override fun finishConnection (
		request: String?,
		inputStream: InputStream?
	) {
		if (inputStream != null) {
			// Only responses to AccionTCTI requests are decoded; request must be non-null whenever
			// a stream arrives.
			if (request!!.startsWith ("AccionTCTI")) {
				// Parse failures and a missing view from requireView are only logged, never shown.
				try {
					val jsonReader = JsonReader(InputStreamReader(inputStream, "UTF-8"))
					val resultado = ResultadoAccion(jsonReader)
					// A code of zero shows nothing; a missing or nonzero code shows texto to the
					// user.
					if (resultado.resultado == null || resultado.resultado != 0) {
						Snackbar.make(requireView(), resultado.texto, Snackbar.LENGTH_SHORT).show()
					}
				} catch (e: Exception) {
					Log.e("FragmentAcciones", "ERROR: " + e.message)
				}
			}
		}
	}

	// Datos de una acción
	data class Accion (
		val codigo: String,
		val nombre: String
	)
}
