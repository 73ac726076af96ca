package editor.jewellery.helper;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Iterator;

/**
 * Form encoding for the token request.
 */
public class Intermediate {

    /**
     * Writes each key and value of the object as key=value, URL-encoded in UTF-8 and joined with
     * "&", e.g. {"username":"98 76"} gives "username=98+76".
     */
    public static String getPostDataString(JSONObject params) throws Exception {
        StringBuilder result = new StringBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(params.get(key).toString(), "UTF-8"));
        }
        return result.toString();
    }
}
