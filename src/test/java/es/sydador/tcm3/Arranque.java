/*
 * Runs as a launch script through the test runner rather than as a check: it starts the station
 * server and the app, prints the text shown on screen by walking the view tree, and renders the
 * root view to target/arranque.png when Robolectric's native graphics mode is active.
 */
package es.sydador.tcm3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;

import estacion.ServidorEstacion;

/**
 * Orden de arranque del README (no es una prueba): arranca el stand-in de la estación y la app como
 * en el terminal, e imprime lo que muestra la pantalla; con los gráficos nativos de Robolectric guarda
 * además target/arranque.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        // The returned server is not kept; only starting it matters here.
        ServidorEstacion.arrancar();
        MainActivity activity = Pruebas.arrancarApp();
        // The condition is true at once, so the call is made only to let queued UI work run before
        // the screen is read.
        Pruebas.esperar(() -> true);
        View raiz = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getSupportActionBar().getTitle());
        imprimir(raiz);
        // Outside native graphics mode, drawing does not produce real pixels, so no image is
        // written.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
            raiz.draw(new Canvas(imagen));
            try (FileOutputStream png = new FileOutputStream("target/arranque.png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                imagen.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("(pantalla guardada en target/arranque.png)");
        } else {
            System.out.println("(sin gráficos nativos en esta máquina: no se guarda imagen)");
        }
    }

    private static void imprimir(View v) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence texto = t.getText();
            // Applies the transformation method so text prints as displayed, for example in
            // capitals; EditText is excluded so typed content prints unchanged.
            if (t.getTransformationMethod() != null && !(v instanceof EditText)) {
                texto = t.getTransformationMethod().getTransformation(texto, t);
            }
            // An empty field prints its hint in brackets, e.g. a hint "PIN" prints as [PIN]; views
            // with neither text nor hint print nothing.
            if (texto.length() == 0 && t.getHint() != null) {
                texto = "[" + t.getHint() + "]";
            }
            if (texto.length() > 0) {
                System.out.println(texto);
            }
        }
        // Recurses depth-first in child order, so the output follows layout order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                imprimir(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
