/*
 * Hand-wired ConfigComponent that injects screens using a supplied ApplicationComponent. The
 * Builder requires that component before build; activityComponent then returns an
 * ActivityComponentImpl, whose inject methods pass each screen to a private helper. Each helper
 * sets the screen's data manager from applicationComponent.dataManager() and, for every screen but
 * MainActivity and TransactionFragment, a presenter built on that call from the same source.
 * Nothing is cached here: each injection asks the parent component again, so whether screens share
 * one DataManager instance depends only on how ApplicationComponent provides it.
 */
package com.quatelin.hhv.injection.component;

import com.quatelin.hhv.injection.module.ActivityModule;
import com.quatelin.hhv.ui.base.BaseActivity_MembersInjector;
import com.quatelin.hhv.ui.comments.CommentsFragment;
import com.quatelin.hhv.ui.comments.CommentsFragment_MembersInjector;
import com.quatelin.hhv.ui.comments.CommentsPresenter;
import com.quatelin.hhv.ui.grouppickup.GroupPickupFragment;
import com.quatelin.hhv.ui.grouppickup.GroupPickupFragment_MembersInjector;
import com.quatelin.hhv.ui.grouppickup.GroupPickupPresenter;
import com.quatelin.hhv.ui.landing.LandingFragment;
import com.quatelin.hhv.ui.landing.LandingFragment_MembersInjector;
import com.quatelin.hhv.ui.landing.LandingPresenter;
import com.quatelin.hhv.ui.main.MainActivity;
import com.quatelin.hhv.ui.paymentcash.PaymentCashFragment;
import com.quatelin.hhv.ui.paymentcash.PaymentCashFragment_MembersInjector;
import com.quatelin.hhv.ui.paymentcash.PaymentCashPresenter;
import com.quatelin.hhv.ui.paymentsmartcard.PaymentSmartcardFragment;
import com.quatelin.hhv.ui.paymentsmartcard.PaymentSmartcardFragment_MembersInjector;
import com.quatelin.hhv.ui.paymentsmartcard.PaymentSmartcardPresenter;
import com.quatelin.hhv.ui.paymentsummary.PaymentSummaryFragment;
import com.quatelin.hhv.ui.paymentsummary.PaymentSummaryFragment_MembersInjector;
import com.quatelin.hhv.ui.paymentsummary.PaymentSummaryPresenter;
import com.quatelin.hhv.ui.paymenttokens.PaymentTokenPresenter;
import com.quatelin.hhv.ui.paymenttokens.PaymentTokensFragment;
import com.quatelin.hhv.ui.paymenttokens.PaymentTokensFragment_MembersInjector;
import com.quatelin.hhv.ui.paymenttrailpass.PaymentTrailPassFragment;
import com.quatelin.hhv.ui.paymenttrailpass.PaymentTrailPassFragment_MembersInjector;
import com.quatelin.hhv.ui.paymenttrailpass.PaymentTrailPassPresenter;
import com.quatelin.hhv.ui.qrscan.QrScanFragment;
import com.quatelin.hhv.ui.qrscan.QrScanFragment_MembersInjector;
import com.quatelin.hhv.ui.qrscan.QrScanPresenter;
import com.quatelin.hhv.ui.singlepayment.SinglePaymentFragment;
import com.quatelin.hhv.ui.singlepayment.SinglePaymentFragment_MembersInjector;
import com.quatelin.hhv.ui.singlepayment.SinglePaymentPresenter;
import com.quatelin.hhv.ui.smartcardmanualinput.SmartcardManualInputFragment;
import com.quatelin.hhv.ui.smartcardmanualinput.SmartcardManualInputFragment_MembersInjector;
import com.quatelin.hhv.ui.smartcardmanualinput.SmartcardManualInputPresenter;
import com.quatelin.hhv.ui.transaction.TransactionFragment;
import com.quatelin.hhv.ui.transaction.TransactionFragment_MembersInjector;
import com.quatelin.hhv.ui.zerofare.ZeroFareFragment;
import com.quatelin.hhv.ui.zerofare.ZeroFareFragment_MembersInjector;
import com.quatelin.hhv.ui.zerofare.ZerofarePresenter;

import dagger.internal.Preconditions;

/**
 * The only way in is builder(), and one instance can create any number of ActivityComponents.
 */
public final class DaggerConfigComponent implements ConfigComponent {
  /**
   * Set once in initialize from the builder and read by every inner-class helper through
   * DaggerConfigComponent.this; the builder ensures it is non-null.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Private so that construction goes through Builder, which has already rejected a missing
   * ApplicationComponent.
   */
  private DaggerConfigComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Call applicationComponent(...) on the returned builder, then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copying this one dependency is the whole of construction, because the class holds no other
   * state.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    // Each call yields a new implementation, and presenters are made for each inject call, so two
    // activities share nothing through this object except what the parent returns.
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Inner, non-static class so that its helpers can reach the enclosing applicationComponent; it
   * holds no fields of its own.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Stores nothing from the module; every object this class hands out comes from the parent
     * component or is constructed here.
     */
    private ActivityComponentImpl(ActivityModule activityModule) {
    }

