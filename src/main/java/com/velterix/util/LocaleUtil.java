/*
 * Returns the default locale string, rewriting only zh_CN to zh-Hans, while others such as en_US
 * pass through unchanged.
 */
package com.velterix.util;

import java.util.Locale;

public class LocaleUtil {

    public static String getLanguage(){
        String language = Locale.getDefault().toString();
        if (language.equals("zh_CN")){
            language = "zh-Hans";
        }
        return language;
    }
}
