package es.sydador.tcm3.subsistemas.instancia

/**
 * Same key strings as in FragmentAccionesBateria, declared again because private constants stay
 * within their file.
 */
private const val ARG_PARAM1 = "idSubsistema"
private const val ARG_PARAM2 = "idInstancia"
