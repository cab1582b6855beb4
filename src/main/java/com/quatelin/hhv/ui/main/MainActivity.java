/*
 * Host activity that injects itself, binds its views, checks and requests location permissions,
 * then loads the landing fragment as the first screen without a back stack entry.
 */
package com.quatelin.hhv.ui.main;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.utils.security.PermissionsUtils;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activityComponent().inject(this);

        ButterKnife.bind(this);

        PermissionsUtils.checkAndRequestLocationPermissions(this);

        //load first fragment
        loadFragment("LANDING", NOT_ADD_FRAG_BACKSTACK, getBundle());
    }
}
