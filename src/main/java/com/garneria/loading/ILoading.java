/*
 * Contract for a loading indicator that can be shown, given a message, checked and dismissed.
 */
package com.garneria.loading;

import com.garneria.common.interf.KWSdkNotProgurd;

@KWSdkNotProgurd
public interface ILoading {

    @KWSdkNotProgurd
    boolean isShowing();

    @KWSdkNotProgurd
    void dismiss();

    @KWSdkNotProgurd
    Object setLoadingMsg(String msg);

    @KWSdkNotProgurd
    Object show();
}
