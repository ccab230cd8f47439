/*
 * Holds one shared SecureRandom, created once when the class initializes.
 */
package app.remote.ipc;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {
    public static final SecureRandom random = new SecureRandom();
}
