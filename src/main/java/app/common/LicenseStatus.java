/*
 * Four licensing outcomes, each carrying a fixed integer code from 0 to 3 in declaration order.
 */
package app.common;

public enum LicenseStatus {
	UNKNOWN(0),
	SUCCESS(1),
	FAILURE(2),
	BACKOFF(3);

	public final int code;

	LicenseStatus(int code) {
		this.code = code;
	}
}
