/*
 * Reads one evacuation test result from a JSON object and passes it between components as a
 * Parcelable. The JSON constructor and the Parcel constructor both end with the same two fields
 * filled, and writeToParcel writes them in the order the Parcel constructor reads them.
 */
package es.sydador.tcm3.comun;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;

import java.io.IOException;

/**
 * One possible result of an evacuation test: its code, sent back with ResultadoTCTI, and its text.
 */
public class ResultadoTest implements Parcelable {

    private int codigo;
    private String descripcion;

    /**
     * Expects a reader positioned at the start of an object. Missing keys leave 0 and "", and unknown
     * keys are skipped.
     */
    public ResultadoTest(JsonReader jsonReader) throws IOException {
        this.codigo = 0;
        this.descripcion = "";

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "codigo":
                    // nextInt also accepts a JSON string holding an integer, such as "3". A value
                    // like 1.5 or "abc" throws NumberFormatException instead of leaving 0.
                    this.codigo = jsonReader.nextInt();
                    break;
                case "descripcion":
                    this.descripcion = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }

    /**
     * Reads codigo then descripcion, the same order writeToParcel writes them; changing the order
     * on only one side would misread the parcel.
     */
    protected ResultadoTest(Parcel in) {
        codigo = in.readInt();
        descripcion = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(codigo);
        dest.writeString(descripcion);
    }

    /**
     * Android looks up this factory by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<ResultadoTest> CREATOR = new Creator<ResultadoTest>() {
        @Override
        public ResultadoTest createFromParcel(Parcel in) {
            return new ResultadoTest(in);
        }

        @Override
        public ResultadoTest[] newArray(int size) {
            return new ResultadoTest[size];
        }
    };

    public int getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
