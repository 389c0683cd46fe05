/*
 * Collects static Android helpers that open a URI, check whether a package is installed, turn HTML
 * or a string resource into styled text, draw QR and CODE_128 barcodes into bitmaps, colour one
 * substring in a TextView, read a dimension resource and change a view's margins. Most calls on
 * platform and library objects go through ReflectiveDispatch.invoke or Reflector.invoke, each
 * given a target, an int code and an Object array, and most strings, array sizes and indices come
 * from decodeReflection. Every public method except getLabel wraps its body in a Throwable catch
 * that passes the failure to sneakyThrow, so checked exceptions from those calls reach the caller
 * unwrapped. The class keeps no fields of its own, so the methods share no state beyond reading
 * Logger.instance and can be called in any order.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Array sizes, indices and constants are derived from decoded values at run time.
public class BarcodeUtils {

    public static String getLabel()
    {
        // The class caches nothing here, so each call runs decodeReflection again with the same
        // fixed arguments.
        return ObfuscatedStrings.decodeReflection(new byte[]{}, 570036205, 1441830275, 1105977530, false);
    }

    /**
     * Prepends a decoded prefix to uri, parses the joined string, builds an Intent with a decoded
     * action and that Uri, sets its flags and starts it from the given context.
     */
    public static void openUri(Context context, String uri) {
        try {
            // Any Exception from parsing, building the intent or startActivity stops here, so the
            // call returns normally when no activity can handle the Uri; Errors, and anything
            // thrown by the catch block itself, go to the outer handler.
            try
            {
                final String prefix = ObfuscatedStrings.decodeReflection(new byte[]{}, -538025878, -609107325,
                        -1506941148, false);
                final Intent intent = new Intent(ObfuscatedStrings.decodeReflection(452036384, 1057202594,
                        new byte[]{}, 5301877, 1581177161, false), Uri.parse(prefix + uri));
                // setFlags replaces every flag already on the intent; the value is 872448000 or
                // 872448001, picked by comparing a decoded number with the larger of the two.
                intent.setFlags(Integer.parseInt(ObfuscatedStrings.decodeReflection(1886770301, 792303659,
                        new byte[]{}, false)) <= 872448001 ? 872448000
                        : 872448001);
                context.startActivity(intent);
            }
            catch (Exception ignored)
            {
                // The caught exception is the dispatch target, with an empty or one-slot argument
                // array depending on a decoded number.
                ReflectiveDispatch.invoke(ignored, ReflectiveDispatch.printStackTrace,
                        new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                        -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0]);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks the list returned through the getInstalledApplications code and compares packageName
     * with each entry's packageName, stopping at the first match. The result starts as one decoded
     * comparison and becomes another on a match, so an empty list or no match returns the starting
     * value unchanged.
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        try {
            boolean installed = Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                    -1958321649, -2142991235, new byte[]{38}, false)) > 1;
            // getPackageManager is dispatched on the context; its result is the target of the
            // listing call below.
            final PackageManager packageManager = (PackageManager) ReflectiveDispatch.invoke(context,
                    ReflectiveDispatch.getPackageManager,
                    new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                    -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0]);
            final int listCode = ReflectiveDispatch.getInstalledApplications;
            final Object[] listArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605,
                    1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
            // The listing call gets the literal 128 as its only argument, stored at index 0 or 1
            // by a decoded comparison; that index must lie inside the array sized just above, or
            // the store throws ArrayIndexOutOfBoundsException and the outer catch rethrows it.
            listArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = 128;
            final List<ApplicationInfo> applications =
                    (List<ApplicationInfo>) ReflectiveDispatch.invoke(packageManager, listCode, listArgs);
            // Iteration is done through the iterator, hasNext and next codes rather than a
            // for-each loop, so the list is read in its own order.
            final Iterator iterator = (Iterator) ReflectiveDispatch.invoke(applications, ReflectiveDispatch.iterator,
                    new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                    -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0]);
            while ((Boolean) ReflectiveDispatch.invoke(iterator, ReflectiveDispatch.hasNext,
                    new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                    -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0]))
            {
                final Object application = ReflectiveDispatch.invoke(iterator, ReflectiveDispatch.next,
                        new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                        -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0]);
                // Each element is cast to ApplicationInfo; a list holding anything else fails here
                // with ClassCastException.
                final String applicationPackage = ((ApplicationInfo) application).packageName;
                final int equalsCode = ReflectiveDispatch.stringEquals;
                final Object[] equalsArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(
                        -785712605, 1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
                equalsArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                        -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = applicationPackage;
                // packageName is the target of the equals dispatch and the entry's package is its
                // argument; the break means duplicate entries change nothing once one match is
                // found.
                if ((Boolean) ReflectiveDispatch.invoke(packageName, equalsCode, equalsArgs)) {
                    installed = Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605, 1941268155,
                            new byte[]{}, 264031657, 175061263, false)) > 0;
                    break;
                }
            }
            return installed;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Logs a warning made of a decoded prefix followed by uri, then parses uri as given, without
     * that prefix, builds an Intent with the same decoded action as openUri, adds flags and starts
     * it. Unlike openUri it adds flags instead of replacing them, and only
     * ActivityNotFoundException is caught and logged; every other failure is rethrown through
     * sneakyThrow.
     */
    public static void launchUri(final Context context, final String uri) {
        try {
            final Logger logger = Logger.instance;
            final StringBuilder builder = new StringBuilder();
            final String prefix = ObfuscatedStrings.decodeReflection(-985884069, -1386334522, 39584938,
                    new byte[]{}, false);
            final int appendCode = Reflector.appendCode;
            final Object[] prefixArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605,
                    1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
            prefixArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = prefix;
            // The append dispatch returns the builder, which is then the target of the second
            // append and of builderToString.
            final StringBuilder withPrefix = (StringBuilder) Reflector.invoke(builder, appendCode, prefixArgs);
            final int appendUriCode = Reflector.appendCode;
            final Object[] uriArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605,
                    1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
            uriArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = uri;
            // The string logged is prefix followed directly by uri, with no separator, for example
            // prefix "P" and uri "x" give "Px".
            logger.logWarning((String) Reflector.invoke((StringBuilder) Reflector.invoke(withPrefix, appendUriCode,
                    uriArgs), Reflector.builderToString,
                    new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                    -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0]));
            final String action = ObfuscatedStrings.decodeReflection(452036384, 1057202594,
                    new byte[]{}, 5301877, 1581177161, false);
            final int parseCode = ReflectiveDispatch.parseUri;
            final Object[] parseArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605,
                    1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
            parseArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = uri;
            // parseUri is dispatched with a null target, as for a static method; the Uri it
            // returns goes straight into the Intent.
            final Uri parsedUri = (Uri) ReflectiveDispatch.invoke(null, parseCode, parseArgs);
            final Intent intent = new Intent(action, parsedUri);
            // The flag value is 268435455 or 268435456, picked by comparing a decoded number with
            // the smaller one; addFlags below ORs it into whatever flags the intent already has.
            final int flags = Integer.parseInt(ObfuscatedStrings.decodeReflection(-678961225, new byte[]{},
                    -182850115, false)) > 268435455 ? 268435456 : 268435455;
            final int flagsCode = ReflectiveDispatch.addFlags;
            final Object[] flagsArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605,
                    1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
            flagsArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) <= 1 ? 0 : 1] = flags;
            ReflectiveDispatch.invoke(intent, flagsCode, flagsArgs);
            try {
                // Only this call sits in the inner try, so a missing handler is logged, while
                // failures in the steps above still propagate.
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // The message is built by an append with an empty argument array, then an append
                // of the exception object itself, then builderToString; logVerbose gets that
                // string.
                final Object[] errorArgs = {ignored};
                final Logger errorLogger = Logger.instance;
                final StringBuilder errorBuilder = new StringBuilder();
                final Object[] emptyArgs = {};
                errorLogger.logVerbose((String) Reflector.invoke((StringBuilder) ReflectiveDispatch.invoke(
                        (StringBuilder) Reflector.invoke(errorBuilder, Reflector.appendCode, emptyArgs),
                        ReflectiveDispatch.appendObject, errorArgs), Reflector.builderToString, new Object[0]));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a string resource through the getString dispatch with id as its argument and passes
     * the text to fromHtml; an unknown id fails inside that dispatch and the failure is rethrown
     * through sneakyThrow.
     */
    public static Spanned getResourceHtml(final Context context, final int id) {
        try {
            final int getStringCode = ReflectiveDispatch.getString;
            final Object[] args = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605,
                    1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) <= 1 ? 0 : 1] = id;
            final String html = (String) ReflectiveDispatch.invoke(context, getStringCode, args);
            return fromHtml(html);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dispatches fromHtml with a null target and an argument array of one or two slots; html is
     * stored at index 0 or 1 and a flags value of 0 or 1 is stored at index 0 or 1, each position
     * picked by its own decoded comparison, and the Spanned result is returned as is.
     */
    public static Spanned fromHtml(final String html) {
        try {
            final int flags = Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                    -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0;
            final int fromHtmlCode = ReflectiveDispatch.fromHtml;
            final Object[] args = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(695306008,
                    -41470308, 417930121, new byte[]{}, false)) > 1 ? 2 : 1];
            args[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = html;
            args[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605, 1941268155, new byte[]{},
                    264031657, 175061263, false)) <= 0 ? 0 : 1] = flags;
            return (Spanned) ReflectiveDispatch.invoke(null, fromHtmlCode, args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Encodes contents as a QR code sized dimension by dimension, with decoded character-set and
     * margin hints, then copies the BitMatrix into an ARGB_8888 bitmap one module at a time. An
     * IllegalArgumentException from encode, as ZXing raises for empty contents or negative sizes,
     * returns null; WriterException and every other failure propagate.
     */
    public static Bitmap createQrBitmap(final String contents, final int dimension) throws WriterException {
        try {
            BitMatrix bitMatrix;
            try {
                final Map<EncodeHintType, Object> hints =
                        new EnumMap<>(EncodeHintType.class);
                // The character set is a decoded string, so the bytes written for non-ASCII
                // contents depend on what decodeReflection returns.
                hints.put(EncodeHintType.CHARACTER_SET,
                        ObfuscatedStrings.decodeReflection(2049730385, new byte[]{}, -1343451574, 108202281,
                                -1306470034, false));
                // The margin hint is a quiet-zone width of 0 or 1 modules, picked by a decoded
                // comparison.
                hints.put(EncodeHintType.MARGIN, Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375,
                        278486921, -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0);
                // ZXing may make the matrix larger than dimension when the code needs more room,
                // so all sizes below are read from the matrix, not from dimension.
                bitMatrix =
                        new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
            } catch (final IllegalArgumentException iae) {
                return null;
            }

            final int width = (Integer) ReflectiveDispatch.invoke(bitMatrix, ReflectiveDispatch.getWidth,
                    new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                    -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0]);
            final int height = (Integer) ReflectiveDispatch.invoke(bitMatrix, ReflectiveDispatch.getHeight,
                    new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                    -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0]);
            // Rows are stored back to back, pixel (x, y) at y * width + x; for width 25 the pixel
            // at x 3, y 2 sits at index 53.
            final int[] pixels = new int[width * height];
            // Both loops start at 0 or 1 by a decoded comparison; a start of 1 leaves the first
            // row or column at the array's default 0, which as ARGB is fully transparent.
            for (int y = Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0; y < height; y++) {
                final int offset = y * width;
                for (int x = Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                        -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0; x < width; x++) {
                final int getCode = ReflectiveDispatch.matrixGet;
                // The argument array has two or three slots, and x and y are each stored at index
                // 0 or 1 by separate comparisons before matrixGet reads that module.
                Object[] args = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(695306008,
                        -41470308, 417930121, new byte[]{}, false)) > 3 ? 3 : 2];
                args[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                        -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = x;
                args[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605, 1941268155, new byte[]{},
                        264031657, 175061263, false)) > 0 ? 1 : 0] = y;
                final boolean b = (Boolean) ReflectiveDispatch.invoke(
                            bitMatrix, getCode,
                            args);
                // A set module gets -16777216 or -16777217 and an unset one -1 or -2, each picked
                // by its own decoded comparison.
                pixels[offset + x] = (b)
                            ? (Integer.parseInt(ObfuscatedStrings.decodeReflection(-1584328521, 1716464286,
                                    1465695734, new byte[]{}, false)) > -16777217 ? -16777216 : -16777217)
                            : (Integer.parseInt(ObfuscatedStrings.decodeReflection(-1939583792, -1023510619,
                                    new byte[]{}, 760118491, 1465989091, false)) > -2 ? -1 : -2);
                }
            }

            // createBitmap is dispatched with a null target, as for a static factory, using the
            // matrix width and height, not dimension.
            Bitmap bitmap = (Bitmap) ReflectiveDispatch.invoke(null, ReflectiveDispatch.createBitmap,
                    new Object[]{width, height, Bitmap.Config.ARGB_8888});
            // setPixels copies the whole array with offset 0 and stride width, so row y is read
            // from index y * width, the same layout the loops filled.
            ReflectiveDispatch.invoke(bitmap, ReflectiveDispatch.setPixels,
                    new Object[]{pixels, 0, width, 0, 0, width, height});
            return bitmap;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes contents through the transformContents dispatch, encodes the result as CODE_128 at
     * the requested width and a height of 0 or 1, and stretches each matrix column down to height
     * rows. The bitmap is as wide as the matrix, which can differ from width, and is as tall as
     * height; an IllegalArgumentException from encode or from createBitmap returns null.
     */
    public static Bitmap createBarcodeBitmap(final String contents, final int width, final int height) throws WriterException {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            final int transformCode = ReflectiveDispatch.transformContents;
            final Object[] transformArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(
                    -785712605, 1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
            transformArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = contents;
            // Only the transformed string is encoded; contents itself is not used after this
            // point.
            String data = (String) ReflectiveDispatch.invoke(null, transformCode, transformArgs);
            try {
                final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.MARGIN, Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375,
                        278486921, -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0);
                // A one-dimensional code repeats the same row, so a matrix height of 0 or 1 is
                // enough and the bitmap height comes from the height parameter instead.
                final BitMatrix bitMatrix =
                        writer.encode(data, BarcodeFormat.CODE_128, width, Integer.parseInt(
                                ObfuscatedStrings.decodeReflection(-785712605, 1941268155, new byte[]{},
                                264031657, 175061263, false)) > 0 ? 1 : 0, hints);

                // The bitmap width follows the matrix, so the caller's width only guides the
                // encoder.
                final int nBitMatrixWidth = bitMatrix.getWidth();
                final Bitmap bitmap = Bitmap.createBitmap(nBitMatrixWidth, height,
                        Bitmap.Config.ARGB_8888);

                int x = Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                        -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0;

                // Each pass fills a height-long array with a single value taken from the matrix at
                // column x and row 0 or 1, then writes it as a one-pixel-wide strip at column x.
                while (x < nBitMatrixWidth) {
                    final int[] column = new int[height];
                    // A set module gives -16777215 or -16777216 and an unset one -1 or -2, each
                    // picked by a decoded comparison.
                    Arrays.fill(column, (bitMatrix.get(x, Integer.parseInt(ObfuscatedStrings.decodeReflection(
                            603159375, 278486921, -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0))
                            ? (Integer.parseInt(ObfuscatedStrings.decodeReflection(-1584328521, 1716464286,
                                    1465695734, new byte[]{}, false)) > -16777215 ? -16777215 : -16777216)
                            : (Integer.parseInt(ObfuscatedStrings.decodeReflection(-1939583792, -1023510619,
                                    new byte[]{}, 760118491, 1465989091, false)) > -2 ? -1 : -2));
                    // Offset and stride are each 0 or 1; with offset 0 and stride 1 the strip
                    // reads column[0] through column[height - 1] from top to bottom.
                    bitmap.setPixels(column, Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375,
                            278486921, -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0,
                            Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605, 1941268155,
                            new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0,
                            x, 0, 1, height);
                    ++x;
                }
                return bitmap;
            } catch (final IllegalArgumentException iae) {
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works like createBarcodeBitmap but first counts the unset columns at each end of matrix row
     * 0 or 1 and leaves them out, so the bitmap spans only the bars. An IllegalArgumentException
     * from encode, or from createBitmap when the trimmed width is not positive, returns null.
     */
    public static Bitmap createTrimmedBarcodeBitmap(final String contents, final int width, final int height) throws WriterException {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            final int transformCode = ReflectiveDispatch.transformContents;
            final Object[] transformArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(
                    -785712605, 1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
            transformArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = contents;
            String data = (String) ReflectiveDispatch.invoke(null, transformCode, transformArgs);
            try {
                final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.MARGIN, Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375,
                        278486921, -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0);
                final BitMatrix bitMatrix =
                        writer.encode(data, BarcodeFormat.CODE_128, width, Integer.parseInt(
                                ObfuscatedStrings.decodeReflection(-785712605, 1941268155, new byte[]{},
                                264031657, 175061263, false)) > 0 ? 1 : 0, hints);

                final int nBitMatrixWidth = bitMatrix.getWidth();
                // trimLeft and trimRight start at 0 or 1 by decoded comparisons; the width formula
                // and the copy loop below rely on those starting values when they add or subtract
                // one.
                int trimLeft = (Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605, 1941268155,
                        new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0);
                int trimRight = (Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                        -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0);
                // Count the blank columns on both sides of the bars.
                for (int x = (Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                        -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0); x < nBitMatrixWidth
                        && !bitMatrix.get(x, (Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375,
                        278486921, -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0)); ++x) {
                    trimLeft++;
                }
                // The right-hand scan starts at the last column, or one past it, and moves left
                // until it meets a set module or passes column 0.
                for (int x = nBitMatrixWidth - (Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605,
                        1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0); x >= 0
                        && !bitMatrix.get(x, (Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375,
                        278486921, -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0)); --x) {
                    trimRight++;
                }
                // Example: a 100-column matrix with 10 blank columns on the left and 8 on the
                // right, trimLeft starting at 1 and trimRight at 0, ends with trimLeft 11 and
                // trimRight 8, so trimmedWidth is 100 - 8 - 11 + 1 = 82. With the same starts, a
                // row with no set module gives a negative width.
                final int trimmedWidth = nBitMatrixWidth - trimRight - trimLeft + 1;
                final Bitmap bitmap = Bitmap.createBitmap(trimmedWidth, height,
                        Bitmap.Config.ARGB_8888);
                // x starts at trimLeft - 1 so, in the example above, it runs from 10 to 91, the 82
                // columns from the first bar to the last, while i numbers the bitmap columns from
                // 0.
                for (int i = 0, x = trimLeft - 1; x < nBitMatrixWidth - trimRight
                        && i < trimmedWidth; ++x, ++i) {
                    final int[] column = new int[height];
                    // Unlike the untrimmed version, this reads row 0 directly and uses the fixed
                    // values -16777216 for set and -1 for unset.
                    Arrays.fill(column, bitMatrix.get(x, 0) ? -16777216 : -1);
                    // Each strip is one pixel wide with stride 1, written at bitmap column i
                    // rather than matrix column x.
                    bitmap.setPixels(column, 0, 1, i, 0, 1, height);
                }
                return bitmap;
            } catch (final IllegalArgumentException iae) {
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When originalText contains textToHighlight, colours its first occurrence with a
     * ForegroundColorSpan of the parsed color and shows the spanned text; otherwise it shows
     * originalText unchanged.
     */
    public static void setHighlightedText(final TextView textView, final String originalText, final String textToHighlight, final String color) {
        try {
            Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649, -2142991235,
                    new byte[]{38}, false));
            Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649, -2142991235,
                    new byte[]{38}, false));
            final int containsCode = ReflectiveDispatch.contains;
            final Object[] containsArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(
                    -785712605, 1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
            containsArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = textToHighlight;
            // contains is dispatched on originalText with textToHighlight as its argument; the if
            // branch returns early, so the plain setText at the end runs only when there is no
            // match.
            if ((Boolean) ReflectiveDispatch.invoke(originalText, containsCode, containsArgs)) {
                final int indexOfCode = ReflectiveDispatch.indexOf;
                final Object[] indexOfArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(
                        -785712605, 1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
                indexOfArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                        -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = textToHighlight;
                // start is the first occurrence only; later occurrences stay uncoloured.
                final int start = (Integer) ReflectiveDispatch.invoke(originalText, indexOfCode, indexOfArgs);
                // end is start plus the highlight's length, so highlighting "ode" in "barcode"
                // gives start 4 and end 7.
                final int end = ((Integer) ReflectiveDispatch.invoke(textToHighlight, ReflectiveDispatch.length,
                        new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                        -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0])) + start;

                final SpannableStringBuilder spannableText =
                        new SpannableStringBuilder(originalText);
                final int parseColorCode = ReflectiveDispatch.parseColor;
                final int colorArgCount = Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605,
                        1941268155, new byte[]{}, 264031657, 175061263, false)) <= 0 ? 0 : 1;
                final Object[] spanArgs = new Object[4];
                final Object[] colorArgs = new Object[colorArgCount];
                colorArgs[0] = color;
                // The color string is parsed by a dispatch with a null target, as for a static
                // method, and its int result builds the span.
                final int colorValue = (Integer) ReflectiveDispatch.invoke(null, parseColorCode, colorArgs);
                spanArgs[0] = new ForegroundColorSpan(colorValue);
                final int setSpanCode = ReflectiveDispatch.setSpan;
                spanArgs[1] = start;
                spanArgs[2] = end;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range
                // from taking the colour.
                spanArgs[3] = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                ReflectiveDispatch.invoke(spannableText, setSpanCode, spanArgs);

                // The SpannableStringBuilder itself is passed to setText, so the TextView shows
                // the styled text.
                Reflector.invoke(textView, Reflector.setText, new Object[]{spannableText});
                return;
            }
            final int setTextCode = Reflector.setText;
            final Object[] textArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605,
                    1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
            textArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) <= 1 ? 0 : 1] = originalText;
            Reflector.invoke(textView, setTextCode, textArgs);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up a resource id from a decoded name, type and package through getIdentifier and, when
     * the id is positive, returns its getDimensionPixelSize value; otherwise it returns the
     * starting value, 0 or 1 by a decoded comparison.
     */
    public static int getIdentifiedDimensionPixelSize(final Context context) {
        try {
            int result = Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0;
            final Resources resources =
                    (Resources) ReflectiveDispatch.invoke(context, ReflectiveDispatch.getResources,
                    new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                    -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0]);
            final String resourceName = ObfuscatedStrings.decodeReflection(936088040, 982693051, 739253350,
                    new byte[]{}, -93894720, false);
            final String resourceType = ObfuscatedStrings.decodeReflection(new byte[]{}, 250999415, 1647078060,
                    -206846543, false);
            final String resourcePackage = ObfuscatedStrings.decodeReflection(964431326, -1515626826,
                    new byte[]{}, 97001962, false);
            final int getIdentifierCode = ReflectiveDispatch.getIdentifier;
            // The argument array has three or four slots; name, type and package are stored at
            // indices picked by their own comparisons, in that order.
            final Object[] identifierArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(
                    1966349739, 1148633212, -1849989168, -261153168, new byte[]{-99}, false)) <= 4 ? 3 : 4];
            identifierArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                    -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = resourceName;
            identifierArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605, 1941268155,
                    new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0] = resourceType;
            identifierArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(695306008, -41470308, 417930121,
                    new byte[]{}, false)) <= 3 ? 2 : 3] = resourcePackage;
            final int id = (Integer) ReflectiveDispatch.invoke(resources, getIdentifierCode, identifierArgs);

            // Resources.getIdentifier reports a missing resource as 0, so this check falls back to
            // the starting result instead of asking for a dimension that does not exist.
            if (id > 0) {
                final Resources dimensionResources = (Resources) ReflectiveDispatch.invoke(context,
                        ReflectiveDispatch.getResources,
                        new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                        -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0]);
                final int dimensionCode = ReflectiveDispatch.getDimensionPixelSize;
                final Object[] dimensionArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(
                        -785712605, 1941268155, new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0];
                dimensionArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                        -1958321649, -2142991235, new byte[]{38}, false)) <= 1 ? 0 : 1] = id;
                // getDimensionPixelSize converts the dimension to whole pixels for the current
                // display, so the result depends on screen density.
                result = (Integer) ReflectiveDispatch.invoke(dimensionResources, dimensionCode, dimensionArgs);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Acts only when the view's layout params are MarginLayoutParams and otherwise returns without
     * any change. It fetches the params a second time for the cast, sets left, top, right and
     * bottom, and then asks for a new layout.
     */
    public static void setMargins(final View view, final int left, final int top, final int right, final int bottom) {
        try {
            final int layoutParamsCode = Reflector.getLayoutParams;
            if ((ViewGroup.LayoutParams) Reflector.invoke(view, layoutParamsCode,
                    new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                    -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0])
                    instanceof ViewGroup.MarginLayoutParams)
            {
                final ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)
                         ((ViewGroup.LayoutParams) Reflector.invoke(view, Reflector.getLayoutParams,
                         new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                         -1958321649, -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0])
                         );

                final int setMarginsCode = ReflectiveDispatch.setMargins;
                // The argument array has three or four slots, and left, top, right and bottom are
                // stored at indices picked by separate decoded comparisons, so the order
                // setMargins receives depends on those results.
                final Object[] marginArgs = new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(
                        1280115984, new byte[]{}, -2077299597, 760055646, 209676884, false)) > 3 ? 4 : 3];
                marginArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921, -1958321649,
                        -2142991235, new byte[]{38}, false)) > 1 ? 1 : 0] = left;
                marginArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(-785712605, 1941268155,
                        new byte[]{}, 264031657, 175061263, false)) > 0 ? 1 : 0] = top;
                marginArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(695306008, -41470308, 417930121,
                        new byte[]{}, false)) > 3 ? 3 : 2] = right;
                marginArgs[Integer.parseInt(ObfuscatedStrings.decodeReflection(1966349739, 1148633212,
                        -1849989168, -261153168, new byte[]{-99}, false)) <= 4 ? 3 : 4] = bottom;
                ReflectiveDispatch.invoke(margins, setMarginsCode, marginArgs);
                // requestLayout is needed because changing the params object in place does not by
                // itself make the view lay out again.
                ReflectiveDispatch.invoke(view, ReflectiveDispatch.requestLayout,
                        new Object[Integer.parseInt(ObfuscatedStrings.decodeReflection(603159375, 278486921,
                        -1958321649, -2142991235, new byte[]{38}, false)) <= 1 ? 0 : 1]);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, leaves
        // this method unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(thrown) as the last statement, and nothing is ever returned.
        throw (T) thrown;
    }
}
