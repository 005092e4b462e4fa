/*
 * Shows a fixed list of Alarma rows in a RecyclerView and sends two user actions back to the
 * caller: tapping a row calls clickAlarma, and ticking its checkbox calls reconocerAlarma. The
 * adapter inflates item_alarma for each holder and passes the acknowledge callback to the
 * ViewHolder, while onBindViewHolder attaches the row-click listener. Each bind works out the
 * acknowledged state from the description prefix, then sets the texts, colors and checkbox state
 * together.
 */
package es.sydador.tcm3.alarmas

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import es.sydador.tcm3.R
import es.sydador.tcm3.comun.inflate
import es.sydador.tcm3.databinding.ItemAlarmaBinding

class AlarmaAdapter(
    private val items: List<Alarma>,
    private val clickAlarma : (Alarma) -> Unit,
    private val reconocerAlarma : (Alarma) -> Unit)
    :RecyclerView.Adapter<AlarmaAdapter.ViewHolder>() {

    /**
     * Overwritten on every onCreateViewHolder call, so it holds the application context of the
     * last parent rather than a per-row context.
     */
    lateinit var context: Context
    /**
     * Keeps only the most recently inflated row view; each ViewHolder keeps its own through
     * itemView.
     */
    lateinit var view: View

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        view = parent.inflate(R.layout.item_alarma)
        context = parent.context.applicationContext
        return ViewHolder(view, reconocerAlarma)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]
        holder.bind(item)
        // The listener is replaced on each bind, so a click reports the item at the current
        // position and not one from a recycled row.
        holder.itemView.setOnClickListener {
            clickAlarma(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(view: View, private val reconocerAlarma: (Alarma) -> Unit):RecyclerView.ViewHolder(view) {

        private val binding : ItemAlarmaBinding = ItemAlarmaBinding.bind(view)

        fun bind(alarma: Alarma) {

            // Las alarmas sin reconocer llegan con el prefijo "** " en la descripcion
            val alarmaReconocida = !alarma.descripcion.startsWith("** ")

            // For example, "** Fallo" shows as "Fallo", and descriptions without the prefix are
            // unchanged.
            binding.txtDescripcionAlarma.text = alarma.descripcion.removePrefix("** ")
            binding.txtFechaAlarma.text = alarma.fecha + "  " + alarma.hora
            binding.txtSubsistema.text = alarma.nombre_subsistema
            binding.txtInstancia.text = alarma.localizacion

            // Both branches set every text color because recycled views keep the colors of their
            // previous item.
            if(alarmaReconocida){
                binding.txtDescripcionAlarma.setTextColor(ContextCompat.getColor(itemView.context,android.R.color.darker_gray))
                binding.txtFechaAlarma.setTextColor(ContextCompat.getColor(itemView.context,android.R.color.darker_gray))
                binding.txtSubsistema.setTextColor(ContextCompat.getColor(itemView.context,android.R.color.darker_gray))
                binding.txtInstancia.setTextColor(ContextCompat.getColor(itemView.context,android.R.color.darker_gray))
            }
            else {
                binding.txtDescripcionAlarma.setTextColor(ContextCompat.getColor(itemView.context,android.R.color.black))
                binding.txtFechaAlarma.setTextColor(ContextCompat.getColor(itemView.context,android.R.color.black))
                binding.txtSubsistema.setTextColor(ContextCompat.getColor(itemView.context,android.R.color.black))
                binding.txtInstancia.setTextColor(ContextCompat.getColor(itemView.context,android.R.color.black))

            }

            binding.chkReconocerAlarma.isChecked = alarmaReconocida
            // Only unacknowledged rows can be ticked, and once acknowledged the checkbox stays
            // checked and disabled.
            binding.chkReconocerAlarma.isEnabled = !alarmaReconocida

            // The callback fires first and then the row greys out locally; the Alarma itself is
            // not changed, so a rebind with the same prefixed description shows it in black again.
            binding.chkReconocerAlarma.setOnClickListener {
                if (it.isEnabled) {
                    checkReconocerAlarma(alarma)
                    binding.chkReconocerAlarma.isEnabled = false
                    binding.txtDescripcionAlarma.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                    binding.txtFechaAlarma.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                    binding.txtSubsistema.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                    binding.txtInstancia.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                }
            }
        }

        fun checkReconocerAlarma(alarma: Alarma) {
            reconocerAlarma(alarma)
        }
    }
}
