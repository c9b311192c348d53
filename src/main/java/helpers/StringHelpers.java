/*
 * Static helpers that build strings by concatenation or StringBuilder, build Uris with query
 * parameters, feed a built string into a Glide request, log a fragment, write a count into a
 * TextView and copy two JSON fields into lists. The methods keep no state of their own; builders
 * and lists passed in by the caller are mutated and keep what was added.
 */
package helpers;

import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class StringHelpers {

    /**
     * Integer arithmetic truncates at the division: a=7, scale=3, b=2, offset=1 gives 21/2=10,
     * then 11. A b of zero throws ArithmeticException, and a large product can overflow int.
     */
    public static int scaleAndOffset(int a, int scale, int b, int offset) {
        return (a * scale / b) + offset;
    }

    public static int lengthWithOffset(String text, int offset) {
        // String.valueOf turns a null text into "null", so null counts as length 4 before the
        // offset.
        return String.valueOf(text).length() + offset;
    }

    public static String concatIntStrInt(int capacity, String text, int value) {
        // capacity only presizes the buffer; the result is text followed by value in decimal.
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderFour(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String text) {
        // The position description is appended before text, and the caller's builder keeps both.
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    public static BaseRequestOptions sendAndFetch(StringBuilder builder, String query, RequestBuilder api, int call) {
        // The query is appended and the whole builder text passed to load before error runs; the
        // builder keeps the appended query.
        builder.append(query);
        // The query stays appended to the caller's builder after the load.
        api.load(builder.toString());
        // Glide's error(int) takes a drawable resource id shown if the load fails; the options it
        // returns are passed back.
        return api.error(call);
    }

    public static String appendThree(StringBuilder builder, String t1, String t2, String t3) {
        // The caller's builder is mutated, and the returned text includes whatever it already
        // held.
        builder.append(t1);
        builder.append(t2);
        builder.append(t3);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String t1, String t2) {
        // Like appendThree, the builder keeps the appended text and the full contents are
        // returned.
        builder.append(t1);
        builder.append(t2);
        return builder.toString();
    }

    // String helpers
    public static String concatInt(String base, int value) {
        return base + value;
    }

    public static String concatUri(String base, Uri uri) {
        return base + uri;
    }

    public static String concatFragment(String base, Fragment fragment, String suffix) {
        // The fragment contributes its toString, and a null fragment becomes "null".
        return base + fragment + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatThree(int capacity, String a, String b) {
        // Joins a and b; capacity only sizes the initial buffer.
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String concatFour(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static String concatAll(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatMixed(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    // Uri helpers
    public static Uri.Builder parseUriBuilder(String base, String path) {
        // base and path are joined as plain text before parsing, so any separating slash must
        // already be in one of them.
        return Uri.parse(base + path).buildUpon();
    }

    public static Uri buildQuery(Uri.Builder builder, String k1, String v1, String k2, String v2) {
        // Uri.Builder encodes the values, and the pairs appear in k1 then k2 order.
        return builder.appendQueryParameter(k1, v1).appendQueryParameter(k2, v2).build();
    }

    // misc helpers
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        // The fragment's toString is appended to the caller's builder, which is then logged at
        // debug level under tag.
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    public static void setFormattedCount(List list, String title, String role, boolean watched, int count, TextView view) {
        // Every occurrence of role in title becomes the list size, with watched as the ignoreCase
        // flag; title "Cast (N)", role "N" and three items give "Cast (3)".
        String text = StringsKt.replace(title, role,
                String.valueOf(list.size()), watched);
        view.setText(text);
    }

    public static void addOptStrings(JSONObject json, String key1, ArrayList keywords, String key2, ArrayList years) {
        // optString returns an empty string for a missing key, so each call adds exactly one entry
        // to each list and keeps the two lists aligned.
        keywords.add(json.optString(key1));
        years.add(json.optString(key2));
    }
}
