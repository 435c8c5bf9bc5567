/*
 * Builds Android TextPaint objects for measuring and drawing text, using typefaces that
 * _loadTypeface reads from a file or the app's assets and caches by family name. newPaint looks
 * the family up in typefaceCache, so a family must be loaded first for its custom face to be used;
 * otherwise a system family of that name is requested. _getTextLineHeight measures one line with
 * such a paint. Loading the class runs the native NativeInit.
 */
package com.cocos.game;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;

import java.util.HashMap;

public class ModuleRuntimeFontJNI {

    /**
     * Maps a family name to the Typeface loaded for it; _loadTypeface skips families already
     * present, so an entry is never replaced.
     */
    public final HashMap<String, Typeface> typefaceCache;

    public ModuleRuntimeFontJNI() {
        super();
        this.typefaceCache = new HashMap<>();
    }

    /**
     * Line height is descent minus ascent plus one; ascent is negative, so ascent -30 and descent
     * 8 give 39. Only the exact words bold and italic, in any case, turn those styles on.
     */
    private float _getTextLineHeight(String fontStyle, String fontWeight, float fontSize, String fontFamily, String fontVariant) {
        TextPaint paint = newPaint(fontFamily, fontSize, fontWeight.equalsIgnoreCase("bold"), fontStyle.equalsIgnoreCase("italic"), false, false);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent + 1;
    }

    private boolean _loadTypeface(Context context, String fontFamily, String fontPath) {
        if(!this.typefaceCache.containsKey(fontFamily))
        {
            Typeface typeface = null;
            try {
                // An absolute path is read as a file; any other path needs a context and is read
                // from the APK assets with a leading @assets/ prefix stripped, so
                // @assets/fonts/a.ttf opens fonts/a.ttf.
                if (fontPath.startsWith("/"))
                {
                    typeface = Typeface.createFromFile(fontPath);
                }
                else if (context != null)
                {
                    String assetPath = fontPath;
                    if (fontPath.startsWith("@assets/"))
                        assetPath = fontPath.substring(8);
                    typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                }
                if (typeface != null)
                    this.typefaceCache.put(fontFamily, typeface);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    public TextPaint newPaint(String fontFamily, float fontSize, boolean bold, boolean italic, boolean oblique, boolean smallCaps)
    {
        TextPaint paint = new TextPaint();
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);

        // bold
        String familyName = fontFamily;
        if (bold)
        {
            familyName += "-Bold";
            paint.setFakeBoldText(true);
        }
        // italic
        if (italic)
        {
            familyName += "-Italic";
        }

        // A cached face is only a base from which Typeface.create derives the requested style; an
        // uncached family is looked up by name.
        Typeface typeface = this.typefaceCache.get(fontFamily);
        int style;
        if (bold && italic)
            style = Typeface.BOLD_ITALIC;
        else if (bold)
            style = Typeface.BOLD;
        else if (italic)
            style = Typeface.ITALIC;
        else style = Typeface.NORMAL;
        if (typeface != null)
        {
            typeface = Typeface.create(typeface, style);
        }
        else
        {
            typeface = Typeface.create(fontFamily, style);
        }
        paint.setTypeface(typeface);

        // oblique
        if (oblique)
        {
            // Oblique is drawn as a horizontal skew of -0.25, and small caps use the smcp font
            // feature, which is set only on API 21 and later.
            paint.setTextSkewX(-0.25f);
        }

        // smallCaps
        if (smallCaps && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            paint.setFontFeatureSettings("smcp");
        return paint;
    }

    static {
        NativeInit();
    }

    private static native void NativeInit();
}
