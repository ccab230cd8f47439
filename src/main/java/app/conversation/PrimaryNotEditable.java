/*
 * A stateless marker value: every instance equals every other instance, null and other types
 * compare unequal, the hash is one fixed constant and toString prints the class name.
 */
package app.conversation;

public final class PrimaryNotEditable {
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PrimaryNotEditable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1790663445;
    }

    @Override
    public final String toString() {
        return "PrimaryNotEditable";
    }
}
