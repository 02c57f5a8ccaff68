/*
 * Application subclass that keeps itself in a static field at startup and replaces the platform
 * SERIF typeface with a font loaded from assets, so text drawn with the serif family uses that
 * font. If loading the asset or the reflective write fails, the error is logged and the default
 * font stays.
 */
package com.lantaNex.message.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class MyApp extends Application {

    private static MyApp mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        overrideFont(getApplicationContext(), "SERIF", "fonts/GE_SS_Text_Light.otf");
    }

    private void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            final Typeface customFontTypeface = Typeface.createFromAsset(
                    context.getAssets(),
                    customFontFileNameInAssets
            );

            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            // The field is static, so set takes null as its target object.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception e) {
            Log.e("Exception", "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride);
        }
    }

}
