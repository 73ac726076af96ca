package editor.jewellery.fragment;

import android.support.v4.app.Fragment;

import editor.jewellery.Activity.BaseActivity;
import editor.jewellery.retrofit.ApiInterface;

/**
 * Base for the fragments that call the backend. The host activity is a BaseActivity, whose service
 * they use.
 */
public class BaseFragment extends Fragment {

    public ApiInterface getInterfaceService() {
        return ((BaseActivity) getActivity()).getInterfaceService();
    }
}
