package es.sydador.tcm3.comun

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

/**
 * Extensión para mostrar un toast desde cualquier Context.
 */
fun Context.toast(message: String, length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, length).show()
}

/**
 * Extensión para mostrar un toast a partir de un RecyclerView.ViewHolder.
 */
fun RecyclerView.ViewHolder.toast(message: String) = itemView.context.toast(message)

/**
 * Extiende la clase ViewGroup para poder inflar las vistas de los elementos de los RecyclerView.
 */
fun ViewGroup.inflate(layoutRes: Int): View
{
	// The parent gives the layout params, but attachToRoot is false because RecyclerView adds item
	// views itself.
	return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

/**
 * Inicia la actividad de tipo T.
 */
inline fun <reified T: Activity> Context.startActivity()
{
	val intent = Intent(this, T::class.java)
	startActivity(intent)
}

/**
 * Intercambia la visibilidad de una vista.
 */
fun View.toggleVisibility()
{
	// VISIBLE becomes GONE; both INVISIBLE and GONE become VISIBLE, so INVISIBLE is never
	// restored.
	if (this.visibility == View.VISIBLE)
	{
		this.visibility = View.GONE
	}
	else
	{
		this.visibility = View.VISIBLE
	}
}
