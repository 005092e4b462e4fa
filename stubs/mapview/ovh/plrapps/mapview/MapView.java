/*
 * Stand-in de MapView 3.x (ovh.plrapps.mapview), que ningún registro sirve aquí: solo los miembros
 * que nombra FragmentPlano, cuyo camino con MapView nadie llama. Un ViewGroup vacío con escala.
 */
package ovh.plrapps.mapview;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public class MapView extends ViewGroup {

    private float scale = 1f;

    public MapView(Context context) {
        super(context);
    }

    public void configure(MapViewConfiguration configuration) {
        scale = configuration.getStartScale();
    }

    public float getScale() {
        return scale;
    }

    public void slideToAndCenterWithScale(int x, int y, float scale, Interpolator interpolator) {
        this.scale = scale;
    }

    public void destroy() {
        removeAllViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
