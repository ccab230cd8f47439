/*
 * Records the device's current UTC offset in minutes and a lowercase language and country tag
 * during initialization. It serves both through getters that throw until initialize has run.
 */
package app.common;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.intercom.android.sdk.helpcenter.articles.b_2;

public final class LocaleInfo extends InitializableComponent {
    public long offsetMinutes;
    public String languageTag;

    @Override
    public final boolean doInitialize() {
        Calendar calendar = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Adding the DST offset gives the full current offset. For example, 3600000 + 3600000 ms
        // converts to 120 minutes.
        int offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);

        this.offsetMinutes = timeUnit.convert(offset, TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // Lowercasing with Locale.ENGLISH keeps the result independent of the default locale's
        // case rules.
        String lang = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = locale.getCountry().toLowerCase(Locale.ENGLISH);
        this.languageTag = b_2.n(new StringBuilder(lang.length() + 1 + country.length()), lang, "-", country);
        // Returning false lets initialize mark this component initialized.
        return false;
    }

    public final long getOffsetMinutes() {
        checkInitialized();
        return this.offsetMinutes;
    }

    public final String getLanguageTag() {
        checkInitialized();
        return this.languageTag;
    }

    public LocaleInfo(AppMeasurementImpl appMeasurement) {
        super(appMeasurement);
    }
}
