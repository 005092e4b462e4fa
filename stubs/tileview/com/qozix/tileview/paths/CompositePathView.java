/*
 * Stand-in de TileView 2.x (com.qozix.tileview), que ningún registro sirve aquí: FragmentPlano solo
 * nombra el tipo DrawablePath.
 */
package com.qozix.tileview.paths;

public class CompositePathView {

    public static class DrawablePath {
    }
}
