/*
 * Static helpers for the push code: ordering comparisons, string and hashing helpers, ByteBuffer
 * array extraction, and conversion of exceptions into ErrorInfo codes. getNetType reads the
 * current network entry and records a name through the synchronized setNetTypeName, which is what
 * writes the shared cachedNetTypeName. The list and map comparisons share the single static
 * comparator field to order elements, keys and values. uploadTinyData fills defaults on DataItem
 * objects in place, groups them by packageName and hands each group to the push service object as
 * a separate submission.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import com.xiaomi.push.service.a2_2;
import com.xiaomi.push.service.j1_2;
import com.xiaomi.push.service.z1_2;
import ua.DebugLogger;

public abstract class PushUtils {
    public static NetworkState networkState = null;
    public static String cachedNetTypeName;
    /**
     * Shared comparator used by compareLists for elements, and by compareMaps both to sort keys in
     * its TreeMaps and to compare keys and values, so changing it changes both orderings.
     */
    public static final com.google.gson.internal.l_2 comparator = new com.google.gson.internal.l_2(2);
    public static int cachedNetType = -1;

    /**
     * Maps the current NetworkInfoProvider entry to 0 for type 0, to 1 for types 1 and 6, and to
     * -1 otherwise, including when there is no entry or any exception is thrown; every path
     * updates cachedNetTypeName through setNetTypeName before returning.
     */
    public static int getNetType() {
        try {
            NetworkInfoCache networkInfoCache = NetworkInfoProvider.current();
            if (networkInfoCache != null) {
                if (networkInfoCache.getType() == 0) {
                    String extraInfo = networkInfoCache.getSubtypeName();
                    // A blank or "UNKNOWN" subtype clears the name; any other subtype gets an "M-"
                    // prefix, so subtype LTE gives "M-LTE".
                    String name = (TextUtils.isEmpty(extraInfo) || "UNKNOWN".equalsIgnoreCase(extraInfo)) ? null : ("M-" + extraInfo);
                    setNetTypeName(name);
                    return 0;
                }
                if (networkInfoCache.getType() == 1 || networkInfoCache.getType() == 6) {
                    // This marker is never stored itself: setNetTypeName keeps an existing name
                    // starting with "W-" and clears any other.
                    setNetTypeName("WIFI-ID-UNKNOWN");
                    return 1;
                }
                setNetTypeName(null);
                return -1;
            }
            setNetTypeName(null);
            return -1;
        } catch (Exception e) {
            DebugLogger.error("DisconnectStatsHelper getNetType occurred error: " + e.getMessage());
            setNetTypeName(null);
            return -1;
        }
    }

    /**
     * Returns -1, 0 or 1 rather than a difference, so nothing overflows:
     * compareInts(Integer.MIN_VALUE, 1) gives -1, where MIN_VALUE - 1 would wrap to a positive
     * number.
     */
    public static int compareInts(int first, int second) {
        return first < second ? -1 : second < first ? 1 : 0;
    }

    public static int compareLongs(long first, long second) {
        return first < second ? -1 : second < first ? 1 : 0;
    }

    /**
     * Returns defaultValue for null or empty text and for text Integer.parseInt rejects, such as
     * "12a" or "3000000000", which is out of int range.
     */
    public static int parseIntOrDefault(String text, int defaultValue) {
        if (!TextUtils.isEmpty(text))
            try {
                defaultValue = Integer.parseInt(text);
            } catch (Exception e) {

            }
        return defaultValue;
    }

    /**
     * Orders by size first, so a shorter list always sorts before a longer one, then by the first
     * unequal element under comparator; equal sizes with all elements equal give 0.
     */
    public static int compareLists(List first, List second) {
        int i = compareInts(first.size(), second.size());
        if (i != 0)
            return i;
        for (int j = 0; j < first.size(); j++) {
            i = comparator.compare(first.get(j), second.get(j));
            if (i != 0)
                return i;
        }
        return 0;
    }

    /**
     * Orders by size, then walks both maps in comparator key order, comparing each key pair and
     * then each value pair. Copying into TreeMaps makes the result independent of each map's own
     * iteration order.
     */
    public static int compareMaps(Map first, Map second) {
        int i = compareInts(first.size(), second.size());
        if (i != 0)
            return i;
        TreeMap treeMap = new TreeMap(comparator);
        treeMap.putAll(first);
        Iterator iterator1 = treeMap.entrySet().iterator();
        // The variable is reused for the second copy; iterator1 still walks the first TreeMap.
        treeMap = new TreeMap(comparator);
        treeMap.putAll(second);
        Iterator iterator2 = treeMap.entrySet().iterator();
        // If comparator reports two distinct keys as equal, a TreeMap keeps only one of them, so
        // the copies can differ in length even after the size check; the loop stops at the shorter
        // one.
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry entry2 = (Map.Entry) iterator1.next();
            Map.Entry entry1 = (Map.Entry) iterator2.next();
            i = comparator.compare(entry2.getKey(), entry1.getKey());
            if (i != 0)
                return i;
            i = comparator.compare(entry2.getValue(), entry1.getValue());
            if (i != 0)
                return i;
        }
        return 0;
    }

    /**
     * Boolean.compareTo orders false before true, so compareBooleans(false, true) is negative.
     */
    public static int compareBooleans(boolean first, boolean second) {
        return Boolean.valueOf(first).compareTo(Boolean.valueOf(second));
    }

    /**
     * Each character is drawn independently from the 62 letters and digits; a length of 0 or less
     * skips the loop and yields "".
     */
    public static String randomString(int length) {
        Random random = new Random();
        String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++)
            stringBuffer.append(str.charAt(random.nextInt(str.length())));
        return stringBuffer.toString();
    }

    /**
     * Returns "" for null or empty text and the input unchanged if MD5 is unavailable; otherwise
     * the digest is read as a positive BigInteger and formatted as uppercase hex, zero-padded to
     * 32 digits so leading zero bytes are kept.
     */
    public static String md5(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(utf8Bytes(text));
                return String.format("%1$032X", new Object[]{new BigInteger(1, messageDigest.digest())});
            }
        } catch (NoSuchAlgorithmException e) {
            return text;
        }
        return "";
    }

    /**
     * Returns null for a null collection and "" for an empty one; otherwise joins toString values
     * with commas, writing null elements as empty text: [a, null, b] gives "a,,b" and [null] gives
     * "".
     */
    public static String joinWithComma(Collection collection) {
        String joined = null;
        if (collection == null)
            return null;
        Iterator iterator = collection.iterator();
        if (iterator != null)
            if (!iterator.hasNext()) {
                joined = "";
            } else {
                Object object = iterator.next();
                // A single element is returned directly, without allocating the buffer.
                if (!iterator.hasNext()) {
                    joined = object == null ? "" : object.toString();
                } else {
                    StringBuffer stringBuffer = new StringBuffer(256);
                    if (object != null)
                        stringBuffer.append(object);
                    while (true) {
                        if (!iterator.hasNext())
                            return stringBuffer.toString();
                        stringBuffer.append(",");
                        object = iterator.next();
                        if (object != null)
                            stringBuffer.append(object);
                    }
                }
            }
        return joined;
    }

    /**
     * Returns the buffer itself when its backing array holds exactly its content; otherwise copies
     * the remaining bytes from position into a new array and wraps that array. The copy uses
     * absolute indexes, so the source's position and limit are unchanged, and it calls
     * buffer.array(), so the buffer must be array-backed.
     */
    public static ByteBuffer compactBuffer(ByteBuffer buffer) {
        if (hasContiguousArray(buffer))
            return buffer;
        byte[] bytes;
        if (hasContiguousArray(buffer)) {
            bytes = buffer.array();
        } else {
            bytes = new byte[buffer.remaining()];
            int i = buffer.remaining();
            byte[] b = buffer.array();
            int j = buffer.arrayOffset();
            // arrayOffset plus position locates the first unread byte in the backing array; for a
            // buffer with offset 4 and position 2, copying starts at index 6.
            System.arraycopy(b, j + buffer.position(), bytes, 0, i);
        }
        return ByteBuffer.wrap(bytes);
    }

    /**
     * A nonzero ErrorCodeMapper code plus 10000 is looked up in ErrorCodeTable, and a mapper code
     * of 0 or a lookup result of 0 falls back to 20. Only code 20 gets a desc: the class simple
     * name, a colon, and the cause's message when there is a cause, otherwise the exception's own
     * message.
     */
    public static ErrorInfo ioErrorInfo(IOException exception) {
        ErrorInfo errorInfo = new ErrorInfo(1);
        String message = exception.getMessage();
        String detail = message;
        if (exception.getCause() != null)
            detail = exception.getCause().getMessage();
        String desc = exception.getClass().getSimpleName() + ":" + detail;
        int i = ErrorCodeMapper.codeOf(exception);
        if (i != 0)
            errorInfo.code = ErrorCodeTable.table.lookup(i + 10000);
        if (errorInfo.code == 0)
            errorInfo.code = 20;
        if (errorInfo.code == 20)
            errorInfo.desc = desc;
        return errorInfo;
    }

    public static void uploadTinyData(Context context, a2_2 pushService, ArrayList items) {
        HashMap<Object, Object> hashMap;
        // An empty list leaves hashMap null, which the check below logs and returns on.
        if (items.size() == 0) {
            hashMap = null;
        } else {
            hashMap = new HashMap<Object, Object>();
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                DataItem dataItem = (DataItem) iterator.next();
                if (dataItem.fromSdk)
                    dataItem.channel = "push_sdk_channel";
                if (TextUtils.isEmpty(dataItem.id))
                    dataItem.id = j1_2.a();
                // The timestamp is overwritten with the current time for every item, whatever it
                // held before.
                dataItem.setTimestamp(System.currentTimeMillis());
                // appPackage must be defaulted before packageName, because packageName falls back
                // to appPackage; in the other order, an item with both empty would be grouped
                // under an empty key.
                if (TextUtils.isEmpty(dataItem.appPackage))
                    dataItem.appPackage = context.getPackageName();
                if (TextUtils.isEmpty(dataItem.packageName))
                    dataItem.packageName = dataItem.appPackage;
                // Items that share a packageName collect in one list, in input order.
                ArrayList<DataItem> group = (ArrayList) hashMap.get(dataItem.packageName);
                if (group == null) {
                    group = new ArrayList<DataItem>();
                    hashMap.put(dataItem.packageName, group);
                }
                group.add(dataItem);
            }
        }
        if (hashMap == null || hashMap.size() == 0) {
            DebugLogger.debug("TinyData TinyDataCacheUploader.uploadTinyData itemsUploading == null || itemsUploading.size() == 0  ts:" + System.currentTimeMillis());
            return;
        }
        for (Map.Entry entry : hashMap.entrySet()) {
            // Each group is submitted inside its own try, so a failure for one package is
            // swallowed and the remaining groups are still sent.
            try {
                ArrayList batch = (ArrayList) entry.getValue();
                if (batch == null || batch.size() == 0)
                    continue;
                // The first item's appPackage is the one passed for the whole group.
                String appPackage = ((DataItem) batch.get(0)).appPackage;
                pushService.a.a(new z1_2(pushService, appPackage, batch, (String) entry.getKey()));
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * True only when the backing array is exactly the readable content: position 0, array offset
     * 0, and remaining equal to capacity, which also means limit equals capacity.
     * ByteBuffer.wrap(new byte[8]) qualifies; after one get() the position is 1 and it no longer
     * does.
     */
    public static boolean hasContiguousArray(ByteBuffer buffer) {
        return (buffer.hasArray() && buffer.position() == 0 && buffer.arrayOffset() == 0 && buffer.remaining() == buffer.capacity());
    }

    /**
     * The platform default charset is used only if the JVM rejects the name "UTF-8".
     */
    public static byte[] utf8Bytes(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    /**
     * Replaces every third character with '*', counting from 1, so "abcdef" becomes "ab*de*"; null
     * or empty text gives "".
     */
    public static String maskString(String text) {
        if (TextUtils.isEmpty(text))
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        int i = text.length();
        // every period-th character is replaced by '*'
        int period;
        if (i >= 3) {
            period = 3;
        } else {
            // For lengths 1 and 2, length / 3 is 0 and is raised to 1, so every character is
            // masked and "ab" becomes "**".
            period = i / 3;
            if (period <= 1)
                period = 1;
            period = (period > 3) ? 3 : period;
        }
        for (int j = 0; j < i; j++) {
            if ((j + 1) % period == 0) {
                stringBuilder.append("*");
            } else {
                stringBuilder.append(text.charAt(j));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null for null input and the input unchanged if SHA1 is unavailable; unlike md5, an
     * empty string is hashed. The digest is formatted as uppercase hex with a minimum width of 32
     * digits.
     */
    public static String sha1(String text) {
        if (text != null)
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                messageDigest.update(utf8Bytes(text));
                return String.format("%1$032X", new Object[]{new BigInteger(1, messageDigest.digest())});
            } catch (NoSuchAlgorithmException e) {
                return text;
            }
        return null;
    }

    /**
     * Unwraps WrappedException's button when it is non-null. A nonzero ErrorCodeMapper code plus
     * 20000 is looked up in ErrorCodeTable, and a mapper code of 0 gives 31.
     */
    public static ErrorInfo errorInfoFromException(Exception exception) {
        Throwable error = exception;
        if (exception instanceof WrappedException) {
            Throwable wrapped = ((WrappedException) exception).button;
            if (wrapped != null)
                error = wrapped;
        }
        ErrorInfo errorInfo = new ErrorInfo(1);
        String message = error.getMessage();
        String detail = message;
        if (error.getCause() != null)
            detail = error.getCause().getMessage();
        int i = ErrorCodeMapper.codeOf(error);
        String desc = error.getClass().getSimpleName() + ":" + detail;
        if (i != 0) {
            errorInfo.code = ErrorCodeTable.table.lookup(i + 20000);
            // A lookup result of 33 becomes 32 when the cause is an UnknownHostException, giving
            // host-resolution failures their own code.
            if (errorInfo.code == 33)
                if (error.getCause() != null && error.getCause() instanceof UnknownHostException)
                    errorInfo.code = 32;
        } else {
            errorInfo.code = 31;
        }
        // Only codes 30, 31 and 33 keep the class-and-message desc; other results, 32 included,
        // leave it unset.
        if (errorInfo.code == 30 || errorInfo.code == 31 || errorInfo.code == 33)
            errorInfo.desc = desc;
        return errorInfo;
    }

    /**
     * Synchronized on the class so concurrent getNetType calls cannot interleave updates to
     * cachedNetTypeName. The "WIFI-ID-UNKNOWN" marker keeps a cached name starting with "W-" and
     * clears any other, while every other value, null included, replaces the cache.
     */
    public static synchronized void setNetTypeName(String name) {
        if ("WIFI-ID-UNKNOWN".equals(name)) {
            if (cachedNetTypeName == null || !cachedNetTypeName.startsWith("W-"))
                cachedNetTypeName = null;
        } else {
            cachedNetTypeName = name;
        }
        // the value read here is not used
        List tasks = PendingTasks.taskList;
    }

    /**
     * Maps ErrorCodeMapper codes as follows: 105 gives 38, 109 gives 39, 110 gives 40, 199 gives
     * 41, 499 gives 44 (or 43 for item-not-found), and any other code gives 42. The outer switch
     * handles 105 and 199, and its default falls into the inner switch for the rest.
     */
    public static ErrorInfo mapPushError(Exception exception) {
        Throwable error = exception;
        if (exception instanceof WrappedException) {
            Throwable wrapped = ((WrappedException) exception).button;
            if (wrapped != null)
                error = wrapped;
        }
        ErrorInfo errorInfo = new ErrorInfo(1);
        String message = error.getMessage();
        String detail = message;
        if (error.getCause() != null)
            detail = error.getCause().getMessage();
        int i = ErrorCodeMapper.codeOf(error);
        String desc = error.getClass().getSimpleName() + ":" + detail;
        switch (i) {
            default:
                switch (i) {
                    default:
                        errorInfo.code = 42;
                        break;
                    case 499:
                        errorInfo.code = 44;
                        // detail is the cause's message when there is a cause, so for a wrapped
                        // error the prefix is matched against the cause's text.
                        if (detail.startsWith("Terminal binding condition encountered: item-not-found"))
                            errorInfo.code = 43;
                        break;
                    case 110:
                        errorInfo.code = 40;
                        break;
                    case 109:
                        errorInfo.code = 39;
                        break;
                }
                break;
            case 199:
                errorInfo.code = 41;
                break;
            case 105:
                errorInfo.code = 38;
                break;
        }
        // Only codes 41, 42 and 44 keep the desc text.
        if (errorInfo.code == 41 || errorInfo.code == 42 || errorInfo.code == 44)
            errorInfo.desc = desc;
        return errorInfo;
    }

    /**
     * Same shape as mapPushError on codes 50 to 56: 105 gives 50, 109 gives 51, 110 gives 52, 199
     * gives 53, 499 gives 56 (or 55 for item-not-found), and any other code gives 54. Unlike
     * mapPushError, both desc and the item-not-found test use the error's own message, never its
     * cause's.
     */
    public static ErrorInfo mapSyncError(Exception exception) {
        Throwable error = exception;
        if (exception instanceof WrappedException) {
            Throwable wrapped = ((WrappedException) exception).button;
            if (wrapped != null)
                error = wrapped;
        }
        ErrorInfo errorInfo = new ErrorInfo(1);
        String message = error.getMessage();
        int i = ErrorCodeMapper.codeOf(error);
        String desc = error.getClass().getSimpleName() + ":" + message;
        switch (i) {
            default:
                switch (i) {
                    default:
                        errorInfo.code = 54;
                        break;
                    case 499:
                        errorInfo.code = 56;
                        if (message.startsWith("Terminal binding condition encountered: item-not-found"))
                            errorInfo.code = 55;
                        break;
                    case 110:
                        errorInfo.code = 52;
                        break;
                    case 109:
                        errorInfo.code = 51;
                        break;
                }
                break;
            case 199:
                errorInfo.code = 53;
                break;
            case 105:
                errorInfo.code = 50;
                break;
        }
        // Only codes 53, 54 and 56 keep the desc text.
        if (errorInfo.code == 53 || errorInfo.code == 54 || errorInfo.code == 56)
            errorInfo.desc = desc;
        return errorInfo;
    }
}
