/*
 * Holds app-wide constants: intent action strings (mostly QUERY/REPLY pairs under a common package
 * prefix), preference keys, int codes, server address lists, sensor value ranges and a set of
 * plain name strings. esTCEM is computed rather than written as a literal: it is evaluated once,
 * from the device model, when the class loads. Senders and receivers must use the same constant,
 * so changing a value changes what every matching component listens for.
 */
package es.sydador.tcm3.comun;

import android.os.Build;

public class Constantes {

    /**
     * As a compile-time constant it is inlined into the classes that read it, so changing it
     * requires rebuilding those classes.
     */
    public static final boolean debug = true;

    /**
     * Each string here and below is unique. A duplicate value would make two constants
     * indistinguishable to any receiver that matches on the string.
     */
    public static final String CONEXION = "es.sydador.tcm3.CONEXION";
    public static final String ESTACION = "es.sydador.tcm3.ESTACION";
    public static final String USUARIO = "es.sydador.tcm3.USUARIO";

    /**
     * Paired strings: a QUERY_ value and its matching REPLY_ value, so a query and its answer
     * carry different strings.
     */
    public static final String QUERY_TEMP = "es.sydador.tcm3.QUERYTEMP";
    public static final String REPLY_TEMP = "es.sydador.tcm3.REPLYTEMP";

    public static final String QUERY_CA = "es.sydador.tcm3.QUERYCA";
    public static final String REPLY_CA = "es.sydador.tcm3.REPLYCA";

    public static final String QUERY_EM = "es.sydador.tcm3.QUERYEM";
    public static final String REPLY_EM = "es.sydador.tcm3.REPLYEM";

    public static final String QUERY_IF = "es.sydador.tcm3.QUERYIF";
    public static final String REPLY_IF = "es.sydador.tcm3.REPLYIF";

    public static final String QUERY_PT = "es.sydador.tcm3.QUERYPT";
    public static final String REPLY_PT = "es.sydador.tcm3.REPLYPT";

    public static final String QUERY_ALARMAS = "es.sydador.tcm3.QUERYALARMAS";
    public static final String UPDATE_ALARMAS = "es.sydador.tcm3.UPDATE_ALARMAS";

    public static final String QUERY_WIDGET = "es.sydador.tcm3.QUERYWIDGET";
    public static final String REPLY_WIDGET = "es.sydador.tcm3.REPLYWIDGET";
    public static final String CONNECTION_UPDATE = "es.sydador.tcm3.CONNECTIONUPDATE";

    public static final String QUERY_ESTACION = "es.sydador.tcm3.QUERYESTACION";

    public static final String QUERY_SUBS = "es.sydador.tcm3.QUERYSUBS";
    public static final String REPLY_SUBS = "es.sydador.tcm3.REPLYSUBS";

    public static final String QUERY_USUARIO = "es.sydador.tcm3.QUERYUSUARIO";
    public static final String REPLY_USUARIO = "es.sydador.tcm3.REPLYUSUARIO";

    public static final String ALARMAS = "es.sydador.tcm3.ALARMAS";
    public static final String MOSTRAR_INSTANCIA ="es.sydador.tcm3.MOSTRARINSTANCIA";
    public static final String MOSTRAR_CAMARA ="es.sydador.tcm3.MOSTRAR_CAMARA";
    public static final String NOTIFICACIONES = "es.sydador.tcm3.NOTIFICACIONES";
    public static final String RECON_NOTIF = "es.sydador.tcm3.RECON_NOTIF";
    public static final String DEFAULTACTION = "es.sydador.tcm3.DEFAULTACTION";
    public static final String LAUNCH_ASSISTANT = "es.sydador.tcm3.LAUNCH_ASSISTANT";
    public static final String START_LISTENING = "es.sydador.tcm3.START_LISTENING";
    public static final String STOP_LISTENING = "es.sydador.tcm3.STOP_LISTENING";
    public static final String ACTION_SALIDA = "es.sydador.tcm3.SALIDA";
    public static final String ACTION_ENTRADA = "es.sydador.tcm3.ENTRADA";
    public static final String ACTION_DESCANSO = "es.sydador.tcm3.DESCANSO";
    public static final String ABRIR_PORTON = "es.sydador.tcm3.ABRIR_PORTON";
    public static final String ABRIR_PORTON_1 = "es.sydador.tcm3.ABRIR_PORTON_1";
    public static final String ABRIR_PORTON_2 = "es.sydador.tcm3.ABRIR_PORTON_2";
    public static final String ABRIR_PORTON_3 = "es.sydador.tcm3.ABRIR_PORTON_3";
    /**
     * A preference name without the package prefix that the action strings carry.
     */
    public final static String PREF_MODO_MEGAFONIA = "MODO_MEGAFONIA";
    public static final int VIDEO_ACTIVITY = 2;
    public static final int RESULTADO_AJUSTES = 1;

    /**
     * Evaluated once, when the class is first loaded. It is true when Build.MODEL contains
     * "Raspberry", the same substring that isTablet in Funciones accepts, so such a device also
     * counts as a tablet.
     */
    public static final boolean esTCEM = android.os.Build.MODEL.contains("Raspberry");
    public static final boolean pruebas = false;
    /**
     * Server addresses for non-tablet devices. The tablet list below shares this list's last
     * entry.
     */
    public static final String[] TCTISERVERIPLISTMOVIL = {
            "203.0.113.10",
            "203.0.113.11",
            "203.0.113.12"
    };

    public static final String[] TCTISERVERIPLISTTABLET = {
            "203.0.113.13",
            "203.0.113.14",
            "203.0.113.12"
    };

    /**
     * Has the same value as the platform Intent flag of this name, which lets a broadcast reach
     * packages in the stopped state.
     */
    public static final int FLAG_INCLUDE_STOPPED_PACKAGES = 0x00000020;

    /**
     * Temperature bounds of -5 to 40 and humidity bounds of 0 to 100, held as plain ints with no
     * unit attached.
     */
    public static final int MIN_TEMP = -5;
    public static final int MAX_TEMP = 40;
    public static final int MIN_HUM = 0;
    public static final int MAX_HUM = 100;

    /**
     * Plain names with no package prefix. Each differs from the rest, so any lookup keyed on them
     * stays unambiguous.
     */
    public static final String fLogin               ="Login";
    public static final String fNotificaciones      ="Notificaciones";
    public static final String fTempEstacion        ="TempEstacion";
    public static final String fProximosTrenes      ="ProximosTrenes";
    public static final String fGraficasIntervalos  ="GraficasIntervalos";
    public static final String fGraficaLlamadas     ="GraficaLlamadas";
    public static final String fInterfonia          ="Interfonia";
    public static final String fAcciones            ="Acciones";
    public static final String fControlesAcceso     ="ControlesAcceso";
    public static final String fEstadoMetro         ="EstadoMetro";
    public static final String fSubsistemas         ="Subsistemas";
    public static final String fInstanciasList      ="InstanciasList";
    public static final String fInstanciaDetail     ="InstanciaDetail";
    public static final String fControlAccesoDetail ="ControlAccesoDetail";
    public static final String fInstanciasSeguridadList ="InstanciasSeguridadList";
    public static final String fInstanciaSeguridadDetail ="InstanciaSeguridadDetail";
    public static final String fAlarmas             ="Alarmas";
}
