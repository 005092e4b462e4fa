/*
 * Shows one button per action, labelled with its name, and passes a tapped button's action to the
 * listener given at construction.
 */
package es.sydador.tcm3.subsistemas.instancia

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import es.sydador.tcm3.databinding.AccionBinding

import java.util.ArrayList

/**
 * Adaptador para seleccionar entre la lista de acciones disponibles
 */
class AccionRecyclerViewAdapter (
	private val acciones: ArrayList<FragmentAcciones.Accion>,
	val listener: (FragmentAcciones.Accion) -> Unit
) : RecyclerView.Adapter<AccionRecyclerViewAdapter.ViewHolder> () {

	override fun onCreateViewHolder (parent: ViewGroup, viewType: Int): ViewHolder =
		AccionBinding.inflate (LayoutInflater.from (parent.context), parent, false).let {
			ViewHolder (it)
		}

	override fun onBindViewHolder (holder: ViewHolder, position: Int) {
		val accion = acciones[position]
		with (holder) {
			btnAccion.text = accion.nombre
			// Holders are recycled, so each bind replaces the listener to report the action now
			// shown.
			btnAccion.setOnClickListener {
				listener(accion)
			}
		}
	}

	override fun getItemCount(): Int = acciones.size

	inner class ViewHolder (binding: AccionBinding) : RecyclerView.ViewHolder(binding.root) {

		val btnAccion: Button = binding.btnAccion

		override fun toString(): String {
			return super.toString() + " '" + btnAccion.text + "'"
		}
	}

}
