/*
 * Reads an annotation export from a JSON stream into an AnnotationDigest using Gson's streaming
 * JsonReader. streamFromJSON wraps the stream in a lenient reader and passes it to
 * readAnnotationDigest. That method walks the top-level object: it sends the "annotations",
 * "photos" and "punch_lists" values to the three list readers, reads "user_ver" as an int, and
 * skips any other key. Each list reader expects an object keyed by uid and hands the reader to a
 * model's fromJson for each member. Each of the four reader methods consumes its own object's
 * begin and end tokens, so a caller must leave the reader positioned exactly at the value.
 */
package com.ixlebex.android.parsers;

import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.AnnotationFactory;
import com.ixlebex.android.annotations.Arrow;
import com.ixlebex.android.annotations.Cloud;
import com.ixlebex.android.annotations.Ellipse;
import com.ixlebex.android.annotations.Line;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.annotations.Pen;
import com.ixlebex.android.annotations.Photo;
import com.ixlebex.android.annotations.Punch;
import com.ixlebex.android.annotations.Rectangle;
import com.ixlebex.android.annotations.Ruler;
import com.ixlebex.android.annotations.Text;
import com.ixlebex.android.annotations.Xann;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.ixlebex.android.dmodel.PunchDoc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnnotationParser {

    public static final String TAG = AnnotationParser.class.getSimpleName();

    //mapping annotation type to corresponding class
    public static final HashMap<String, Class<? extends Annotation>> TYPE_CLASS_MAP = new HashMap<>();

    static {
        // Keys are the type strings as written in the JSON, and each maps to the Annotation
        // subclass for that type; for example, "stamp" resolves to Punch and "x" to Xann.
        TYPE_CLASS_MAP.put("rect", Rectangle.class);
        TYPE_CLASS_MAP.put("ellipse", Ellipse.class);
        TYPE_CLASS_MAP.put("line", Line.class);
        TYPE_CLASS_MAP.put("ruler", Ruler.class);
        TYPE_CLASS_MAP.put("x", Xann.class);
        TYPE_CLASS_MAP.put("link", Link.class);
        TYPE_CLASS_MAP.put("text", Text.class);
        TYPE_CLASS_MAP.put("stamp", Punch.class);
        TYPE_CLASS_MAP.put("arrow", Arrow.class);
        TYPE_CLASS_MAP.put("pen", Pen.class);
        TYPE_CLASS_MAP.put("cloud", Cloud.class);
        TYPE_CLASS_MAP.put("photo", Photo.class);
    }


    /**
     * Returns null if reading throws an IOException, after printing the stack trace, because
     * digest is only assigned once readAnnotationDigest returns. Lenient mode lets the reader
     * accept non-strict JSON.
     */
    public static AnnotationDigest streamFromJSON(InputStream json) {

        JsonReader jReader = new JsonReader(new InputStreamReader(json));
        jReader.setLenient(true);
        AnnotationDigest digest = null;
        try {
            digest = readAnnotationDigest(jReader);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * Plain holder filled by readAnnotationDigest. A list field stays null when its key is absent
     * from the JSON, and user_ver stays 0.
     */
    public final static class AnnotationDigest {
        public String project;
        public List<Annotation> annotations;
        public List<PhotoDoc> photos;
        public List<PunchDoc> punches;
        public int user_ver;
    }

    /**
     * Keys may come in any order. Unknown keys are passed over with skipValue, which skips the
     * whole value, so the reader stays aligned on the next member name.
     */
    public static AnnotationDigest readAnnotationDigest(JsonReader jReader) throws IOException {
        AnnotationDigest digest = new AnnotationDigest();
        jReader.beginObject();
        while (jReader.hasNext()) {

            while (jReader.hasNext()) {
                String name = jReader.nextName();
                if (name.equals("annotations")) {
                    digest.annotations = readAnnotations(jReader);
                } else if (name.equals("photos")) {
                    digest.photos = readPhotos(jReader);
                } else if (name.equals("punch_lists")) {
                    digest.punches = readPunches(jReader);
                } else if (name.equals("user_ver")) {
                    digest.user_ver = jReader.nextInt();
                } else {
                    jReader.skipValue();
                }
            }
        }
        jReader.endObject();
        return digest;
    }

    /**
     * Expects "punch_lists" to be an object whose member names are punch uids, which are only
     * logged. PunchDoc.fromJson must consume exactly that member's value, or the next nextName
     * call fails. Null results are dropped, so the list can be shorter than the member count, and
     * an empty object gives an empty list.
     */
    protected static ArrayList<PunchDoc> readPunches(JsonReader jReader) throws IOException {
        ArrayList<PunchDoc> punches = new ArrayList<>();
        jReader.beginObject();
        while (jReader.hasNext()) {
            String uid = jReader.nextName();
            Log.v(TAG, "Parsing punch: " + uid);
            PunchDoc punch = PunchDoc.fromJson(jReader);
            if (punch != null) {
                Log.d(TAG, "Punch found: " + uid);
                punches.add(punch);
            }
        }
        jReader.endObject();
        return punches;
    }

    /**
     * Works like readPunches over the "photos" object: each value goes to PhotoDoc.fromJson and
     * null results are left out.
     */
    protected static ArrayList<PhotoDoc> readPhotos(JsonReader jReader) throws IOException {
        ArrayList<PhotoDoc> photos = new ArrayList<>();
        jReader.beginObject();
        while (jReader.hasNext()) {
            String uid = jReader.nextName();
            Log.v(TAG, "Parsing photo: " + uid);
            PhotoDoc photo = PhotoDoc.fromJson(jReader);
            if (photo != null)
                photos.add(photo);

        }
        jReader.endObject();
        return photos;
    }

    /**
     * AnnotationFactory.fromJson builds the concrete Annotation for each uid-keyed member. Members
     * it returns null for are skipped, so the order of the result follows the JSON, minus the
     * dropped entries.
     */
    public static ArrayList<Annotation> readAnnotations(JsonReader jReader) throws IOException {

        ArrayList<Annotation> annotations = new ArrayList<>();
        jReader.beginObject();
        while (jReader.hasNext()) {
            String uid = jReader.nextName();
            Log.v(TAG, "Parsing annotation: " + uid);
            Annotation annotation = AnnotationFactory.fromJson(jReader);
            if (annotation != null)  annotations.add(annotation);
            Log.v(TAG, "Done!");
        }
        jReader.endObject();
        return annotations;
    }
}
