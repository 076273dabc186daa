package cmcm.com.keyboard.themeapk.base.utils;

import android.content.Context;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The context's package name as a URL query value.
 */
public class UrlEncoder {

    public static String encode(Context context) {
        // URLEncoder leaves letters, digits, dots and underscores as they are, and package names
        // hold only these, so the name comes back unchanged.
        return URLEncoder.encode(context.getPackageName(), StandardCharsets.UTF_8);
    }
}
