/*
 * Holds license data, a signature string and a long validUntil value, all set once in the
 * constructor and never changed afterwards.
 */
package app.common;

import app.model.LicenseData;

public final class CachedLicense
{

    public final LicenseData data;
    public final String signature;
    public final long validUntil;

    public CachedLicense(LicenseData licensedata, String s, long l)
    {
        data = licensedata;
        signature = s;
        validUntil = l;
    }
}
