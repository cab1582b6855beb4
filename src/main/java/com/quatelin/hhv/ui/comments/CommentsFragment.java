/*
 * Shows the stored comments for one trip and offers a back arrow to the single-payment screen.
 * onCreateView injects dependencies, attaches the presenter and sets up the shared toolbar. It
 * then inflates and binds the layout, finds the Rider whose tripId matches the "CURRENT_TRIP_KEY"
 * argument, and shows that trip's comments. The presenter is attached in onCreateView and detached
 * in onStop.
 */
package com.quatelin.hhv.ui.comments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.debugger.RmDebugger;
import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.paymodels.models.hhv.Rider;

import javax.inject.Inject;

public class CommentsFragment extends BaseFragment implements CommentsView {

    @BindView(R.id.text_comments)
    TextView mComments;

    @Inject
    DataManager mDataManager;

    @Inject
    CommentsPresenter mCommentsPresenter;

    public CommentsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCommentsPresenter.detachView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first: mCommentsPresenter and mDataManager stay null until it runs,
        // and the next line uses the presenter.
        activityComponent().inject(this);
        mCommentsPresenter.attachView(this);

        //init views
        getBase().showToolbar();
        getBase().unlockNavDrawer();
        getBase().setTitle("Comments");
        getBase().setToolbarButton(R.drawable.btn_back_arrow, R.drawable.btn_null);
        View v = inflater.inflate(R.layout.fragment_comments, container, false);
        // Binding assigns mComments from the inflated view, so the comment text can only be set
        // after this call.
        ButterKnife.bind(this, v);

        //display passed trip comments
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, so a bundle without it looks up trip 0.
            int tripId = getArguments().getInt("CURRENT_TRIP_KEY");
            RmDebugger.d("CommentsFragment::onCreateView ==> Trip id " + tripId);
            Rider rider = mDataManager.getDatabaseHelper().findObject(Rider.class, "tripId", tripId);
            mComments.setText(rider.tripInfo.comments);
        }

        //back arrow pressed
        getBase().mivToolbarPrimary.setOnClickListener(view ->
                getBase().loadFragment(
                        "SINGLE_PAYMENT",
                        BaseActivity.NOT_ADD_FRAG_BACKSTACK,
                        getArguments()));

        // The back arrow reloads "SINGLE_PAYMENT" with this fragment's own arguments, so the trip
        // id goes back unchanged, and that screen is not added to the back stack.
        return v;
    }

    @Override
    public String tag() {
        return "COMMENTS";
    }

}
