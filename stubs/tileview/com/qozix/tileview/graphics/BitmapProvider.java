/*
 * Stand-in de TileView 2.x (com.qozix.tileview), que ningún registro sirve aquí: quien da el bitmap
 * de cada tesela.
 */
package com.qozix.tileview.graphics;

import android.content.Context;
import android.graphics.Bitmap;

import com.qozix.tileview.tiles.Tile;

public interface BitmapProvider {
    Bitmap getBitmap(Tile tile, Context context);
}
