/*
 * Loads asset files as text or bitmaps, builds asset file URLs, wraps JavaScript into javascript:
 * URLs that wait for the page bridge object, and saves data: URIs into the public downloads
 * directory. readAsset and assetUrl both drop one leading underscore from the name, so "_x.js" and
 * "x.js" resolve to the same asset. EmulatedPage loads the output of wrapScript into a remote
 * view. saveDataUri reports success to its callback through a main-looper message with what 2.
 */
package net.calmeno.cipher;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssetUtils {
    /**
     * Groups are 1 the content type (must contain a slash), 2 an optional charset, 3 an optional
     * ";name=..." parameter, 4 an optional ";base64" flag and 5 the payload after the first comma.
     * Parameters only match in that order; for example "data:text/plain;name=a.txt,hello" gives
     * type text/plain, group 3 ";name=a.txt" and payload "hello".
     */
    private static final Pattern DATA_URI_PATTERN = Pattern.compile("data:([^,;]+/[^,;]+)(;charset=[^,;]+)?(;name=[^,;]+)?(;base64)?,(.+)");

    /**
     * Reads the whole asset in 1 KB chunks. Any failure, such as a missing asset or an IO error,
     * is logged and yields an empty string rather than null, so callers can concatenate the result
     * without checks.
     */
    public static String readAsset(Context context, String name) {
        AssetManager manager = context.getAssets();
        InputStream stream = null;
        // strip a leading underscore
        if (name.indexOf('_') == 0) {
            name = name.substring(1);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        String string;

        try {
            stream = manager.open(name);
            byte[] buff = new byte[1024];
            int count;
            while ((count = stream.read(buff)) != -1) {
                buffer.write(buff, 0, count);
            }
            buffer.flush();
            // Decodes with the platform default charset, not an explicit one.
            string = new String(buffer.toByteArray());
        }
        catch (Exception ex) {
            Log.e("TD_U", "Problem reading file", ex);
            string = "";
        }
        finally {
            try {
                buffer.close();
            } catch (Exception ex) { }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ex) {}
            }
        }
        return string;
    }

    /**
     * The result is a javascript: URL whose function polls every 200 ms until window.tmCEinvoke
     * exists and has an invoke member, then runs script. With addHint, when the object exists but
     * invoke is still missing more than 10 seconds (T = 10000 ms) after the URL ran, a notice div
     * with a close link is appended to the body once. If the bridge then becomes ready, that
     * notice is hidden before script runs. The context argument is not read.
     */
    public static String wrapScript(Context context, String script, boolean addHint) {
        String format = addHint ?
                "javascript:(function() {\n" +
                "var ts = (new Date()).getTime();\n" +
                "var T = 10000;\n" +
                "var inserted = false;\n" +
                "var remove_hint = function() {\n" +
                "var e = document.getElementById('DolphinBug');\n" +
                "if (e) e.setAttribute('style', 'display: none;');\n" +
                "};\n" +
                "var check_hint = function() {\n" +
                "try {\n" +
                "var to = (new Date()).getTime() - ts > T;\n" +
                "if (!to) return;\n" +
                "var e = document.getElementById('DolphinBug');\n" +
                "if (e || !document.body) return;\n" +
                "e = document.createElement('div');\n" +
                "e.setAttribute('id', 'DolphinBug');\n" +
                "e.setAttribute('style', 'position: absolute; top: 0; right: 0; display: block; margin: 10px; background-color: #999; border: 1px solid rgba(0,0,0,.1); -moz-border-radius: 2px; -webkit-border-radius: 2px; border-radius: 2px; color: #fff; cursor: pointer; line-height: 19px; padding: 2px 6px; text-decoration: none; color: white; ');\n" +
                "e.innerHTML = 'Calmeno detected a <a href=\"http://faq.example/faq#Q700\" target=\"_blank\">problem</a> which prevents the add-on from running properly.<br>Please report this to <a href=\"mailto:support@browser.example\">support@browser.example</a> if it persists. Thanks. <a href=\"javascript:void(0)\" id=\"close\">Close</>';\n" +
                "e.addEventListener('click', function(e) {\n" +
                "if (e.target.id === 'close') remove_hint();\n" +
                "});\n" +
                "document.body.appendChild(e);\n" +
                "inserted = true;\n" +
                "} catch (err) {}\n" +
                "};\n" +
                "var check = function() {\n" +
                "if (!window.tmCEinvoke || !window.tmCEinvoke.invoke) {\n" +
                "if (window.tmCEinvoke) check_hint();\n" +
                "setTimeout(check, 200);\n" +
                "return;\n" +
                "} else if (inserted) {\n" +
                "remove_hint();\n" +
                "}\n" +
                "%s\n" +
                "};\n" +
                "check();\n" +
                "})();" :
                "javascript:(function() { var check = function() { if (!window.tmCEinvoke || !window.tmCEinvoke.invoke) { setTimeout(check, 200); return }; %s }; check(); })();";
        // script is passed as an argument, not as the format, so percent signs inside it are
        // copied literally; only the template's single %s is replaced.
        return String.format(format, script);
    }

    public static String assetUrl(String name) {
        if (name.indexOf('_') == 0) {
            name = name.substring(1);
        }
        return "file:///android_asset/" + name;
    }

    /**
     * Writes only when the external storage state is "mounted". A read-only or missing volume, a
     * URI that does not match, or any exception returns without calling the callback.
     */
    public static void saveDataUri(String uri, Handler.Callback callback) {
        boolean canWrite;
        boolean canRead;
        String state = Environment.getExternalStorageState();
        if ("mounted".equals(state)) {
            canWrite = true;
            canRead = true;
        } else if ("mounted_ro".equals(state)) {
            canWrite = false;
            canRead = true;
        } else {
            canWrite = false;
            canRead = false;
        }
        if (canRead && canWrite) {

            FileOutputStream outputStream = null;
            try {
                Matcher matcher = DATA_URI_PATTERN.matcher(uri);
                if (!matcher.matches()) return;

                String data = matcher.group(5);
                String contentType = matcher.group(1);
                // Strips the ";name=" prefix, so ";name=a.txt" becomes "a.txt".
                String name = matcher.group(3) == null ? null : matcher.group(3).substring(";name=".length());
                boolean isBase64 = ";base64".equalsIgnoreCase(matcher.group(4));
                // Base64 payloads are decoded with Base64.DEFAULT. Otherwise the payload text is
                // stored as UTF-8 bytes exactly as written, with no percent-decoding.
                byte[] bytes = isBase64
                        ? Base64.decode(data, Base64.DEFAULT)
                        : data.getBytes(Charset.forName("UTF-8"));
                if (name == null) {
                    // Without a name parameter, text/plain gets "script.txt" and every other type
                    // gets "scripts.zip".
                    name = (contentType != null && "text/plain".equals(contentType)) ? "script.txt" : "scripts.zip";
                }

                // pick the first free name in the downloads directory: "name", "name (1)", ...
                File file = null;
                for (int i = 0; true; i++) {
                    String fileName = name;
                    if (i != 0) {

                        String extension = "";

                        // Only the last dot separates the extension. For example, "a.b.zip" with i
                        // = 2 splits into [a, b, zip], keeps ".zip" and joins the rest to "a.b
                        // (2).zip". A name without a dot, such as "readme", gives "readme (2)".
                        List ext = Arrays.asList(name.split("\\."));
                        if (ext.size() > 1) {
                            extension = "." + ext.get(ext.size() - 1);
                            ext = ext.subList(0, ext.size() - 1);
                        }
                        fileName = String.format("%s (%s)%s", TextUtils.join(".", ext.toArray()), i, extension);
                    }
                    File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    file = new File(downloads.getAbsolutePath(), fileName);
                    // The canonical parent must be the downloads directory itself. A name holding
                    // a path separator or ".." that would land the file elsewhere stops the save
                    // before anything is written.
                    File parent = file.getCanonicalFile().getParentFile();
                    if (parent == null || !parent.equals(downloads.getCanonicalFile())) {
                        return;
                    }
                    if (!file.exists()) {
                        break;
                    }
                    // The loop has no upper bound. It ends only when it finds a free name or when
                    // the directory check fails.
                    file = null;
                }
                outputStream = new FileOutputStream(file);
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
                if (callback != null) {
                    Handler handler = new Handler(Looper.getMainLooper(), callback);
                    // The callback runs on the main looper and receives what 2 with the success
                    // text as obj.
                    handler.obtainMessage(2, String.format("File %s successfully saved", file.getName())).sendToTarget();
                }
                return;
            } catch (Exception ex) {
                // Bad base64, an unknown charset or an IO error only prints the stack trace. The
                // callback is not told.
                ex.printStackTrace();
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            return;
        }

    }

    /**
     * Same as wrapScript without the delayed notice.
     */
    public static String wrapScriptSimple(Context context, String script) {
        return wrapScript(context, script, false);
    }

    /**
     * Returns null when the asset cannot be opened. BitmapFactory.decodeStream can also return
     * null for data it cannot decode.
     */
    public static Bitmap loadBitmap(Context context, String name) {
        Bitmap bitmap = null;
        try {
            AssetManager assets = context.getAssets();
            InputStream stream = assets.open(name);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException ioe) {
            Log.e("TD_U", "Error getting bitmap", ioe);
            return bitmap;
        }
        return bitmap;
    }
}
