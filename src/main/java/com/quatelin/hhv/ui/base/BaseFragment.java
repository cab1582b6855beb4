/*
 * Base for fragments hosted in a BaseActivity: it keeps a reference to the host, exposes the
 * host's activity component, forwards back presses to it, and releases a view binding passed in
 * through setUnBinder when the fragment is destroyed. It also declares a set of data-event
 * callbacks that only log a debug or warning line tagged with tag(), for subclasses to override.
 */
package com.quatelin.hhv.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.quatelin.data.model.ConnectionInfo;
import com.quatelin.debugger.RmDebugger;
import com.quatelin.hhv.injection.component.ActivityComponent;

public class BaseFragment extends Fragment {

    /**
     * Set in onAttach when the context is a BaseActivity, or later by getBase. While it is null,
     * activityComponent and onBackPressed throw NullPointerException.
     */
    private BaseActivity mActivity;
    private Unbinder mUnBinder;

    public BaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            // Prefers getActivity() and falls back to the given context when the fragment's
            // activity is not yet available.
            mActivity = (BaseActivity) (getActivity()!=null?getActivity():context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public Bundle getBaseArguments() {
        return getArguments();
    }

    public ActivityComponent activityComponent() {
        return mActivity.activityComponent();
    }


    public BaseActivity getBase() {
        if(mActivity == null) {
            // A host that is not a BaseActivity makes this cast throw ClassCastException; a null
            // activity leaves the field null.
            mActivity = (BaseActivity) getActivity();
        }
        return mActivity;
    }

    public void onBackPressed() {
        mActivity.onBackPressed();
    }

    public void onUserInteraction(){}


    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    public void onDestroy() {
        // Unbinding before the super call clears the bound view fields; when no binder was set,
        // nothing happens.
        if (mUnBinder !=null){
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    /*
      Provides a tag for the sub class
     */
    public String tag(){
        // The empty default makes log lines read, for example,
        // BaseFragment::::onRmDataStatusChange until a subclass overrides it.
        return "";
    }

    public void onRmDataStatusChange(String state) {
        RmDebugger.d("BaseFragment::"+tag()+"::onRmDataStatusChange ==> state:"+state);
    }

    public void onRmDataConnectionInfoUpdate(ConnectionInfo connectionInfo) {
        // A null connectionInfo throws here, because getDeviceName is called to build the message.
        RmDebugger.d("BaseFragment::"+tag()+"::onRmDataConnectionInfoUpdate ==> name:"+connectionInfo.getDeviceName());
    }

    public void onRmDataConnectionChange(boolean isConnected) {
        RmDebugger.d("BaseFragment::"+tag()+"::onRmDataConnectionChange ==> connected:"+isConnected);
    }

    public void onRmDataPeerUpdate() {
        RmDebugger.d("BaseFragment::"+tag()+"::onRmDataPeerUpdate");
    }

    public void onRmDataMessageSendFailure() {
        RmDebugger.w("BaseFragment::"+tag()+"::onRmDataMessageSendFailure");
    }

    public void onRmDataAckReceived(String msgToken) {
        RmDebugger.d("BaseFragment::"+tag()+"::onRmDataAckReceived ==> token: "+msgToken);
    }

    public void onNewReadCard(String cardData) {
        RmDebugger.d("BaseFragment::"+tag()+"::onNewReadCard "+cardData);
    }

    public void onRmDataErrorReceived() {
        RmDebugger.w("BaseFragment::"+tag()+"::onRmDataErrorReceived");
    }

    public void onRmDataDisconnectReceived() {
        RmDebugger.d("BaseFragment::"+tag()+"::onRmDataDisconnectReceived");
    }

    public void onRmDataRidersReceived() {
        RmDebugger.d("BaseFragment::"+tag()+"::onRmDataRidersReceived");
    }

    public void onRmDataNoShowReceived() {
        RmDebugger.d("BaseFragment::"+tag()+"::onRmDataNoShowReceived");
    }
}
