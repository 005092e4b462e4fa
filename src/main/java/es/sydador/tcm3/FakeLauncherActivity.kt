/*
 * An empty-screen activity whose onCreate runs only the base setup and shows no layout.
 */
package es.sydador.tcm3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class FakeLauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
