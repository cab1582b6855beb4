/*
 * Shows one rider's trip and outstanding fare and lets the driver pay by matching smart card, open
 * the payment options, flag a non-payment case or cancel the payment. onResume loads the rider and
 * transaction by the trip id in the arguments and works out the remaining fare from the recorded
 * payments. It then fills the views through setViewDetails and decides what the payment button and
 * toolbar menu do. A matching card read in onNewReadCard records a smart-card payment, and
 * successfulPaymentDialog leads to onSuccessfulPayment, which stores a completed result and moves
 * to the landing or group pickup screen. Non-payment flags are kept in the stored payment result's
 * status and mirrored in the toolbar menu; mRider, mHhvTransaction and mFareBalance are set in
 * onResume and read by every later handler.
 */
package com.quatelin.hhv.ui.singlepayment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.debugger.RmDebugger;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.hhv.R;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.ui.base.BaseActivity;
import com.quatelin.hhv.ui.base.BaseFragment;
import com.quatelin.hhv.utils.HhvDialogs;
import com.quatelin.hhv.utils.MathUtil;
import com.quatelin.hhv.utils.MessageUtil;
import com.quatelin.hhv.utils.SnackBars;
import com.quatelin.logger.RmLogger;
import com.quatelin.paymodels.models.SmartCard;
import com.quatelin.paymodels.models.hhv.HhvPayment;
import com.quatelin.paymodels.models.hhv.HhvPaymentResult;
import com.quatelin.paymodels.models.hhv.HhvTransaction;
import com.quatelin.paymodels.models.hhv.Rider;
import com.quatelin.utils.RmColorUtils;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class SinglePaymentFragment extends BaseFragment implements SinglePaymentView {

    /**
     * Argument key for a message shown once as a centered snackbar; it is removed from the
     * arguments right after display so it does not reappear on the next resume.
     */
    public static final String LAST_PAYMENT_KEY = "LAST_PAYMENT_KEY";
    /**
     * Boolean flag put in the bundle for the group pickup screen after a payment or a non-payment
     * update finishes.
     */
    public static final String PAYMENT_MADE_KEY = "PAYMENT_MADE_KEY";

    // Classes
    @Inject
    DataManager mDataManager;
    /**
     * Attached to this view in onCreateView and detached in onStop.
     */
    @Inject
    SinglePaymentPresenter mSinglePaymentPresenter;

    // Fare Balance
    private long mFareBalance;

    // Views
    private View mView;
    @BindView(R.id.text_pickup)
    TextView mPickup;
    @BindView(R.id.text_drop_off)
    TextView mDropoff;
    @BindView(R.id.text_pickup_time)
    TextView mPickupTime;
    @BindView(R.id.text_drop_off_time)
    TextView mDropoffTime;
    @BindView(R.id.text_pickup_address)
    TextView mPickupAddress;
    @BindView(R.id.text_drop_off_address)
    TextView mDropoffAddress;
    @BindView(R.id.text_view_transactions)
    TextView mViewTransactions;
    @BindView(R.id.text_price)
    TextView mPrice;
    @BindView(R.id.text_customer_name)
    TextView mCustomerName;
    @BindView(R.id.text_cardNo)
    TextView mCardNo;
    @BindView(R.id.text_balance)
    TextView mBalance;
    @BindView(R.id.button_payment)
    Button mPaymentBtn;
    @BindView(R.id.image_ic_sync)
    ImageView mSmartcardIcon;
    @BindView(R.id.text_guest_count)
    TextView mGuestCountMsg;
    @BindView(R.id.text_required_attendant)
    TextView mRequiredAttendantMsg;
    @BindView(R.id.text_attendant_count)
    TextView mAttendantCountMsg;
    @BindView(R.id.button_comments)
    Button mCommentsBtn;

    // Trip
    private HhvTransaction mHhvTransaction;
    /**
     * Both are loaded from the database by trip id in onResume and stay null until then;
     * onNewReadCard, onSuccessfulPayment, cancelDialog and the non-payment handlers dereference
     * them.
     */
    private Rider mRider;

    @Override
    public String tag() {
        return "SINGLE_PAYMENT";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come before attachView, because the presenter itself is an injected
        // field and is null until this call.
        activityComponent().inject(this);
        mSinglePaymentPresenter.attachView(this);

        getBase().showToolbar();

        getBase().unlockNavDrawer();
        getBase().setToolbarButton(R.drawable.ic_menu, R.drawable.btn_null);
        getBase().setTitle("");
        getBase().mivToolbarPrimary.setBackgroundColor(getBase().getColor(R.color.color_white));
        getBase().mbtnToolbarSecondary.setVisibility(View.VISIBLE);
        getBase().mbtnToolbarSecondary.setTextColor(getBase().getColor(R.color.color_primary));
        getBase().mToolbar.setBackgroundColor(getBase().getColor(R.color.color_white));

        // The primary toolbar image shows the menu icon set above, so tapping it opens the
        // navigation drawer.
        getBase().mivToolbarPrimary.setOnClickListener(v -> getBase().showNavDrawer());

        mView = inflater.inflate(R.layout.fragment_single_payment, container, false);

        // Binding must follow inflation; every @BindView field is null until this call.
        ButterKnife.bind(this, mView);

        RmColorUtils.setDrawableTint(getResources(), R.drawable.ic_sync, R.color.color_grey);

        // Card number and balance rows start hidden.
        mCardNo.setVisibility(View.GONE);
        mBalance.setVisibility(View.GONE);

        getBase().setStatusBarColor(
                R.color.color_white,
                R.color.color_black,
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );

        // onResume repeats this same check; whichever runs first with the key present shows the
        // message and consumes it.
        if (getArguments() != null && getArguments().containsKey(LAST_PAYMENT_KEY)) {
            SnackBars.centerSnackbar(mView, getArguments().getString(LAST_PAYMENT_KEY));
            getArguments().remove(LAST_PAYMENT_KEY);
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, so the lookups below then search for trip
            // 0.
            int tripId = getArguments().getInt("CURRENT_TRIP_KEY");
            RmDebugger.d("SinglePaymentFragment::OnResume ==> Trip id " + tripId);
            mHhvTransaction = mDataManager.getDatabaseHelper().findObject(HhvTransaction.class, "tripId", tripId);
            mRider = mDataManager.getDatabaseHelper().findObject(Rider.class, "tripId", tripId);

            // avoid NPE for rider data
            if( mRider != null && mHhvTransaction != null ) {
                // Remaining fare is the fare cost minus each payment, floored at zero after every
                // subtraction. Example: cost 500 with payments 300 and 300 gives 200, then -100,
                // which is floored to 0. With no payments the loop does not run and the balance
                // stays the fare cost.
                mFareBalance = mRider.fareCost;
                // An empty SmartCard is substituted so that the later getId calls here and in
                // onNewReadCard have an object to call.
                if (mRider.smartCard == null) mRider.smartCard = new SmartCard();
                for (HhvPayment payment : mHhvTransaction.mHhvPayments) {
                    mFareBalance -= payment.amount;
                    if (mFareBalance < 0) {
                        mFareBalance = 0;
                    }
                }
                // Consumes the one-time message when it was added after onCreateView already ran.
                if (getArguments() != null && getArguments().containsKey(LAST_PAYMENT_KEY)) {
                    SnackBars.centerSnackbar(mView, getArguments().getString(LAST_PAYMENT_KEY));
                    getArguments().remove(LAST_PAYMENT_KEY);
                }

                // Set Text Views View Details
                if (mHhvTransaction.mHhvPayments.size() > 0) {
                    // The view-transactions link is only made visible here, when at least one
                    // payment exists.
                    mViewTransactions.setVisibility(View.VISIBLE);
                }

                String cardId = mRider.smartCard != null ? mRider.smartCard.getId() : "";

                // The comments flag is true only when the trip comments are neither null nor
                // empty, and it controls the comments button.
                setViewDetails(
                mFareBalance, "Card no: " + cardId,
                mRider.forename + " " + mRider.surname,
                mRider.balance,
                mRider.tripInfo.originStreetAddress,
                mRider.tripInfo.destStreetAddress,
                mRider.tripInfo.startDateTime,
                mRider.tripInfo.endDateTime,
                mRider.isAttendantRequired,
                mRider.tripInfo.attendantCount,
                mRider.tripInfo.guestCount,
                (mRider.tripInfo.comments != null && !mRider.tripInfo.comments.equals(""))
                );

                // With no payments and nothing owed, a "ZeroFare" payment is added to the
                // in-memory transaction, which onSuccessfulPayment saves later. When earlier
                // payments already cover the fare, the button simply completes. Otherwise the
                // button keeps the paymentClicked handler bound by ButterKnife.
                if( mHhvTransaction.mHhvPayments.size() <= 0 && mFareBalance <= 0) {
                    /* If fareBalance is less than or zero and there is no payment transaction
                       Going to automatically add a 0 payment transaction
                     */
                    HhvPayment zeroPayment = new HhvPayment();
                    zeroPayment.fareMedia = "ZeroFare";
                    zeroPayment.amount = (int) mFareBalance;
                    mHhvTransaction.mHhvPayments.add(zeroPayment);
                    mPaymentBtn.setText(R.string.apply_zerofare);
                    // Replacing the click listener overrides the @OnClick binding, so this button
                    // no longer opens the payment options.
                    mPaymentBtn.setOnClickListener(v -> {
                        successfulPaymentDialog();
                    });
                } else if (mFareBalance <= 0) { // Had payment before
                    mPaymentBtn.setText(getString(R.string.action_complete_payment));
                    mPaymentBtn.setOnClickListener(v -> {
                        successfulPaymentDialog();
                    });
                }

                // The secondary toolbar button opens the cancel-payment confirmation.
                this.getBase().mbtnToolbarSecondary.setOnClickListener(v -> cancelDialog());

                // The base activity's receiver is registered for the card-read action each time
                // rider data is found.
                IntentFilter filter = new IntentFilter();
                filter.addAction("NEW_CARD_READ_ACTION");
                getBase().mBaseReceiver.register();
                getBase().registerReceiver(getBase().mBaseReceiver, filter);

                HhvPaymentResult paymentResult = mDataManager.getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", tripId);
                // A missing result is treated as pending and falls to the default branch. This
                // means paymentResult is non-null in the three flag cases. A stored flag is shown
                // again and the payment button is disabled, while any other status gets the full
                // non-payment menu.
                switch(paymentResult != null ? paymentResult.getPaymentStatus() : "PAYMENT_PENDING") {
                    case "PAYMENT_INCOMPLETE_NO_SHOW":
                    case "PAYMENT_INCOMPLETE_GUEST_CHANGE":
                    case "PAYMENT_INCOMPLETE_FARE_UPDATE":
                        getBase().setNonPaymentAction(paymentResult.getPaymentStatus(), null);
                        mPaymentBtn.setEnabled(false);
                        mPaymentBtn.setBackground(getBase().getDrawable(R.drawable.btn_primary_disabled_rectangle_shape));
                        break;
                    default:
                        initNonPaymentMenu();
                        break;
                }
            }
            else {
                // redirect to somewhere or show error since there is no rider data
                RmLogger.getInstance(getContext()).error("Rider data is null. Redirecting to Landing");
                // Without a rider or transaction, the landing screen opens with an error flag and
                // is not added to the back stack.
                Bundle bundle = new Bundle();
                bundle.putBoolean("RIDER_RETRIEVAL_ERROR_KEY", true);
                getBase().loadFragment("LANDING", BaseActivity.NOT_ADD_FRAG_BACKSTACK, bundle);
            }

            // This runs in both branches whenever arguments exist; the sync icon turns green while
            // the base activity's scanning flag is set.
            if( BaseActivity.IS_SCANNING ) {
                mSmartcardIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_sync_green));
            } else {
                mSmartcardIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_sync));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the flag and the toolbar menu so they do not carry over to the next screen;
        // onResume builds them again.
        getBase().hideNonPaymentAction();
        getBase().mToolbar.setOverflowIcon(null);
        getBase().mToolbar.getMenu().clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any dialog this fragment showed and detaches the presenter attached in
        // onCreateView.
        RmDialogController.getInstance().dismissDialog();
        mSinglePaymentPresenter.detachView();
    }

    @OnClick(R.id.button_payment)
    public void paymentClicked() {
        // Reuses this fragment's arguments, which hold the trip id, and adds the remaining fare.
        // The payment options screen replaces this one without being added to the back stack.
        Bundle args = (getArguments() == null) ? new Bundle() : getArguments();
        args.putLong("FARE_BALANCE_KEY", mFareBalance);
        getBase().loadFragment("PAYMENT_OPTION", BaseActivity.NOT_ADD_FRAG_BACKSTACK, args);
    }

    @OnClick(R.id.text_view_transactions)
    public void viewTransactions() {
        // The transactions and comments screens are pushed on the back stack with the same
        // arguments, so Back returns here and onResume reloads the trip.
        getBase().loadFragment("PAYMENT_TRANSACTION", BaseActivity.ADD_FRAG_BACKSTACK, getArguments());
    }

    @OnClick(R.id.button_comments)
    public void commentsPressed() {
        getBase().loadFragment("COMMENTS", BaseActivity.ADD_FRAG_BACKSTACK, getArguments());
    }

    /**
     * Fills the trip views. Amounts go through MathUtil.getFareInDollars into "$" strings, and
     * times are parsed from UTC strings, then formatted for display.
     */
    public void setViewDetails(
    long fareBalance,
    String cardNo,
    String name,
    long balance,
    String pickupAddress,
    String dropoffAddress,
    String pickupTime,
    String dropoffTime,
    boolean isAttendantRequired,
    int attendantCount,
    int guestCount,
    boolean hasComments) {

        mCustomerName.setText(name);
        mCardNo.setText(cardNo);
        mBalance.setText(getString(R.string.balance_amount, "$", MathUtil.getFareInDollars(balance)));
        mPrice.setText(getString(R.string.cash_amount, "$", MathUtil.getFareInDollars(fareBalance)));
        // requireNonNull throws if the fragment has no context, for example after detaching.
        mPickupTime.setText(
        RmDateTimeUtils.formatTime(
        RmDateTimeUtils.getDateFromUtcStr(pickupTime),
        Objects.requireNonNull(getContext())
        )
        );
        mDropoffTime.setText(
        RmDateTimeUtils.formatTime(
        RmDateTimeUtils.getDateFromUtcStr(dropoffTime),
        getContext()
        )
        );
        mPickupAddress.setText(pickupAddress);
        mDropoffAddress.setText(dropoffAddress);

        if( isAttendantRequired ) mRequiredAttendantMsg.setVisibility(View.VISIBLE);
        else mRequiredAttendantMsg.setVisibility(View.GONE);

        // A count of 1 uses the single message, and 3 uses the multiple message filled with 3. At
        // 0 the guest row becomes INVISIBLE and keeps its space, while an empty attendant row
        // becomes GONE.
        if( guestCount > 0 ) {
            mGuestCountMsg.setVisibility(View.VISIBLE);
            mGuestCountMsg.setText((guestCount > 1) ? getString(R.string.msg_guest_multiple, guestCount) : getString(R.string.msg_guest_single));
        } else {
            mGuestCountMsg.setVisibility(View.INVISIBLE);
        }

        if( attendantCount > 0) {
            mAttendantCountMsg.setVisibility(View.VISIBLE);
            mAttendantCountMsg.setText((attendantCount > 1) ? getString(R.string.msg_attendant_multiple, attendantCount) : getString(R.string.msg_attendant_single));
        } else {
            mAttendantCountMsg.setVisibility(View.GONE);
        }

        mCommentsBtn.setVisibility(hasComments ? View.VISIBLE : View.GONE);
    }

    public void successfulPaymentDialog() {
        // The status bar takes the gradient colours of the success dialog's background, drawn full
        // screen behind it.
        getBase().setStatusBarColor(
        R.color.color_bg_gradient_start,
        R.color.color_bg_gradient_end,
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        RmDialogController
        .getInstance()
        .build(getBase(), "RMDIALOG_SUCCESS")
        .setHeaderImage(getBase().getDrawable(R.drawable.ic_tick_lrg))
        .setHeaderText(getString(R.string.dialog_successful))
        .setDialogHeight(getResources().getFraction(R.fraction.const_dialog_height_as_percentage_full, 1, 1))
        .changeDialogBackground(getBase().getDrawable(R.drawable.ic_bg_gradient))
        .setHeaderTextColor(getBase().getColor(R.color.color_white))
        .showDialog();

        // After 2500 ms the dialog is dismissed and the result is saved and navigated from; the
        // Handler posts to the looper of the thread that created it.
        new Handler().postDelayed(() -> {
            RmDialogController.getInstance().dismissDialog();
            onSuccessfulPayment();
        }, 2500);
    }

    @Override
    public void onNewReadCard(String cardNo) {
        // Expects mRider to be loaded by onResume. The read card must equal the rider's card id,
        // otherwise a mismatch snackbar is shown.
        RmDebugger.d("SinglePaymentFragment::onNewReadCard " + mRider.smartCard.getId());
        if (cardNo != null && cardNo.equals(mRider.smartCard.getId())) {
            // The card is charged the whole remaining fare when the rider's balance is at least
            // the base activity's NEGATIVE_BALANCE threshold. Example: balance 1000 and fare 250
            // display a remaining 750, and the fare drops to 0.
            if (mRider.balance >= BaseActivity.NEGATIVE_BALANCE) {
                final Long remainingBalance = mRider.balance - mFareBalance;
                long fare = mFareBalance;
                // Zeroes the outstanding fare after saving its value in fare for the payment
                // record.
                mFareBalance -= mFareBalance;

                mBalance.setText(getString(R.string.balance_amount, "$", MathUtil.getFareInDollars(remainingBalance)));
                mPrice.setText(getString(R.string.cash_amount, "$", MathUtil.getFareInDollars(mFareBalance)));
                SnackBars.centerSnackbar(getView(), getString(R.string.payment_made));

                HhvPayment payment = new HhvPayment();
                payment.fareMedia = "SmartCard";
                // The payment id comes from the base activity, and the long fare is narrowed to
                // the int amount field.
                payment.id = getBase().getNextPaymentId();
                payment.amount = (int) fare;

                Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
                int tripId = bundle.getInt("CURRENT_TRIP_KEY");

                // The payment is appended to the transaction re-read by trip id and saved at once,
                // which is a separate object from mHhvTransaction.
                HhvTransaction hhvTransaction = mDataManager.getDatabaseHelper().findObject(HhvTransaction.class, "tripId", tripId);
                hhvTransaction.mHhvPayments.add(payment);
                mDataManager.getDatabaseHelper().saveOrUpdate(hhvTransaction);
                // The fare is now covered, so the button switches to completing the payment.
                mPaymentBtn.setText(getString(R.string.action_complete_payment));
                mPaymentBtn.setOnClickListener(v -> {
                    successfulPaymentDialog();
                });
            } else {
                HhvDialogs.insufficientFunds(getContext());
            }
        } else {
            // A card that is null or different from the rider's card only shows a snackbar, and no
            // payment is recorded.
            SnackBars.centerSnackbar(getView(), getResources().getString(R.string.cards_dont_match) );
            RmDebugger.d("cardNo.equals(mRider.smartCard.getId()) is FALSE");
        }
    }

    //region Transactions
    /**
     * Save transaction and payment result to database, then go to the landing or group pickup screen
     */
    private void onSuccessfulPayment() {
        // The timestamp is formatted as year, month, day, a literal T, then hours, minutes and
        // seconds with no separators.
        mHhvTransaction.timestamp = new DateTime().toString("yyyyMMdd'T'HHmmss");
        mDataManager.getDatabaseHelper().saveOrUpdate(mHhvTransaction);

        HhvPaymentResult hhvPaymentResult = mDataManager.getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", mHhvTransaction.tripId);

        // A result is created and linked to the transaction only when none is stored; an existing
        // result keeps its own link and just gets the new status.
        if( hhvPaymentResult == null ) {
            hhvPaymentResult = new HhvPaymentResult(mHhvTransaction.tripId);
            hhvPaymentResult.setHhvTransaction(mHhvTransaction);
        }

        hhvPaymentResult.setPaymentStatus("PAYMENT_COMPLETE");

        mDataManager.getDatabaseHelper().saveOrUpdate(hhvPaymentResult);

        // With at most one rider stored, the landing screen opens in uploading state with this
        // trip in the completed list and an empty action-required list. Otherwise the group pickup
        // screen opens with PAYMENT_MADE_KEY set.
        if( mDataManager.getDatabaseHelper().count(Rider.class) <= 1 ){
            Bundle args = new Bundle();
            ArrayList<Integer> paymentsComplete = new ArrayList<>();
            paymentsComplete.add(mRider.tripId);

            args.putString("LANDING_VIEW_STATE_KEY", "UPLOADING_PAYMENTS");
            args.putIntegerArrayList("PAYMENTS_COMPLETE_KEY", paymentsComplete);
            args.putIntegerArrayList("ACTION_REQUIRED_KEY", new ArrayList<>());

            getBase().loadFragment("LANDING", BaseActivity.ADD_FRAG_BACKSTACK, args);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(PAYMENT_MADE_KEY, true);
            getBase().loadFragment("GROUP_PICKUP", BaseActivity.ADD_FRAG_BACKSTACK, bundle);
        }
    }
    //endregion

    public void cancelDialog() {
        // The rider count is read when the dialog is built and used later when the confirm button
        // is pressed.
        int count = mDataManager.getDatabaseHelper().count(Rider.class);

        RmDialogController
        .getInstance()
        .build(getContext(), "RMDIALOG_ERROR")
        .setHeaderImage(getBase().getDrawable(R.drawable.ic_cancel_lrg))
        .setHeaderText(getResources().getString(R.string.dialog_cancel_payment))
        .setHeaderTextColor(getBase().getColor(R.color.color_white))
        .setCancelable(true)
        .setBodyText(getResources().getString(R.string.dialog_are_you_sure_question))
        .setBodyTextColor(getBase().getColor(R.color.color_white))
        .setBtnText(getResources().getString(R.string.dialog_cancel_confirm))
        .setFooterLinkText(getString(R.string.dialog_cancel_back))
        .setTextColor(getResources().getColor(R.color.color_white))
        .setDialogHeight(getResources().getFraction(R.fraction.const_dialog_height_as_percentage_full, 1, 1))
        .changeDialogBackground(getBase().getDrawable(R.drawable.ic_bg_gradient))
        .setClickEvent((dialog -> {
            // Confirming marks a stored result as cancelled. With more than one rider it returns
            // to group pickup; otherwise it sends the cancelled message, clears the trip and opens
            // the landing screen in connected state with PAYMENT_CANCELLED_KEY set to 1.
            dialog.setOnClickListenerFooterBtn(v -> {
                HhvPaymentResult hhvPaymentResult = mDataManager.getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", mHhvTransaction.tripId);
                if( hhvPaymentResult != null ) {
                    hhvPaymentResult.setPaymentStatus("PAYMENT_CANCELLED");
                    mDataManager.getDatabaseHelper().saveOrUpdate(hhvPaymentResult);
                }

                if ( count > 1 ) {
                    getBase().loadFragment("GROUP_PICKUP", BaseActivity.NOT_ADD_FRAG_BACKSTACK, getArguments());
                } else {
                    MessageUtil.sendCancelled();
                    getBase().clearTripFromDb(mRider.tripId);
                    Bundle bundle = new Bundle();
                    bundle.putInt("PAYMENT_CANCELLED_KEY", 1);
                    bundle.putString("LANDING_VIEW_STATE_KEY", "CONNECTED");
                    getBase().loadFragment("LANDING", BaseActivity.NOT_ADD_FRAG_BACKSTACK, bundle);
                }
            });
            // The footer link only closes the dialog and leaves the payment as it was.
            dialog.setOnClickListenerFooterLink(v -> dialog.dismiss());
        }))
        .showDialog();
    }

    //region Complete Payment Action

    /**
     * Initializes the Menu Items in the toolbar on non payment cases
     */
    private void initNonPaymentMenu(){
        // The default menu offers the three non-payment flags and a cancel-payment item.
        getBase().mToolbar.setOverflowIcon(getBase().getDrawable(R.drawable.ic_overflow));
        getBase().mToolbar.inflateMenu(R.menu.menu_single_payment);
        getBase().mToolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                // Each flag item sets and stores its flag straight away, then offers Undo in a
                // long snackbar that clears the flag again.
                case R.id.menu_item_no_show:
                    //setting no show flag
                    nonPaymentSnackbarAction("PAYMENT_INCOMPLETE_NO_SHOW");

                    Snackbar snackbar = Snackbar.make(mView, getString(R.string.snack_no_show), Snackbar.LENGTH_LONG);
                    snackbar.setAction(getString(R.string.dialog_undo), v -> {
                        clearNonPaymentFlag();
                    });
                    snackbar.setActionTextColor(getBase().getColor(R.color.color_primary));
                    snackbar.show();

                    break;
                case R.id.menu_item_change_guest_attendant:
                    //setting guest change flag
                    nonPaymentSnackbarAction("PAYMENT_INCOMPLETE_GUEST_CHANGE");

                    snackbar = Snackbar.make(mView, getString(R.string.snack_guest_change), Snackbar.LENGTH_LONG);
                    snackbar.setAction(getString(R.string.dialog_undo), v -> {
                        clearNonPaymentFlag();
                    });
                    snackbar.setActionTextColor(getBase().getColor(R.color.color_primary));
                    snackbar.show();

                    break;
                case R.id.menu_item_fare_update:
                    //setting fare change flag
                    nonPaymentSnackbarAction("PAYMENT_INCOMPLETE_FARE_UPDATE");

                    snackbar = Snackbar.make(mView, getString(R.string.snack_fare_change), Snackbar.LENGTH_LONG);
                    snackbar.setAction(getString(R.string.dialog_undo), v -> {
                        clearNonPaymentFlag();
                    });
                    snackbar.setActionTextColor(getBase().getColor(R.color.color_primary));
                    snackbar.show();

                    break;
                case R.id.menu_item_cancel_payment:
                    // The same confirmation as the secondary toolbar button.
                    cancelDialog();
                    break;
            }
            // Returning false reports the menu click as not consumed.
            return false;
        });
    }

    /**
     * Sets the Non Payment Flag action on the snack bar
     * @param action for the flag to set
     */
    private void nonPaymentSnackbarAction(String action) {
        // Shows the flag in the base activity with a clear callback, writes the flag as the stored
        // result's status and swaps in that flag's menu. The payment button then sends an update
        // instead of paying. It expects a stored payment result for the trip.
        getBase().setNonPaymentAction(action, v -> clearNonPaymentFlag());
        HhvPaymentResult result = mDataManager.getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", mHhvTransaction.tripId);
        result.setPaymentStatus(action);
        mDataManager.getDatabaseHelper().saveOrUpdate(result);
        updateMenuNonPayment(action);
        mPaymentBtn.setText(getString(R.string.action_send_payment_update));
        mPaymentBtn.setOnClickListener(v -> {
            handleNonPaymentAction();
        });
    }

    /**
     * Updates the Menu on other non payment cases
     * @param action of the current flag set
     */
    private void updateMenuNonPayment(String action) {
        // The menu is cleared before inflating so items do not pile up. Each flag menu has that
        // flag's remove item and the cancel item.
        getBase().mToolbar.getMenu().clear();
        getBase().mToolbar.setOverflowIcon(getBase().getDrawable(R.drawable.ic_overflow));
        switch( action ) {
            case "PAYMENT_INCOMPLETE_FARE_UPDATE":
                getBase().mToolbar.inflateMenu(R.menu.menu_single_fare_update);
                break;
            case "PAYMENT_INCOMPLETE_NO_SHOW":
                getBase().mToolbar.inflateMenu(R.menu.menu_single_no_show);
                break;
            case "PAYMENT_INCOMPLETE_GUEST_CHANGE":
                getBase().mToolbar.inflateMenu(R.menu.menu_single_guest_change);
                break;
        }
        getBase().mToolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_item_cancel_payment:
                    cancelDialog();
                    break;
                case R.id.menu_item_no_show_remove:
                case R.id.menu_item_change_guest_attendant_remove:
                case R.id.menu_item_fare_update_remove:
                    // Removing a flag waits for an explicit OK in an indefinite snackbar before
                    // clearing it.
                    Snackbar snackbar = Snackbar.make(mView, getString(R.string.snack_clear_flag), Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(getString(R.string.dialog_ok), v -> clearNonPaymentFlag());
                    snackbar.setActionTextColor(getBase().getColor(R.color.color_primary));
                    snackbar.show();
                    break;
            }
            return false;
        });
    }

    /**
     * Will clear any non payment flag set in the menu items of toolbar
     */
    private void clearNonPaymentFlag() {
        // Reverses nonPaymentSnackbarAction: hides the flag, rebuilds the default menu, sets the
        // stored status back to PAYMENT_PENDING and points the button at the payment options
        // again.
        getBase().hideNonPaymentAction();
        getBase().mToolbar.getMenu().clear();
        initNonPaymentMenu();
        HhvPaymentResult result = mDataManager.getDatabaseHelper().findObject(HhvPaymentResult.class, "tripId", mHhvTransaction.tripId);
        result.setPaymentStatus("PAYMENT_PENDING");
        mDataManager.getDatabaseHelper().saveOrUpdate(result);
        mPaymentBtn.setText(getString(R.string.action_payment_options));
        mPaymentBtn.setOnClickListener(v -> {
            paymentClicked();
        });
    }

    /**
     * Will send the rider for uploading payments on the landing page
     */
    private void handleNonPaymentAction() {
        // Mirrors onSuccessfulPayment's routing, but the trip goes into the action-required list
        // and the completed list stays empty.
        if( mDataManager.getDatabaseHelper().count(Rider.class) <= 1 ) { /* If there is only one rider */
            Bundle args = new Bundle();
            ArrayList<Integer> actionRequired = new ArrayList<>();
            actionRequired.add(mRider.tripId);

            args.putString("LANDING_VIEW_STATE_KEY", "UPLOADING_PAYMENTS");
            args.putIntegerArrayList("PAYMENTS_COMPLETE_KEY", new ArrayList<>());
            args.putIntegerArrayList("ACTION_REQUIRED_KEY", actionRequired);

            getBase().loadFragment("LANDING", BaseActivity.ADD_FRAG_BACKSTACK, args);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean(PAYMENT_MADE_KEY, true);
            getBase().loadFragment("GROUP_PICKUP", BaseActivity.ADD_FRAG_BACKSTACK, bundle);
        }
    }

    @Override
    public void onRmDataNoShowReceived() {
        // When a no-show arrives, the landing screen opens in connected state and is added to the
        // back stack.
        super.onRmDataNoShowReceived();

        Bundle args = new Bundle();
        args.putString("LANDING_VIEW_STATE_KEY", "CONNECTED");

        getBase().loadFragment("LANDING", BaseActivity.ADD_FRAG_BACKSTACK, args);
    }

    //endregion
}
