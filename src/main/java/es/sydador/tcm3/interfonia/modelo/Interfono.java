package es.sydador.tcm3.interfonia.modelo;

/**
 * One intercom of a station's list (Interfonos). Nothing reads its fields yet.
 */
public class Interfono {
}
