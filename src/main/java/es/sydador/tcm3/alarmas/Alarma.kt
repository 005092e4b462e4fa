/*
 * An immutable record of one alarm's text fields and integer code, whose data-class equality
 * compares all ten fields.
 */
package es.sydador.tcm3.alarmas

data class Alarma(
    val instante: String,
    val fecha: String,
    val hora: String,
    val descripcion: String,
    val id_subsistema: String,
    val nombre_subsistema: String,
    val id_instancia: String,
    val nombre_instancia: String,
    val localizacion: String,
    val codigo: Int,
)
