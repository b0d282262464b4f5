package com.garneria.loading;

import android.content.Context;

import com.garneria.common.interf.KWSdkNotProgurd;

@KWSdkNotProgurd
public class LoadingDlg extends d implements ILoading {

    /**
     * setLoadingMsg and show forward to the superclass's a overloads and return whatever they
     * return.
     */
    @Override
    public Object setLoadingMsg(String msg) {
        return super.a(msg);
    }

    @Override
    public Object show() {
        return super.a();
    }

    public LoadingDlg(Context context) {
        super(context);
    }
}
