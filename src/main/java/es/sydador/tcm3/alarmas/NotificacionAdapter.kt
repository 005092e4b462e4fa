/*
 * Shows ElemAlarma entries in a RecyclerView, one item_notificacion row each, and turns taps into
 * broadcasts. Tapping a row sends a LocalBroadcastManager MOSTRARINSTANCIA intent carrying only
 * the subsystem and instance codes. The acknowledge button sends a RECON_NOTIF intent through
 * Context.sendBroadcast carrying the whole Notificacion as a Parcelable, then greys the row.
 * Holders are recycled, so bind resets every view property that an earlier binding may have
 * changed before applying the new alarma's state.
 */
package es.sydador.tcm3.alarmas

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import es.sydador.tcm3.R
import es.sydador.tcm3.comun.inflate
import es.sydador.tcm3.databinding.ItemNotificacionBinding
import es.sydador.tcm3.service.ElemAlarma

/**
 * A null list behaves as empty: getItemCount returns 0 and onBindViewHolder binds nothing.
 */
class NotificacionAdapter(private val items: List<ElemAlarma>?): RecyclerView.Adapter<NotificacionAdapter.ViewHolder>() {

    /**
     * Only assigned in onCreateViewHolder, so mostrarInstancia must not run before the first
     * holder exists or it throws UninitializedPropertyAccessException.
     */
    lateinit var context:Context
    // Inflate item
    // Return a new holder instance
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificacionAdapter.ViewHolder {
        // Inflate the custom layout
        val view =  parent.inflate(R.layout.item_notificacion)
        // The application context is stored instead of the parent's, so the adapter keeps no
        // reference to the Activity. It is reassigned on every holder creation.
        context = parent.context.applicationContext
        return ViewHolder(view)
    }
    // Populate data into the item through holder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Get the data model based on position
        val alarma = items?.get(position)
        // Set item views based on your views and data model
        if (alarma != null) {
            holder.bind(alarma)
            // The listener is replaced on every bind, so a recycled row always opens the alarma
            // currently bound to it, not the one it showed before.
            holder.itemView.setOnClickListener { mostrarInstancia(alarma) }
        }
    }
    // Return the total count of items
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /** Mostrar instancia de alarma*/
    fun mostrarInstancia(alarma:ElemAlarma){
        Log.d("NotificacionAdapter","Mostrar Instancia de alarma ${alarma.Linea}")

        // Only receivers registered with LocalBroadcastManager for this action get the intent, and
        // they receive just the two ids, not the Notificacion.
        val myIntent = Intent("es.sydador.tcm3.MOSTRARINSTANCIA")
        myIntent.putExtra("idSubsistema", alarma.notificacion.subsistema)
        myIntent.putExtra("idInstancia", alarma.notificacion.instancia)
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

         /**
          * Created once per holder view and reused by every later bind of that holder.
          */
         private val binding = ItemNotificacionBinding.bind(view)
         val context: Context = view.context.applicationContext

         /** Reconocer notificación*/
         fun reconocerNotificacion(alarma:ElemAlarma){
             // Joins the two texts with a space, e.g. texto_accion "Reconocer" and texto "Fallo"
             // give "Reconocer Fallo".
             val mensaje = alarma.notificacion.texto_accion +" "+ alarma.notificacion.texto
             Snackbar.make(itemView, mensaje, Snackbar.LENGTH_LONG).show()

             //Enviar notificación para su reconocimiento
             val myIntent = Intent("es.sydador.tcm3.RECON_NOTIF")
             // Sending the whole Notificacion as an extra is what requires it to be Parcelable.
             // Unlike mostrarInstancia, this goes out as a regular broadcast rather than through
             // LocalBroadcastManager.
             myIntent.putExtra("notificacion", alarma.notificacion)
             context.sendBroadcast(myIntent)
         }

        // Update the view with the fields of message
        fun bind(alarma: ElemAlarma) {

            // A new animation is built on each bind. Alpha goes from 0 to 1 over 1000 ms, then
            // reverses, and repeats until clearAnimation runs on the next bind.
            val blink = AlphaAnimation(0.0f, 1.0f).apply {
                duration = 1000
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }

            with(binding) {
                // A recycled holder may still blink from an urgent row.
                txtDescripcion.clearAnimation()
                txtDescripcion.text = alarma.notificacion.texto
                txtFechaHora.text = alarma.notificacion.fecha_hora
                txtInstancia.text = alarma.notificacion.desc_instancia
                txtTextoExtra.text = alarma.notificacion.texto_extra

                // Acknowledged rows hide the icon and button, get a white background and grey
                // text, and show where and by whom the alarm was acknowledged.
                if (alarma.notificacion.reconocida) {
                    imgNotificacion.visibility = View.GONE
                    btnReconocer.visibility = View.GONE
                    rlNotificacion.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                    txtDescripcion.setTextColor(
                        ContextCompat.getColor(itemView.context,
                                               android.R.color.darker_gray))
                    txtFechaHora.setTextColor(
                        ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                    txtInstancia.setTextColor(
                        ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                    txtTextoExtra.setTextColor(
                        ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                    btnReconocer.setTextColor(
                        ContextCompat.getColor(itemView.context, android.R.color.darker_gray))

                    txtReconocida.setTextColor(
                        ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                    txtReconocida.visibility = View.VISIBLE
                    txtReconocida.text =
                        "Ya reconocida en ${alarma.notificacion.reconocida_en} por ${alarma.notificacion.reconocida_por}"


                } else {
                    imgNotificacion.visibility = View.GONE
                    btnReconocer.visibility = View.VISIBLE
                    // A recycled holder may have been disabled by a tap on another row.
                    btnReconocer.isEnabled = true
                    txtReconocida.visibility = View.GONE
                    // Urgent rows take their background and button text colour from
                    // notificacion.color, e.g. "#FF0000". Color.parseColor throws
                    // IllegalArgumentException on a string it cannot parse.
                    if (alarma.notificacion.es_urgente) {
                        rlNotificacion.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor(alarma.notificacion.color))
                        btnReconocer.setTextColor(Color.parseColor(alarma.notificacion.color))

                        txtDescripcion.setTextColor(Color.WHITE)
                        txtFechaHora.setTextColor(Color.WHITE)
                        txtInstancia.setTextColor(Color.WHITE)
                        txtTextoExtra.setTextColor(Color.WHITE)
                        // Only urgent, unacknowledged rows blink, and only their description text.
                        txtDescripcion.startAnimation(blink)
                    } else {
                        rlNotificacion.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                        btnReconocer.setTextColor(Color.BLACK)

                        txtDescripcion.setTextColor(Color.BLACK)
                        txtFechaHora.setTextColor(Color.BLACK)
                        txtInstancia.setTextColor(Color.BLACK)
                        txtTextoExtra.setTextColor(Color.BLACK)
                    }
                }
                // The listener is set on every bind so a tap acts on the current alarma. The
                // isEnabled check ignores repeat taps. The greying only changes the views, not
                // notificacion.reconocida, so the next bind redraws the row from the data.
                binding.btnReconocer.setOnClickListener {
                    if (binding.btnReconocer.isEnabled) {
                        reconocerNotificacion(alarma)
                        binding.btnReconocer.isEnabled = false

                        // Greys the four texts and the button but leaves the background tint and
                        // any blinking exactly as bind set them.
                        binding.txtDescripcion.setTextColor(ContextCompat.getColor(this@ViewHolder.itemView.context,
                                                                                   android.R.color.darker_gray))
                        binding.txtFechaHora.setTextColor(ContextCompat.getColor(this@ViewHolder.itemView.context,
                                                                                 android.R.color.darker_gray))
                        binding.txtInstancia.setTextColor(ContextCompat.getColor(this@ViewHolder.itemView.context,
                                                                                 android.R.color.darker_gray))
                        binding.txtTextoExtra.setTextColor(ContextCompat.getColor(this@ViewHolder.itemView.context,
                                                                                  android.R.color.darker_gray))
                        binding.btnReconocer.setTextColor(ContextCompat.getColor(this@ViewHolder.itemView.context,
                                                                                 android.R.color.darker_gray))
                    }
                }
            }
        }
    }

}
