/*
 * Holds one alarm entry built from a text line. The whole line is kept, and any JSON object
 * starting at its first '{' is parsed into a Notificacion. The getters pick space-separated fields
 * out of the line, with quoted fields kept together. The object travels between components as a
 * Parcelable, written and read in one fixed field order. getInstante takes its time from the
 * parsed Notificacion, so it depends on setNotificacion having produced one.
 */
package es.sydador.tcm3.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;

import es.sydador.tcm3.alarmas.Notificacion;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ElemAlarma implements Parcelable {
    public int Recibida;
    public int Cancelada;
    public String Linea;
    public int notification_id;
    public Notificacion notificacion;

    public ElemAlarma(int Recibida, int Cancelada, String Linea, int notification_id) {
        this.Recibida = Recibida;
        this.Cancelada = Cancelada;
        this.Linea = Linea;
        this.notification_id = notification_id;
        // Parses the JSON tail at construction time; a line without '{' leaves notificacion null.
        setNotificacion(Linea);
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them (three ints and a string
     * interleaved, then the Parcelable), or every later value shifts.
     */
    protected ElemAlarma(Parcel in) {
        Recibida = in.readInt();
        Cancelada = in.readInt();
        Linea = in.readString();
        notification_id = in.readInt();
        notificacion = in.readParcelable(Notificacion.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Recibida);
        dest.writeInt(Cancelada);
        dest.writeString(Linea);
        dest.writeInt(notification_id);
        dest.writeParcelable(notificacion, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ElemAlarma> CREATOR = new Creator<ElemAlarma>() {
        @Override
        public ElemAlarma createFromParcel(Parcel in) {
            return new ElemAlarma(in);
        }

        @Override
        public ElemAlarma[] newArray(int size) {
            return new ElemAlarma[size];
        }
    };

    /**
     * Everything from the first '{' to the end of the line is handed to Gson as a Notificacion. On
     * a parse error the message is logged and notificacion keeps its previous value.
     */
    public void setNotificacion(String Linea) {
        if (Linea.contains("{")) {
            Gson gson = new Gson();
            String jsonNotificacion = Linea.substring(Linea.indexOf("{"));

            try {
                notificacion = gson.fromJson(jsonNotificacion, Notificacion.class);
            } catch (Exception e) {
                Log.e("ElemAlarma", "Notificacion en formato desconocido." + e.getMessage());
            }
        }
    }

    /**
     * The getters return fields by zero-based position in Linea as split by stringWord, so field 7
     * is the eighth token; they return an empty string when the line has fewer tokens.
     */
    public String getTitle() {
        return  stringWord(Linea, 7);
    }

    public String getSubsistema() {
        return stringWord(Linea,4);
    }

    public String getInstancia() {
        return stringWord(Linea,5);
    }

    public String getFecha() {
        return stringWord(Linea,3);
    }

    /**
     * Parses Notificacion's fecha_hora as day/month/year with a 24-hour time and returns epoch
     * milliseconds; for example, "05/03/2021 14:30:00" becomes that instant in the default time
     * zone.
     */
    public Long getInstante() {
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            date = formatter.parse(notificacion.getFecha_hora());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unreadable date gives null; the newest-first lists put it last.
        return date == null ? null : date.getTime();
    }

    /**
     * Returns token n of s, splitting on single spaces. A token that begins with '"' runs until a
     * space that follows a closing '"', and its quotes are stripped. For s = a "b c" d and n = 1,
     * the space at index 1 ends token 0, index 2 opens the quote, and the space at index 7 after
     * the '"' at index 6 ends it, giving "b c". Consecutive spaces yield empty tokens, and an
     * out-of-range n returns "".
     */
    String stringWord(String s, int n) {
        boolean in_string = false;
        int curn = 0, start = 0, end = 0;
        String res = "";
        // k runs one past the end so that the final token is closed by the k == s.length() case.
        for (int k = 0; k <= s.length(); k++) {
            if (k == start && k < s.length() && s.charAt(k) == '\"') {
                in_string = true;
            }
            if (k == s.length() ||
                    (!in_string && s.charAt(k) == ' ') ||
                    (in_string && k > start+1 && s.charAt(k) == ' ' && s.charAt(k-1) == '\"')) {
                end = k;
                if (n == curn) {
                    // Quotes are stripped only when the token also ends with '"'; otherwise the
                    // raw text, including its opening quote, is returned.
                    if (in_string && end > start+1 && s.charAt(end-1) == '\"')
                        res = s.substring(start + 1, end - 1);
                    else
                        res = s.substring(start, end);
                    break;
                }
                curn++;
                start = k + 1;
                in_string = false;
            }
        }
        return res;
    }
}
