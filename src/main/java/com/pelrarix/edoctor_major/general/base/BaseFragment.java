package com.pelrarix.edoctor_major.general.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }
    public BaseFragment$UpdateUIBroadcastReceiver updateReceiver;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }

    public void onUpdateUI() {

    }
}
