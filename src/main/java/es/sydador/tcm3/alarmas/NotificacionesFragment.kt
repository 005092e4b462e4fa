/*
 * Shows a list of ElemAlarma items in a RecyclerView, newest first by instante, and reacts to
 * replies delivered through ConnectionCallback. The list comes in through the fragment arguments
 * set by newInstance, is read in onCreate and sorted in onCreateView. updateNotificaciones can
 * later swap in a new list, but only once the view exists. When a RECONOCER_ALARMA or
 * RECONOCER_NOTIFICACION reply reports success, two delayed UPDATE_ALARMAS broadcasts are queued
 * on a shared Handler, which onStop clears.
 */
package es.sydador.tcm3.alarmas

import android.content.Intent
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

import es.sydador.tcm3.MainActivity
import es.sydador.tcm3.R
import es.sydador.tcm3.comms.ConnectionCallback
import es.sydador.tcm3.comms.ConnectionFragment
import es.sydador.tcm3.comun.ResultadoAccion
import es.sydador.tcm3.service.ElemAlarma

import java.io.InputStream
import java.io.InputStreamReader

class NotificacionesFragment : Fragment(), ConnectionCallback
{
	private var listaNotificaciones: ArrayList<ElemAlarma>? = null
	private var rvNotificaciones: RecyclerView? = null
	// Handler() with no argument binds to the Looper of the thread that constructs the fragment;
	// it holds only the delayed refresh broadcasts.
	private val handler = Handler()

	var connectionFragment: ConnectionFragment? = null

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		val host = activity as MainActivity?
		connectionFragment = host!!.getConnectionFragment()
		arguments?.let {
			listaNotificaciones = it.getParcelableArrayList<ElemAlarma>(ARG_NOTIFICACIONES)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View?
	{
		val view = inflater.inflate(R.layout.fragment_notificacion_list, container, false)

		// Set the adapter
		if (view is RecyclerView)
		{
			// rvNotificaciones is set only when the layout root is itself a RecyclerView;
			// otherwise it stays null and updateNotificaciones does nothing.
			rvNotificaciones = view
			with(view)
			{
				// Para mostrar el separador entre elementos
				val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
				rvNotificaciones!!.addItemDecoration(dividerItemDecoration)

// Ordenar la lista por instante y mostrar las más recientes arriba
				val sortedListaAlarmas = listaNotificaciones!!
					.sortedByDescending {it.instante}

				layoutManager = LinearLayoutManager(context)
				// listaNotificaciones!! throws if the arguments held no list. Sorting makes a new
				// list, so items with instante 10, 30 and 20 show as 30, 20, 10.
				val adaptadorNotificaciones = NotificacionAdapter(sortedListaAlarmas)
				rvNotificaciones!!.adapter = adaptadorNotificaciones
			}
		}
		return view
	}

	// Actualiza la lista de notificaciones
	fun updateNotificaciones(new_notificaciones: ArrayList<ElemAlarma>)
	{
		// An update that arrives before onCreateView, or when there is no RecyclerView, is dropped
		// rather than kept for later.
		if (rvNotificaciones != null)
		{
			Log.i("NotificacionesFragment", "updateNotificaciones")

			// Ordenar la lista por instante y mostrar las más recientes arriba
			val sortedListaAlarmas = new_notificaciones.sortedByDescending {it.instante}
			val adaptadorNotificaciones = NotificacionAdapter(sortedListaAlarmas)
			rvNotificaciones!!.adapter = adaptadorNotificaciones
		}
	}

	override fun updateFromConnection(request: String?, result: String?)
	{
		if (result != null)
		{
			Log.i("NotificacionesFragment", result)

			// Muestra el resultado en un toast
			if (activity != null)
			{
				// Posting to the UI thread means the toast is shown there whichever thread
				// delivers the result.
				requireActivity().runOnUiThread {
					Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
				}
			}
		}
	}


	override fun onProgressUpdate(progressCode: Int, percentComplete: Int)
	{
	}

	companion object
	{
		const val ARG_NOTIFICACIONES = "notificaciones"

		@JvmStatic
		fun newInstance(alarmas: ArrayList<ElemAlarma>) =
			NotificacionesFragment().apply {
				arguments = Bundle().apply {
					putSerializable(ARG_NOTIFICACIONES, alarmas)
				}
			}
	}

	override fun finishConnection(request: String?, inputStream: InputStream?)
	{
		if ((request != null) &&
			(inputStream != null) &&
			(request.contains("RECONOCER_ALARMA") || request.contains("RECONOCER_NOTIFICACION")))
		{
			val reader = JsonReader(InputStreamReader(inputStream, "UTF-8"))
			val resultadoAccion = ResultadoAccion(reader)

			// Only -1 (show the server's text) and 0 (refresh) are handled; any other resultado is
			// ignored. texto!! throws if an error reply carries no text.
			if (resultadoAccion.resultado == -1)
			{
				val texto = resultadoAccion.texto!!
				Log.i("NotificacionesFragment", texto)
				Snackbar.make(requireView(), texto, Snackbar.LENGTH_SHORT).show()
			}
			else if (resultadoAccion.resultado == 0)
			{
				// Actualiza la lista de alarmas tras unos segundos
				handler.removeCallbacksAndMessages(null)
				// Pending callbacks are removed first, so repeated successes leave a single pair
				// of refreshes, at 3 s and 5 s.
				handler.postDelayed({
					val myIntent = Intent("es.sydador.tcm3.UPDATE_ALARMAS")
					context?.sendBroadcast(myIntent)
				}, 3000)
				handler.postDelayed({
					val myIntent = Intent("es.sydador.tcm3.UPDATE_ALARMAS")
					context?.sendBroadcast(myIntent)
				}, 5000)
			}
		}
	}

	override fun onStop()
	{
		// Drops any queued broadcast so none is sent after the fragment stops.
		handler.removeCallbacksAndMessages(null)
		super.onStop()
	}
}
