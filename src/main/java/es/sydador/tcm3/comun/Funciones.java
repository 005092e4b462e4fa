/*
 * Collects static helpers used across the app: reading the Wi-Fi MAC address, SHA-256 hashing,
 * percent-encoding and XOR of byte arrays, permission and location checks, and device-model tests.
 * The byte helpers are independent pure functions. The permission check is what starts TcmService.
 * Both the permission check and the location check stop the service and end the process when the
 * user refuses.
 */
package es.sydador.tcm3.comun;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garvonia.androidpermissions.PermissionManager;

import es.sydador.tcm3.R;
import es.sydador.tcm3.service.TcmService;

import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.Context.WIFI_SERVICE;

public class Funciones {
    /**
     * Returns the MAC as lowercase, colon-separated hex. When WifiManager reports the fixed value
     * below, it reads the hardware address of the interface named wlan0 instead. Any exception
     * while listing interfaces leaves that fixed value as the result, and a wlan0 with no hardware
     * address gives an empty string.
     */
    public static String getMAC(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
        String wifimac = wm.getConnectionInfo().getMacAddress().toLowerCase();

        if (wifimac.equals("02:00:00:00:00:00")) {
            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Masking with 0xFF turns a signed byte into 0..255. Single-digit values
                        // get a leading zero, so 0x0A gives "a:" and then "0a:".
                        String tmpstr = Integer.toHexString(b & 0xFF) + ":";
                        if(tmpstr.length() < 3){
                            tmpstr = "0" + tmpstr;
                        }
                        res1.append(tmpstr);
                    }

                    // Drops the trailing colon left after the last byte.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    wifimac = res1.toString();
                }
            } catch (Exception ex) {
            }
        }
        return wifimac;
    }

    /**
     * Hashes the string's bytes, in the platform default charset, with SHA-256, giving 32 bytes.
     */
    public static byte[] getHash(String password) {
        MessageDigest digest=null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        digest.reset();
        return digest.digest(password.getBytes());
    }

    /**
     * Encodes every byte as a percent sign plus two uppercase hex digits. BigInteger with signum 1
     * reads the byte as unsigned, so -1 becomes %FF and 10 becomes %0A. An empty array gives an
     * empty string.
     */
    public static String bin2httphex(byte[] data){
        byte[] b=new byte[1];
        String res="";
        for (int i=0;i<data.length;i++)
        {
            b[0]=data[i];
            res+="%"+String.format("%02X",new BigInteger(1,b)).toUpperCase();
        }
        return res;
    }

    /**
     * XORs the two arrays over the shorter length and copies the rest from a clone of the longer
     * one, so neither input is modified. For equal lengths the clone is of b. Example: {0x0F,0x01}
     * and {0xFF} give {0xF0,0x01}.
     */
    public static byte[] binxor(byte[] a,byte[] b){
        byte[] res;
        int l;

        if (a.length>b.length)
        {
            res=a.clone();
            l=b.length;
        }
        else
        {
            res=b.clone();
            l=a.length;
        }

        for (int i=0;i<l;i++)
        {
            int x= a[i] ^ b[i];
            res[i] = (byte) (x & 0xff);
        }

        return res;
    }

    /**
     * Comprueba si se tienen los permisos concedidos para funcionar correctamente
     */
    public static void comprobarPermisos(final Context context){
        // When permissions are granted, the service is started, using startForegroundService from
        // Android O on, where a service cannot simply be started from the background. When they
        // are denied, a toast is shown, the service is stopped and System.exit ends the process.
        PermissionManager permissionManager = PermissionManager.getInstance(context);
        Collection<String> permisos = new ArrayList<>();
        permisos.add(READ_EXTERNAL_STORAGE);
        permisos.add(WRITE_EXTERNAL_STORAGE);
        permisos.add(READ_PHONE_STATE);
        permisos.add(ACCESS_COARSE_LOCATION);
        permisos.add(ACCESS_FINE_LOCATION);
        permissionManager.checkPermissions(permisos, new PermissionManager.PermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    context.startForegroundService(new Intent(context,TcmService.class));
                }else{
                    context.startService(new Intent(context,TcmService.class));
                }
            }
            @Override
            public void onPermissionDenied() {
                Toast.makeText(context, "No es posible iniciar la aplicación. Por favor, acepte todos los permisos.", Toast.LENGTH_SHORT).show();
                context.stopService(new Intent(context,TcmService.class));
                System.exit(0);
            }});
    }

    public static void comprobarUbicacion(final Context context){
        int GPSoff = 0;
        try {
            // Reads the secure setting location_mode. If the setting is missing, GPSoff stays 0
            // and the device is treated as having location turned off.
            GPSoff = android.provider.Settings.Secure.getInt(context.getContentResolver(), "location_mode");
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if(GPSoff==0 /* Off */){
            /* GPS desactivado, avisar y cerrar la instancia */
            AlertDialog ad;
            // The dialog cannot be dismissed with back. Its only button opens the location
            // settings, stops TcmService and exits the process.
            ad = new AlertDialog.Builder(context)
                    .setIcon(R.drawable.ic_warning_black_24dp)
                    .setTitle("UBICACIÓN")
                    .setCancelable(false)
                    .setMessage("La ubicación no está activada. Por favor, active la ubicación y vuelva a arrancar la aplicación.")
                    .setPositiveButton(android.R.string.ok,
                                       new DialogInterface.OnClickListener() {
                                          @Override
                                          public void onClick(
                                                  DialogInterface dialog,
                                                  int id) {
                                              context.startActivity(new Intent(
                                                      Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                              context.stopService(new Intent(context,TcmService.class));
                                              System.exit(0);
                                          }
                                      }).create();
            ad.show();
        }
    }

    public static String getProductModel(){
        return android.os.Build.MODEL;
    }
    /**
     * Returns true for three exact model strings, or for any model containing one of the listed
     * substrings. Matching is case-sensitive, which is why both SDK and sdk are listed.
     */
    public static boolean isTablet(Context context){
        String productModel = android.os.Build.MODEL;
        return productModel.equals("SM-T395") || productModel.equals("SM-T585") || productModel.equals("SM-T580") || productModel.contains("SDK") || productModel.contains("sdk") || productModel.contains("Standard PC") || productModel.contains("Raspberry") || productModel.contains("Emulator");
    }

    /**
     * Queues a visible download into the named public external directory and returns the id that
     * DownloadManager assigns. If building or queuing the request throws IllegalArgumentException,
     * it logs the error and returns 0.
     */
    private long downloadFile(Context context, Uri uri, String fileStorageDestinationUri, String fileName) {
        long downloadReference=0;
        // Create request for android download manager
        DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            DownloadManager.Request request = new DownloadManager.Request(uri);

            //Setting title of request
            request.setTitle(fileName);

            //Setting description of request
            request.setDescription("Your file is downloading");

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

            request.setDestinationInExternalPublicDir(fileStorageDestinationUri, fileName);

            request.allowScanningByMediaScanner();

            downloadReference = downloadManager.enqueue(request);
        }catch (IllegalArgumentException e){
            Log.e("TCM","Line no: 455,Method: downloadFile: Download link is broken");
        }
        return downloadReference;
    }
}
