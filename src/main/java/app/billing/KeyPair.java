/*
 * Defines two shared string keys, the integers 0 and 1 written in radix 36, and an equality that
 * treats identical references as equal.
 */
package app.billing;

public final class KeyPair {

  public static final String zeroKey = Integer.toString(0, Character.MAX_RADIX);
  public static final String oneKey = Integer.toString(1, Character.MAX_RADIX);


  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof KeyPair)) {
      return false;
    } else {
      throw null;
    }
  }

  @Override
  public int hashCode() {
    throw null;
  }

}