    /**
     * Builds a new presenter on every call rather than reusing one, so each injected fragment gets
     * its own instance.
     */
    private LandingPresenter getLandingPresenter() {
      // checkNotNull throws NullPointerException with the given message if dataManager() returns
      // null, before the presenter's constructor runs.
      return new LandingPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same pattern as getLandingPresenter; the getters in this group differ only in the presenter
     * class, so a presenter that needs another dependency must get its own argument list here.
     */
    private SinglePaymentPresenter getSinglePaymentPresenter() {
      return new SinglePaymentPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private PaymentSummaryPresenter getPaymentSummaryPresenter() {
      return new PaymentSummaryPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private PaymentTrailPassPresenter getPaymentTrailPassPresenter() {
      return new PaymentTrailPassPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private PaymentCashPresenter getPaymentCashPresenter() {
      return new PaymentCashPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private CommentsPresenter getCommentsPresenter() {
      return new CommentsPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private PaymentSmartcardPresenter getPaymentSmartcardPresenter() {
      return new PaymentSmartcardPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }


    private PaymentTokenPresenter getPaymentTokenPresenter() {
      return new PaymentTokenPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }


    private SmartcardManualInputPresenter getSmartcardManualInputPresenter() {
      return new SmartcardManualInputPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private QrScanPresenter getQrScanPresenter() {
      return new QrScanPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private ZerofarePresenter getZerofarePresenter() {
      return new ZerofarePresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }


    private GroupPickupPresenter getGroupPickupPresenter() {
      return new GroupPickupPresenter(
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }


    /**
     * Each override only hands off to the matching private helper.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * The overrides come in a different order from the interface declarations; Java matches them
     * by parameter type, so their order has no effect.
     */
    @Override
    public void inject(LandingFragment landingFragment) {
      injectLandingFragment(landingFragment);
    }

    @Override
    public void inject(SinglePaymentFragment singlePaymentFragment) {
      injectSinglePaymentFragment(singlePaymentFragment);
    }

    @Override
    public void inject(PaymentSummaryFragment paymentSummaryFragment) {
      injectPaymentSummaryFragment(paymentSummaryFragment);
    }

    @Override
    public void inject(PaymentTrailPassFragment paymentTrailPassFragment) {
      injectPaymentTrailPassFragment(paymentTrailPassFragment);
    }

    @Override
    public void inject(PaymentCashFragment paymentCashFragment) {
      injectPaymentCashFragment(paymentCashFragment);
    }

    @Override
    public void inject(CommentsFragment commentsFragment) {
      injectCommentsFragment(commentsFragment);
    }

    @Override
    public void inject(PaymentSmartcardFragment paymentSmartcardFragment) {
      injectPaymentSmartcardFragment(paymentSmartcardFragment);
    }

    @Override
    public void inject(PaymentTokensFragment paymentTokensFragment) {
      injectPaymentTokensFragment(paymentTokensFragment);
    }

    @Override
    public void inject(SmartcardManualInputFragment smartcardManualInputFragment) {
      injectSmartcardManualInputFragment(smartcardManualInputFragment);
    }

    @Override
    public void inject(QrScanFragment qrScanFragment) {
      injectQrScanFragment(qrScanFragment);
    }

    @Override
    public void inject(ZeroFareFragment zeroFareFragment) {
      injectZeroFareFragment(zeroFareFragment);
    }

    @Override
    public void inject(GroupPickupFragment groupPickupFragment) {
      injectGroupPickupFragment(groupPickupFragment);
    }

    @Override
    public void inject(TransactionFragment transactionFragment) {
      injectTransactionFragment(transactionFragment);
    }

    /**
     * MainActivity gets only the data manager, through the injector generated for BaseActivity; no
     * presenter is set.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // Returning the instance would allow chaining, but every caller in this class ignores the
      // value.
      return instance;
    }

    private LandingFragment injectLandingFragment(LandingFragment instance) {
      // The null check runs before the setter, so a null from dataManager() throws before any
      // field on the fragment is written.
      LandingFragment_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // getLandingPresenter calls dataManager() a second time; if only that call returned null,
      // the data manager field would already be set when the exception propagates.
      LandingFragment_MembersInjector.injectMLandingPresenter(instance, getLandingPresenter());
      return instance;
    }

    private SinglePaymentFragment injectSinglePaymentFragment(SinglePaymentFragment instance) {
      SinglePaymentFragment_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      SinglePaymentFragment_MembersInjector
          .injectMSinglePaymentPresenter(instance, getSinglePaymentPresenter());
      return instance;
    }

    private PaymentSummaryFragment injectPaymentSummaryFragment(PaymentSummaryFragment instance) {
      PaymentSummaryFragment_MembersInjector
          .injectMDataManager(
              instance,
              Preconditions.checkNotNull(
                  DaggerConfigComponent.this.applicationComponent.dataManager(),
                  "Cannot return null from a non-@Nullable component method"));
      // PaymentSummaryFragment and PaymentCashFragment both use a setter named
      // injectMPaymentPresenter, yet each receives its own presenter type.
      PaymentSummaryFragment_MembersInjector
          .injectMPaymentPresenter(instance, getPaymentSummaryPresenter());
      return instance;
    }

    private PaymentTrailPassFragment injectPaymentTrailPassFragment(
        PaymentTrailPassFragment instance) {
      PaymentTrailPassFragment_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      PaymentTrailPassFragment_MembersInjector
          .injectMTrailPassPresenter(instance, getPaymentTrailPassPresenter());
      return instance;
    }

    private PaymentCashFragment injectPaymentCashFragment(PaymentCashFragment instance) {
      PaymentCashFragment_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      PaymentCashFragment_MembersInjector
          .injectMPaymentPresenter(instance, getPaymentCashPresenter());
      return instance;
    }

    private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
      CommentsFragment_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      CommentsFragment_MembersInjector
          .injectMCommentsPresenter(instance, getCommentsPresenter());
      return instance;
    }

    private PaymentSmartcardFragment injectPaymentSmartcardFragment(
        PaymentSmartcardFragment instance) {
      PaymentSmartcardFragment_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      PaymentSmartcardFragment_MembersInjector
          .injectMPaymentSmartcardPresenter(instance, getPaymentSmartcardPresenter());
      return instance;
    }

    private PaymentTokensFragment injectPaymentTokensFragment(
        PaymentTokensFragment instance) {
      PaymentTokensFragment_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      PaymentTokensFragment_MembersInjector
          .injectMPayTokensPresenter(instance,getPaymentTokenPresenter());
      return instance;
    }

    private SmartcardManualInputFragment injectSmartcardManualInputFragment(
        SmartcardManualInputFragment instance) {
      SmartcardManualInputFragment_MembersInjector
          .injectMDataManager(instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      SmartcardManualInputFragment_MembersInjector
          .injectMSmartcardManualInputPresenter(
          instance,getSmartcardManualInputPresenter());
      return instance;
    }

    private QrScanFragment injectQrScanFragment(QrScanFragment instance) {
      QrScanFragment_MembersInjector
          .injectMDataManager(instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      QrScanFragment_MembersInjector
          .injectMQrScanPresenter(
              instance,getQrScanPresenter());
      return instance;
    }

    private ZeroFareFragment injectZeroFareFragment(ZeroFareFragment instance) {
      ZeroFareFragment_MembersInjector
          .injectMDataManager(instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      ZeroFareFragment_MembersInjector
          .injectMZerofarePresenter(
              instance,getZerofarePresenter());
      return instance;
    }


    private GroupPickupFragment injectGroupPickupFragment(GroupPickupFragment instance) {
      GroupPickupFragment_MembersInjector
          .injectMDataManager(instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      GroupPickupFragment_MembersInjector
          .injectMGroupPickupPresenter(
              instance,getGroupPickupPresenter());
      return instance;
    }


    /**
     * Unlike the other fragments, TransactionFragment receives only the data manager; no presenter
     * is built for it.
     */
    private TransactionFragment injectTransactionFragment(TransactionFragment instance) {
      TransactionFragment_MembersInjector
          .injectMDataManager(instance,
          Preconditions.checkNotNull(
              DaggerConfigComponent.this.applicationComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

  }

  /**
   * Collects the one required dependency; calling build() before applicationComponent(...) throws
   * IllegalStateException naming ApplicationComponent's canonical name.
   */
  public static final class Builder {
    /**
     * Null until applicationComponent(...) is called; build() checks it.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so a builder is obtained only from DaggerConfigComponent.builder().
     */
    private Builder() {
    }

    /**
     * build() checks only the component reference and never calls dataManager(), so a null from
     * that provision method shows up later, at an inject call.
     */
    public ConfigComponent build() {
      // Catches the case where the setter was never called; the setter itself already rejects an
      // explicit null.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() returns a new component, so a reused builder gives components that share the
      // same ApplicationComponent.
      return new DaggerConfigComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // checkNotNull throws NullPointerException at once for a null argument, so a null never
      // reaches build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
