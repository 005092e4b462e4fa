package es.sydador.tcm3.comun;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Where a sign or info page is fetched from (uri, relative to the server) and its version.
 */
public class DatosCartel {

    private String uri;
    private String version;

    /**
     * Expects a reader positioned at the start of an object. Missing keys stay "" (version "0") and
     * unknown keys are skipped.
     */
    public DatosCartel(JsonReader jsonReader) throws IOException {
        this.uri = "";
        this.version = "0";

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "uri":
                    this.uri = jsonReader.nextString();
                    break;
                case "version":
                    // A numeric JSON value is also accepted and kept as its text.
                    this.version = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }

    public String getUri() {
        return uri;
    }

    public String getVersion() {
        return version;
    }
}
