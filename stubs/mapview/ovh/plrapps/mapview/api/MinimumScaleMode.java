/*
 * Stand-in de MapView 3.x (ovh.plrapps.mapview), que ningún registro sirve aquí.
 */
package ovh.plrapps.mapview.api;

public enum MinimumScaleMode { FIT, FILL, NONE }
