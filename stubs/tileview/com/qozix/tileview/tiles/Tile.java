/*
 * Stand-in de TileView 2.x (com.qozix.tileview), que ningún registro sirve aquí: una tesela, por su
 * columna y fila, con los datos de su nivel de detalle.
 */
package com.qozix.tileview.tiles;

public class Tile {

    private final int column;
    private final int row;
    private final Object data;

    public Tile(int column, int row, Object data) {
        this.column = column;
        this.row = row;
        this.data = data;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public Object getData() {
        return data;
    }
}
