/*
 * Dagger subcomponent that lists the screens able to receive injection; each inject method fills
 * one fragment, or MainActivity, with its fields. It is scoped PerActivity and built from an
 * ActivityModule through ConfigComponent's activityComponent factory. Its implementation, inside
 * DaggerConfigComponent, sets a DataManager on each screen and, for most of them, a newly built
 * presenter.
 */
package com.quatelin.hhv.injection.component;

import com.quatelin.hhv.injection.module.ActivityModule;
import com.quatelin.hhv.injection.scope.PerActivity;
import com.quatelin.hhv.ui.comments.CommentsFragment;
import com.quatelin.hhv.ui.grouppickup.GroupPickupFragment;
import com.quatelin.hhv.ui.landing.LandingFragment;
import com.quatelin.hhv.ui.main.MainActivity;
import com.quatelin.hhv.ui.paymentcash.PaymentCashFragment;
import com.quatelin.hhv.ui.paymentsmartcard.PaymentSmartcardFragment;
import com.quatelin.hhv.ui.paymentsummary.PaymentSummaryFragment;
import com.quatelin.hhv.ui.paymenttokens.PaymentTokensFragment;
import com.quatelin.hhv.ui.paymenttrailpass.PaymentTrailPassFragment;
import com.quatelin.hhv.ui.qrscan.QrScanFragment;
import com.quatelin.hhv.ui.singlepayment.SinglePaymentFragment;
import com.quatelin.hhv.ui.smartcardmanualinput.SmartcardManualInputFragment;
import com.quatelin.hhv.ui.transaction.TransactionFragment;
import com.quatelin.hhv.ui.zerofare.ZeroFareFragment;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * DaggerConfigComponent's ActivityComponentImpl implements this interface, so each new inject
     * method here needs a matching override there.
     */
    void inject(PaymentTrailPassFragment paymentTrailPassFragment);

    void inject(PaymentSummaryFragment paymentSummaryFragment);

    void inject(PaymentTokensFragment paymentTokensFragment);

    void inject(PaymentCashFragment paymentCashFragment);

    void inject(LandingFragment landingFragment);

    void inject(CommentsFragment commentsFragment);

    void inject( SinglePaymentFragment singlePaymentFragment );

    void inject(MainActivity mainActivity);

    void inject(PaymentSmartcardFragment paymentSmartcardFragment);

    void inject(SmartcardManualInputFragment smartcardManualInputFragment);

    void inject(QrScanFragment qrScanFragment);

    void inject(ZeroFareFragment zeroFareFragment);

    void inject(GroupPickupFragment groupPickupFragment);

    void inject(TransactionFragment transactionFragment);
}
