/*
 * Carries one alarm notification's data and implements Parcelable so it can travel as an Intent
 * extra. writeToParcel writes the fields in declaration order, storing each Boolean as the Int 1
 * or 0, and CREATOR.createFromParcel reads them back in exactly that order. Adding, removing or
 * reordering a field therefore means changing both methods the same way, or every later field is
 * read from the wrong position.
 */
package es.sydador.tcm3.alarmas

import android.os.Parcel
import android.os.Parcelable

data class Notificacion (
    val fecha_hora: String,
    val subsistema: String,
    val instancia : String,     // Codigo de instancia
    val codigo_alarma: Int,
    val texto: String,          // Texto de la notificación
    val tipo_accion : String,
    val texto_accion: String,
    val desc_instancia: String, // Descripcion de la instancia
    val texto_extra: String,   // Texto extra
    val reconocida: Boolean,
    val reconocida_en : String,
    val reconocida_por: String,
    val color: String, // "#FF0000"
    val es_urgente: Boolean,
    val es_verbalizada : Boolean
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fecha_hora)
        out.writeString(subsistema)
        out.writeString(instancia)
        out.writeInt(codigo_alarma)
        out.writeString(texto)
        out.writeString(tipo_accion)
        out.writeString(texto_accion)
        out.writeString(desc_instancia)
        out.writeString(texto_extra)
        out.writeInt(if (reconocida) 1 else 0)
        out.writeString(reconocida_en)
        out.writeString(reconocida_por)
        out.writeString(color)
        out.writeInt(if (es_urgente) 1 else 0)
        out.writeInt(if (es_verbalizada) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Notificacion> {
        override fun createFromParcel(parcel: Parcel): Notificacion {
            // Reads positionally. Each string is asserted non-null with !!, so a parcel not
            // produced by writeToParcel can throw here, and any nonzero Int becomes true.
            return Notificacion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Used by the framework when unparcelling arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Notificacion?> {
            return arrayOfNulls(size)
        }
    }
}
