/*
 * Holds four int style codes, from 0 for the default indeterminate spinner to 3 for a determinate
 * bar; the class has no behaviour.
 */
package com.garneria.loading;

import com.garneria.common.interf.KWSdkNotProgurd;

@KWSdkNotProgurd
public class LoadingStyle {
    @KWSdkNotProgurd
    public static final int SPIN_INDETERMINATE_DEFAULT = 0;
    @KWSdkNotProgurd
    public static final int PIE_DETERMINATE = 1;
    @KWSdkNotProgurd
    public static final int ANNULAR_DETERMINATE = 2;
    @KWSdkNotProgurd
    public static final int BAR_DETERMINATE = 3;

    public LoadingStyle() {
    }
}
