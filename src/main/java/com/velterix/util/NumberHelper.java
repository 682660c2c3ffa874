/*
 * Pads integers to at least two digits with the DecimalFormat pattern "00", so 5 gives "05" and
 * 123 stays "123".
 */
package com.velterix.util;

import java.text.DecimalFormat;

public class NumberHelper {
    /**
     * 不够两位的在前面补0
     * @param str
     *            需要填充的数字
     * @return 返回填充后的结果
     */
    public static String LeftPad_Tow_Zero(int str) {
        DecimalFormat format = new DecimalFormat("00");
        return format.format(str);
    }

}
