/*
 * Builds a string by interleaving fixed literals with up to four caller-supplied values, chosen
 * per slot by a type code.
 */
package app.session;

import java.util.ArrayList;
import java.util.Locale;

public final class MessageFormatter {
    /**
     * Holds one more entry than argumentTypes: literal i precedes argument i, and the last one
     * closes the string.
     */
    public ArrayList literals;
    public ArrayList argumentTypes;
    public ArrayList formats;

    public String format(String stringArg, long longArg1, int intArg, long longArg2) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.argumentTypes.size(); i++) {
            sb.append((String) this.literals.get(i));

            // Codes 1 to 4 select the string, first long, int or second long. Any other code
            // appends no argument.
            if ((int) this.argumentTypes.get(i) == 1) {
                sb.append(stringArg);

            } else if ((int) this.argumentTypes.get(i) == 2) {
                // With literals ["id=", "."], code 3, format "%d" and intArg 7, the result is
                // "id=7.".
                sb.append(String.format(Locale.US, (String) this.formats.get(i), longArg1));

            } else if ((int) this.argumentTypes.get(i) == 3) {
                sb.append(String.format(Locale.US, (String) this.formats.get(i), intArg));

            } else if ((int) this.argumentTypes.get(i) == 4) {
                sb.append(String.format(Locale.US, (String) this.formats.get(i), longArg2));
            }
        }
        sb.append((String) this.literals.get(this.argumentTypes.size()));
        return sb.toString();
    }
}
