/*
 * Stand-in de MapView 3.x (ovh.plrapps.mapview), que ningún registro sirve aquí: la configuración
 * que FragmentPlano construye.
 */
package ovh.plrapps.mapview;

import ovh.plrapps.mapview.api.MinimumScaleMode;
import ovh.plrapps.mapview.core.TileStreamProvider;

public class MapViewConfiguration {

    private float startScale = 1f;

    /**
     * Unlike the real configuration, which keeps its settings for MapView, this stub drops the
     * constructor's arguments and those of every setter except setStartScale.
     */
    public MapViewConfiguration(int levelCount, int fullWidth, int fullHeight, int tileSize, TileStreamProvider tileStreamProvider) {
    }

    public MapViewConfiguration setMinScale(float minScale) {
        return this;
    }

    public MapViewConfiguration setMaxScale(float maxScale) {
        return this;
    }

    public MapViewConfiguration setStartScale(float startScale) {
        this.startScale = startScale;
        return this;
    }

    public float getStartScale() {
        return startScale;
    }

    public MapViewConfiguration enableRotation(boolean handleRotationGesture) {
        return this;
    }

    public MapViewConfiguration setMinimumScaleMode(MinimumScaleMode mode) {
        return this;
    }

    public MapViewConfiguration setPadding(int padding) {
        return this;
    }
}
