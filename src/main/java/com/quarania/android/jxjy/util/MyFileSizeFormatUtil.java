/*
 * Formats byte counts and transfer rates in the largest binary unit, in steps of 1024, that holds
 * at least one whole unit. Each format method tests shifts from EB down to KB. The first non-zero
 * shift gives the whole units, and the next-lower 10 bits give the remainder. concat turns that
 * remainder into a fraction of 1024 with up to two decimals.
 */
package com.quarania.android.jxjy.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MyFileSizeFormatUtil {
    /**
     * 低 10 位掩码
     */
    private static final long BIT_UPPER_MASK = ((0xFF_FF_FF_FF_FF_FF_FF_FFL) >>> (Long.SIZE - 10)
            /* 1023L */);
    /**
     * 进位为 1024
     */
    private static final int KB_MOVE_LENGTH = 10;
    private static final int MB_MOVE_LENGTH = KB_MOVE_LENGTH << 1;
    private static final int GB_MOVE_LENGTH = MB_MOVE_LENGTH + KB_MOVE_LENGTH;
    private static final int TB_MOVE_LENGTH = GB_MOVE_LENGTH + KB_MOVE_LENGTH;
    private static final int PB_MOVE_LENGTH = TB_MOVE_LENGTH + KB_MOVE_LENGTH;
    private static final int EB_MOVE_LENGTH = PB_MOVE_LENGTH + KB_MOVE_LENGTH;
    private static final int B_MOVE_LENGTH = 0;

    /**
     * BIT_UPPER_MASK is 1023, the low 10 bits, so adding 1 gives 1024, the divisor that turns a
     * 10-bit remainder into a fraction.
     */
    private static final BigDecimal BIT_UPPER = new BigDecimal(1 + BIT_UPPER_MASK);

    /**
     * Example with 1536 bytes: 1536 >> 10 is 1, so the KB branch runs with remainder 1536 & 1023 =
     * 512, which concat turns into "1.50KB". Values below 1024 end in the byte case with no
     * fraction. Negative values fail every "> 0" test and also end there.
     */
    public static String formatByteLength(final long byteLength) {
        int units;
        // A long shifted right by 60 is at most 7, so the int cast keeps every bit. A lower branch
        // runs only when every higher shift was zero, so its units stay below 1024.
        if ((units = (int) (byteLength >> EB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((byteLength >> PB_MOVE_LENGTH) & BIT_UPPER_MASK),
                    "EB"
            );
        }
        if ((units = (int) (byteLength >> PB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((byteLength >> TB_MOVE_LENGTH) & BIT_UPPER_MASK),
                    "PB"
            );
        }
        if ((units = (int) (byteLength >> TB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((byteLength >> GB_MOVE_LENGTH) & BIT_UPPER_MASK),
                    "TB"
            );
        }
        if ((units = (int) (byteLength >> GB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((byteLength >> MB_MOVE_LENGTH) & BIT_UPPER_MASK),
                    "GB"
            );
        }
        if ((units = (int) (byteLength >> MB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((byteLength >> KB_MOVE_LENGTH) & BIT_UPPER_MASK),
                    "MB"
            );
        }
        if ((units = (int) (byteLength >> KB_MOVE_LENGTH)) > 0) {
            // For KB the remainder is the raw low 10 bits of the byte count, which is why the
            // shift here is zero.
            return concat(units,
                    (int) ((byteLength >> B_MOVE_LENGTH) & BIT_UPPER_MASK),
                    "KB"
            );
        }
        return concat((int) (byteLength & BIT_UPPER_MASK),
                0,
                "B");
    }

    public static String formatByteRate(final long byteRate, final boolean bit) {
        // In bit mode the byte rate is multiplied by 8 with a 3-bit left shift before the same
        // unit ladder runs. The labels then use a lowercase b.
        final long rate = bit ? (byteRate << 3) : byteRate;

        int units;
        if ((units = (int) (rate >> EB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((rate >> PB_MOVE_LENGTH) & BIT_UPPER_MASK),
                    bit ? "Ebps" : "EBps"
            );
        }
        if ((units = (int) (rate >> PB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((rate >> TB_MOVE_LENGTH) & BIT_UPPER_MASK),
                    bit ? "Pbps" : "PBps"
            );
        }
        if ((units = (int) (rate >> TB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((rate >> GB_MOVE_LENGTH) & BIT_UPPER_MASK),
                    bit ? "Tbps" : "TBps"
            );
        }
        if ((units = (int) (rate >> GB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((rate >> MB_MOVE_LENGTH) & BIT_UPPER_MASK),
                    bit ? "Gbps" : "GBps"
            );
        }
        if ((units = (int) (rate >> MB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((rate >> KB_MOVE_LENGTH) & BIT_UPPER_MASK),
                    bit ? "Mbps" : "MBps"
            );
        }
        if ((units = (int) (rate >> KB_MOVE_LENGTH)) > 0) {
            return concat(units,
                    (int) ((rate >> B_MOVE_LENGTH) & BIT_UPPER_MASK),
                    bit ? "Kbps" : "KBps"
            );
        }
        return concat((int) (rate & BIT_UPPER_MASK),
                0,
                bit ? "bps" : "Bps");
    }

    private static String concat(final int integerPart,
                                 final int decimalPart,
                                 final String unit) {
        // A remainder below 5 prints only the whole part, for example "3KB" with no decimals.
        if (decimalPart < 5) return integerPart + unit;
        final BigDecimal bigInt = new BigDecimal(integerPart);
        // Divides to two decimal places with half-up rounding: 512 / 1024 gives 0.50, and 100 /
        // 1024 gives 0.10.
        final BigDecimal bigDecimal =
                new BigDecimal(decimalPart).divide(BIT_UPPER, 2, RoundingMode.HALF_UP);
        return String.valueOf(bigInt.add(bigDecimal)) + unit;
    }
}
