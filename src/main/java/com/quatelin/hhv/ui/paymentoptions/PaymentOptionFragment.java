/*
 * Shows the payment-type selection screen. On view creation it sets up the host activity's
 * toolbar, locks its navigation drawer, binds the list view and fills it through
 * PaymentOptionRecyclerAdapter, which receives the host activity and this fragment's arguments.
 * The static PAYMENT_TYPE_STRINGS map supplies the row labels, and its size sets how many rows the
 * adapter reports. The toolbar's primary button replaces this screen with "SINGLE_PAYMENT" without
 * adding to the back stack, passing the same arguments on.
 */
package com.quatelin.hhv.ui.paymentoptions;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.hhv.R;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class PaymentOptionFragment extends BaseFragment {

    /**
     * Each key maps to itself, so a lookup returns the key as its own label; four distinct keys
     * give four entries, and adding an entry adds a row to the adapter.
     */
    public static final Map<String, String> PAYMENT_TYPE_STRINGS = new HashMap<>();
    public static final String CASH_KEY = "CASH", TRAIL_KEY = "TRAIL PASS CARD", TOKEN_KEY = "TOKEN",
            SMARTCARD_KEY = "SMARTCARD";

    static {
        PAYMENT_TYPE_STRINGS.put(CASH_KEY, CASH_KEY);
        PAYMENT_TYPE_STRINGS.put(TRAIL_KEY, TRAIL_KEY);
        PAYMENT_TYPE_STRINGS.put(TOKEN_KEY, TOKEN_KEY);
        PAYMENT_TYPE_STRINGS.put(SMARTCARD_KEY, SMARTCARD_KEY);
    }

    public PaymentOptionFragment() {
    }

    @Override
    public String tag() {
        // Same name that the smartcard screen and the adapter's default case pass to loadFragment
        // to reach this screen.
        return "PAYMENT_OPTION";
    }

    @BindView(R.id.recycler_payment_mediums)
    RecyclerView mRecyclerView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_option, container, false);

        getBase().showToolbar();
        getBase().setTitle("Select Payment Type");
        getBase().setToolbarButton(R.drawable.btn_back_arrow, R.drawable.btn_null);
        getBase().lockNavDrawer();
        // Binding must come before mRecyclerView is used below, since the field is null until
        // then.
        ButterKnife.bind(this, view);

        // The adapter keeps this arguments Bundle and forwards it to whichever payment screen a
        // row opens.
        PaymentOptionRecyclerAdapter adapter = new PaymentOptionRecyclerAdapter(getBase(), getArguments());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        getBase().mivToolbarPrimary.setOnClickListener(v -> getBase().loadFragment("SINGLE_PAYMENT", BaseActivity.NOT_ADD_FRAG_BACKSTACK, getArguments()));

        return view;
    }
}
