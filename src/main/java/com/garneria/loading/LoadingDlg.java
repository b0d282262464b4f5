package com.garneria.loading;

import android.content.Context;

import com.garneria.common.interf.KWSdkNotProgurd;

@KWSdkNotProgurd
public class LoadingDlg extends BaseLoadingDialog implements ILoading {

    /**
     * setLoadingMsg and show forward to the superclass's setMessage and showDialog and return
     * whatever they return.
     */
    @Override
    public Object setLoadingMsg(String msg) {
        return super.setMessage(msg);
    }

    @Override
    public Object show() {
        return super.showDialog();
    }

    public LoadingDlg(Context context) {
        super(context);
    }
}
