/*
 * Formats byte counts for display, stepping through binary units where each is 1024 times the
 * previous one. bytesToHumanSize and bytesToHumanUnit pick the same range for a value, so together
 * they give the number and unit apart, while bytesToHuman joins them; the Context overload defers
 * to the platform Formatter.
 */
package com.mellador.sercurity.util;

import android.content.Context;
import android.text.format.Formatter;

import java.text.DecimalFormat;

public class SizeUtils {

    public static String floatForm(double d){
        // The "###" pattern shows no decimals, so values round to whole numbers, e.g. 1,536,000
        // bytes is 1.46 MB and prints "1".
        DecimalFormat format = new DecimalFormat("###");
        return format.format(d);
    }
    public static String floatFormBig(double d){
        // "#.0#" keeps one or two decimals and is used from GB up, e.g. 1,610,612,736 bytes is
        // exactly 1.5 GB and prints "1.5".
        DecimalFormat format = new DecimalFormat("#.0#");
        return format.format(d);
    }
    public static String bytesToHumanSize(long bytes) {

        // Under 1024 the raw byte count is shown; the thresholds 1024, 1048576, 1073741824 and
        // onward are successive powers of 1024.
        if (bytes < 1024) return floatForm(bytes);
        else if(bytes >= 1024 && bytes < 1048576) return (floatForm((double)bytes/1024));
        else if(bytes >= 1048576 && bytes < 1073741824) return (floatForm((double)bytes/1048576));
        else if(bytes >= 1073741824 && bytes < 1099511627776L) return (floatFormBig((double)bytes/1073741824));
        else if(bytes >= 1099511627776L && bytes < 1125899906842624L) return (floatFormBig((double)bytes/1099511627776L));
        else if(bytes >= 1125899906842624L && bytes < 1152921504606846976L) return (floatFormBig((double)bytes/1125899906842624L));
        else if(bytes >= 1152921504606846976L) return (floatForm((double)bytes/1152921504606846976L));
        return "???";
    }

    public static String bytesToHuman(Context context, long bytes){
        return Formatter.formatFileSize(context, bytes);
    }

    public static String bytesToHuman(long bytes) {

        // Same thresholds and rounding as bytesToHumanSize, with the unit appended after a space.
        if (bytes < 1024) return floatForm(bytes) + " B";
        else if(bytes >= 1024 && bytes < 1048576) return (floatForm((double)bytes/1024))+ " KB";
        else if(bytes >= 1048576 && bytes < 1073741824) return (floatForm((double)bytes/1048576))+ " MB";
        else if(bytes >= 1073741824 && bytes < 1099511627776L) return (floatFormBig((double)bytes/1073741824))+ " GB";
        else if(bytes >= 1099511627776L && bytes < 1125899906842624L) return (floatFormBig((double)bytes/1099511627776L))+ " TB";
        else if(bytes >= 1125899906842624L && bytes < 1152921504606846976L) return (floatFormBig((double)bytes/1125899906842624L))+ " PB";
        else if(bytes >= 1152921504606846976L) return (floatForm((double)bytes/1152921504606846976L))+ " EB";
        return "???";
    }

    public static String bytesToHumanUnit(long bytes) {
        if (bytes < 1024) return "B";
        else if(bytes >= 1024 && bytes < 1048576) return "KB";
        else if(bytes >= 1048576 && bytes < 1073741824) return "MB" ;
        else if(bytes >= 1073741824 && bytes < 1099511627776L) return "GB";
        else if(bytes >= 1099511627776L && bytes < 1125899906842624L) return "TB";
        else if(bytes >= 1125899906842624L && bytes < 1152921504606846976L) return "PB";
        else if(bytes >= 1152921504606846976L) return "EB";
        return "???";
    }
}
