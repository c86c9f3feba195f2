package com.pelrarix.edoctor_major.general.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    @Override
    public void e(Bundle savedInstanceState) {
    }
    public BaseFragment$UpdateUIBroadcastReceiver updateReceiver;


    @Override
    public void r() {
        super.r();
        if (updateReceiver != null) {
            h().unregisterReceiver(updateReceiver);
        }
    }

    public void onUpdateUI() {

    }
}
