/*
 * Lists the payments recorded for the current trip and lets the user clear them all. On view
 * creation it sets up the shared toolbar with a back arrow and a locked drawer, looks up the
 * HhvTransaction whose tripId matches the CURRENT_TRIP_KEY argument, and hands it to a
 * TransactionRecyclerAdapter. Both the toolbar's primary button and the clear action return to the
 * SINGLE_PAYMENT fragment with the same arguments, without adding to the back stack.
 */
package com.quatelin.hhv.ui.transaction;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.data.local.DatabaseHelper;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.paymodels.models.hhv.HhvTransaction;

import javax.inject.Inject;

public class TransactionFragment extends BaseFragment{

    @BindView(R.id.recycler_view_transaction)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_clear_transactions)
    TextView mClearTransactions;

    @Inject
    DataManager mDataManager;
    private TransactionRecyclerAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction,container,false);
        // Injection must come before the database lookup below, which reads mDataManager.
        activityComponent().inject(this);

        //Change Toolbar
        getBase().showToolbar();
        getBase().setTitle(getString(R.string.title_transactions));
        getBase().lockNavDrawer();
        getBase().setToolbarButton(R.drawable.btn_back_arrow, R.drawable.btn_null);
        // Binding after inflation fills mRecyclerView and mClearTransactions and wires taps on the
        // clear text to clearTransactions.
        ButterKnife.bind(this,view);

        //Get data
        DatabaseHelper db = mDataManager.getDatabaseHelper();
        // With no arguments the trip id falls back to 0; Bundle.getInt also returns 0 when the key
        // is absent.
        int tripId = getArguments() != null? getArguments().getInt("CURRENT_TRIP_KEY"):0;
        HhvTransaction transaction = db.findObject(HhvTransaction.class, "tripId", tripId);
        mAdapter = new TransactionRecyclerAdapter(getBase(),transaction, mDataManager);
        // Passes the fragment's own arguments on, so the payment screen receives the same trip id.
        getBase().mivToolbarPrimary.setOnClickListener((v) ->
                getBase().loadFragment("SINGLE_PAYMENT",BaseActivity.NOT_ADD_FRAG_BACKSTACK,getArguments()));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @OnClick(R.id.text_clear_transactions)
    public void clearTransactions() {
        DatabaseHelper db = mDataManager.getDatabaseHelper();
        int tripId = getArguments() != null? getArguments().getInt("CURRENT_TRIP_KEY"):0;
        HhvTransaction transaction = db.findObject(HhvTransaction.class, "tripId", tripId);
        // Payments are cleared on the transaction found by tripId, and the whole transaction is
        // saved back before the list is refreshed and the payment screen loaded.
        transaction.mHhvPayments.clear();
        mDataManager.getDatabaseHelper().saveOrUpdate(transaction);
        mAdapter.notifyDataSetChanged();
        getBase().loadFragment("SINGLE_PAYMENT",BaseActivity.NOT_ADD_FRAG_BACKSTACK,
                getArguments());
    }

    @Override
    public String tag() {
        return "PAYMENT_TRANSACTION";
    }
}
