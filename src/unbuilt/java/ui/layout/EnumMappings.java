/*
 * Static helpers of three sorts: converters from small 1-based int codes to names, parsers that
 * find the code whose name matches a string, and short shortcuts for building strings, filling
 * maps and registering services. For an unknown code, every converter except varianceName ends in
 * throw null, which raises NullPointerException. A parser that finds no match throws a checked
 * NoSuchFieldException unchecked, through rethrow.
 */
package ui.layout;

import com.onesignal.common.services.ServiceBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class EnumMappings {

    public static int roundedScaledSum(float a, float b, float scale) {
        // The values are added before scaling, and Math.round then rounds halves up: a=1, b=2,
        // scale=1.5 gives 4.5, which becomes 5.
        return Math.round((a + b) * scale);
    }

    public static boolean toSuccessFlag(int value) {
        // Codes 1, 4 and 5 map to true and codes 2, 3 and 6 to false; any other code throws
        // NullPointerException.
        switch (value) {
            case 1:
                return true;
            case 2:
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return false;
            default:
                throw null;
        }
    }

    public static int parseBrightness(String name) {
        // Each code from B1.ArrayIndexHelper.e(2) is turned into its name in turn, and the first
        // code whose name equals the argument is returned; a code other than 1 or 2 throws
        // NullPointerException.
        for (int value : B1.ArrayIndexHelper.e(2)) {
            String candidate;
            if (value != 1) {
                if (value != 2) {
                    throw null;
                }
                candidate = "Brightness.dark";
            } else {
                candidate = "Brightness.light";
            }
            // The candidate is the receiver of equals, so a null name never matches and ends in
            // the exception below.
            if (candidate.equals(name)) {
                return value;
            }
        }
        // No code matched, so the checked NoSuchFieldException escapes undeclared through rethrow.
        throw rethrow(new NoSuchFieldException(Q0.CauseFormatter.p("No such Brightness: ", name)));
    }

    public static String loginResultName(int value) {
        // Code 1 gives "success", 2 gives "cancel" and 3 gives "error"; any other code throws
        // NullPointerException.
        if (value != 1) {
            if (value != 2) {
                if (value == 3) {
                    return "error";
                }
                throw null;
            }
            return "cancel";
        }
        return "success";
    }

    public static String audienceName(int value) {
        // Code 2 gives "only_me", 3 gives "friends" and 4 gives "everyone"; codes above 4 or below
        // 1 throw.
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    if (value == 4) {
                        return "everyone";
                    }
                    throw null;
                }
                return "friends";
            }
            return "only_me";
        }
        // Code 1 has no lowercase name and yields null, while audienceValue maps the same code to
        // "NONE".
        return null;
    }

    public static String shareTargetName(int value) {
        // Code 1 gives "facebook" and 2 gives "instagram"; any other code throws
        // NullPointerException.
        if (value != 1) {
            if (value == 2) {
                return "instagram";
            }
            throw null;
        }
        return "facebook";
    }

    public static String loginBehaviorName(int value) {
        // Codes 1 to 6 map in order to the six names below; any other code throws
        // NullPointerException.
        switch (value) {
            case 1:
                return "NATIVE_WITH_FALLBACK";
            case 2:
                return "NATIVE_ONLY";
            case 3:
                return "KATANA_ONLY";
            case 4:
                return "WEB_ONLY";
            case 5:
                return "DIALOG_ONLY";
            case 6:
                return "DEVICE_AUTH";
            default:
                throw null;
        }
    }

    public static String varianceName(int value) {
        // Code 1 gives "INVARIANT", 2 gives "IN_VARIANCE" and 3 gives "OUT_VARIANCE".
        if (value != 1) {
            if (value != 2) {
                if (value == 3) {
                    return "OUT_VARIANCE";
                }
                // Unlike the other converters, an unknown code returns the string "null" instead
                // of throwing.
                return "null";
            }
            return "IN_VARIANCE";
        }
        return "INVARIANT";
    }

    public static int parseSoundType(String name) {
        // Same scan as parseBrightness, over the three codes from B1.ArrayIndexHelper.e(3): click
        // for 1, tick for 2 and alert for 3.
        for (int value : B1.ArrayIndexHelper.e(3)) {
            String candidate;
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        throw null;
                    }
                    candidate = "SystemSoundType.alert";
                } else {
                    candidate = "SystemSoundType.tick";
                }
            } else {
                candidate = "SystemSoundType.click";
            }
            if (candidate.equals(name)) {
                return value;
            }
        }
        throw rethrow(new NoSuchFieldException(Q0.CauseFormatter.p("No such SoundType: ", name)));
    }

    public static int parseHapticFeedbackType(String name) {
        // Same scan over five codes, but code 1 has no name: its candidate stays null.
        for (int value : B1.ArrayIndexHelper.e(5)) {
            String candidate = null;
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            if (value != 5) {
                                throw null;
                            }
                            candidate = "HapticFeedbackType.selectionClick";
                        } else {
                            candidate = "HapticFeedbackType.heavyImpact";
                        }
                    } else {
                        candidate = "HapticFeedbackType.mediumImpact";
                    }
                } else {
                    candidate = "HapticFeedbackType.lightImpact";
                }
            }
            // A null name matches code 1, whose candidate is null; otherwise names are compared
            // with equals, so "HapticFeedbackType.heavyImpact" returns 4.
            if ((candidate == null && name == null) || (candidate != null && candidate.equals(name))) {
                return value;
            }
        }
        throw rethrow(new NoSuchFieldException(Q0.CauseFormatter.p("No such HapticFeedbackType: ", name)));
    }

    public static String codeChallengeMethod(int value) {
        // Code 1 gives "S256" and 2 gives "PLAIN"; any other code throws NullPointerException.
        if (value != 1) {
            if (value == 2) {
                return "PLAIN";
            }
            throw null;
        }
        return "S256";
    }

    public static String audienceValue(int value) {
        // Uppercase counterpart of audienceName, except that code 1 gives "NONE" instead of null.
        if (value != 1) {
            if (value != 2) {
                if (value != 3) {
                    if (value == 4) {
                        return "EVERYONE";
                    }
                    throw null;
                }
                return "FRIENDS";
            }
            return "ONLY_ME";
        }
        return "NONE";
    }

    public static int scaledListHash(int value, int factor, List list) {
        // value is added to the list's hash before the multiply, and the int result wraps on
        // overflow; a list hash of 10 with value 2 and factor 31 gives 372.
        return (list.hashCode() + value) * factor;
    }

    public static ClassCastException classCastFromNext(Iterator iterator) {
        // Takes one element and touches its class, so an exhausted iterator or a null element
        // throws first; the new ClassCastException is returned, not thrown.
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static String appendMessage(Exception e, StringBuilder builder) {
        // Changes the caller's builder in place; a null message is appended as "null".
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String concat(String first, String second, String third, String fourth) {
        // A null first part throws NullPointerException in the constructor, while a null later
        // part is appended as the text "null".
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        // The caller's builder is changed in place, and its whole contents are returned, not just
        // the appended parts.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringAndInt(StringBuilder builder, String text, int value) {
        // Same as appendIntAndString with the order reversed: the text first, then the number.
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    public static void forwardIntMessage(int value, String prefix, String tag) {
        // Joins prefix and value, so "n=" and 5 give "n=5", and passes the tag first to M2.b_2.B.
        M2.b_2.B(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void putTwoInts(int first, HashMap map, String firstKey, int second, String secondKey) {
        // Both ints are boxed; if the two keys are equal, the second value replaces the first.
        map.put(firstKey, first);
        map.put(secondKey, second);
    }

    public static void registerTwo(ServiceBuilder builder, Class service, Class contract, Class otherService, Class otherContract) {
        // Registers the two services in order, each as the provider of its own contract.
        builder.register(service).provides(contract);
        builder.register(otherService).provides(otherContract);
    }

    public static void forwardConcatMessage(String prefix, String text, String tag) {
        // String form of forwardIntMessage: prefix plus text is passed with the tag to M2.b_2.B.
        M2.b_2.B(tag, new StringBuilder(prefix).append(text).toString());
    }

    public static void putIntegerAndInt(HashMap map, String firstKey, Integer first, int second, String secondKey) {
        // A null first value is stored as a null mapping, which HashMap permits; the second int is
        // boxed.
        map.put(firstKey, first);
        map.put(secondKey, second);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception is thrown as is, and nothing
        // is ever returned.
        throw (T) thrown;
    }
}
