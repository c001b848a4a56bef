/*
 * Reports which keys in Android's hidden system font map point to the default normal typeface. It
 * reads the map by reflection and joins the matching keys with commas. The call always resolves,
 * but "font" is left out when nothing matched or the reflection threw.
 */
package com.evrador.plugins.systemfont;

import android.graphics.Typeface;
import android.util.Log;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Field;
import java.util.Map;

@CapacitorPlugin(
    name = "SystemFont"
)
public class SystemFontPlugin extends Plugin {
    @PluginMethod
    public void getSystemFont(PluginCall call) {
        JSObject ret = new JSObject();
        String result = null;
        try {
            Typeface systemFontTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            // The field is static, so the instance passed to get below is ignored. Any lookup or
            // access failure lands in the catch.
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            //noinspection unchecked
            Map<String, Typeface> fontMap = (Map<String, Typeface>) field.get(systemFontTypeface);
            for (Map.Entry<String, Typeface> entry : fontMap.entrySet()) {
                // Several aliases may share one typeface, so matches accumulate, for example "a"
                // then "a,b".
                if (entry.getValue().equals(systemFontTypeface)) {
                    if (result == null) {
                        result = entry.getKey();
                    } else {
                        result = result + "," + entry.getKey();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("com.evrador.plugins.systemfont.SystemFont", "getSystemFont", e);
        }
        if (result != null) {
            ret.put("font", result);
        }
        // This resolves even on failure, so callers must test for a missing "font".
        call.resolve(ret);
    }
}
