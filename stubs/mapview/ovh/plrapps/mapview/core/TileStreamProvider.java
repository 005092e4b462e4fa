/*
 * Stand-in de MapView 3.x (ovh.plrapps.mapview), que ningún registro sirve aquí: quien da cada tesela
 * como flujo.
 */
package ovh.plrapps.mapview.core;

import java.io.InputStream;

public interface TileStreamProvider {
    InputStream getTileStream(int row, int col, int zoomLvl);
}
