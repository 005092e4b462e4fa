/*
 * Starts MainActivity in a new task on any broadcast this receiver gets, whatever its action;
 * FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no activity task.
 */
package es.sydador.tcm3.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import es.sydador.tcm3.MainActivity;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("BootReceiver", "onReceive'd");
        Intent i = new Intent(context, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }
}
