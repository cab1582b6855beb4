package com.quatelin.dialogs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.hhv.R;

/**
 * The generic dialog is used for global ui alerts / notifications.
 *
 */
public class RmDialog extends Dialog {
    /**
     * This dialog's layout; it stays null until onCreate has run.
     */
    ConstraintLayout mLayout;
    @BindView(R.id.dialog_header)
    ConstraintLayout mHeader;
    @BindView(R.id.header_img)
    ImageView mHeaderImage;
    @BindView(R.id.header_text)
    TextView mHeaderText;
    @BindView(R.id.header_pb)
    ProgressBar mHeaderProgressBar;
    @BindView(R.id.body)
    ConstraintLayout mBody;
    @BindView(R.id.body_img)
    ImageView mBodyImage;
    @BindView(R.id.body_txt)
    TextView mBodyText;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_txt)
    TextView mTextProgress;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @BindView(R.id.dialog_footer)
    ConstraintLayout mFooter;
    @BindView(R.id.footer_btn)
    Button mFooterBtn;
    @BindView(R.id.footer_link)
    TextView mFooterLink;
    @BindView(R.id.footer_link_img)
    ImageView mFooterLinkImage;

    @BindView(R.id.close_button)
    ImageView mCancelBtn;

    /**
     * Fraction of the screen height the dialog occupies.
     */
    public final float mDialogHeightPercentage;

    /**
     * A static way to initialize a Dialog - note that AlertDialogs are also just dialogs
     *
     * @param context is the context provider necessary to create a dialog with a given theme
     * @return an instance of the dialog with the correct theme
     */
    public static RmDialog newInstance(@NonNull Context context) {
        // Callers can rely on a dialog returned from here already having its views bound, because
        // create() below runs onCreate.
        RmDialog dialog = new RmDialog(context);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Forces onCreate now, so the setters can be called before show(). Every setter
        // dereferences a view bound in onCreate and would throw if that had not run yet.
        dialog.create();
        return dialog;
    }

    public RmDialog(@NonNull Context context) {
        super(context, com.quatelin.dialogs.R.style.DialogSlideAnim);
        mDialogHeightPercentage = .55f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.quatelin.dialogs.R.layout.dialog);

        // Attributes are edited in place here, before the window is shown, so the full width and
        // the height below apply on first display.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        setWindowHeight(mDialogHeightPercentage);
        // Binding needs the content view set first, otherwise the bound view fields cannot be
        // found.
        ButterKnife.bind(this);
        mLayout = findViewById(com.quatelin.dialogs.R.id.layout_constraint);
        mLayout.setBackground(getContext().getResources().getDrawable(com.quatelin.dialogs.R.drawable.default_background_color));
    }

    /**
     * Sets the height of the dialog in relation to the height of the screen.
     *
     * @param heightPercentage the percentage of the height of the screen we want to occupy. Use a float value like .5f for 50%, or 1f for 100%.
     */
    public void setWindowHeight(float heightPercentage) {
        // The height is in raw pixels. For example, 0.55 of a 1920 px tall display gives 1056 px;
        // the int cast truncates any fraction.
        int displayHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        double dialogHeight;
        dialogHeight = heightPercentage * displayHeight;

        // we need to cast to int since Android only wants integer dims
        getWindow().getAttributes().height = (int) dialogHeight;
        // Anchors the dialog to the bottom edge and dims whatever is behind it to half strength.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().dimAmount = .5f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setHeaderBackground(Drawable drawable) {
        mHeader.setBackground(drawable);
    }

    public void setHeaderVisibilty(int visibilty) {
        mHeader.setVisibility(visibilty);
    }

    /**
     * Sets the visibility of the cancel button.
     *
     * @param visibility - Takes an integer value of 0 (for visible), 4 (for invisible but still occupying space) or 8 (for setting views visibility as gone).
     */
    public void setCancelBtnVisibilty(int visibility) {
        mCancelBtn.setVisibility(visibility);
    }

    public void setCancelBtnBackground(Drawable drawable) {
        mCancelBtn.setBackground(drawable);
    }

    /**
     * Sets this dialog's background; it throws if onCreate has not run yet.
     */
    public void setBackgroundLayoutColor(Drawable radiusDrawable) {
        mLayout.setBackground(radiusDrawable);
    }

    /**
     * Sets the visibility of the radio group.
     *
     * @param visibility - The radio group visibilty
     */
    public void setRadioGroupVisibility(int visibility) {
        mRadioGroup.setVisibility(visibility);
    }

    /**
     * Method that is used to add radio buttons.
     * @param string - The text of the RadioButton
     * @param clickListener - The onClickListener for the RadioButton
     * @return - The generated id of the RadioButton in order to differentiate on which RadioButton the user clicks
     */
    public int addRadioButton(String string, View.OnClickListener clickListener) {
        // This generated id is the only handle the caller gets for telling the buttons apart in a
        // shared listener.
        int id = View.generateViewId();
        RadioButton rb = new RadioButton(this.getContext());
        rb.setId(id);
        rb.setText(string);
        rb.setOnClickListener(clickListener);

        //params for the radioButton
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        // Margins are given in pixels, not dp.
        params.setMargins(0,30,0,8);
        rb.setLayoutParams(params);
        //Creates a constraint set that is a duplicate of a constraint layout and then adds the constraints
        // of the RadioButton within that set in order to position the RadioButton
        // The ConstraintSet is then applied to the ConstrainLayout that hosts the RadioGroup
        ConstraintSet cSet = new ConstraintSet();
        cSet.clone(mBody);
        cSet.connect(id,ConstraintSet.TOP,mBody.getId(),ConstraintSet.TOP,0);
        cSet.connect(id,ConstraintSet.LEFT,mBody.getId(),ConstraintSet.LEFT,0);
        cSet.applyTo(mBody);
        //adds the radiobutton to the radio group that contains the desired properties
        mRadioGroup.addView(rb);
        return id;
    }

    /**
     * Closes the dialog.
     */
    @OnClick(R.id.close_button)
    public void cancelBtnOnClick() {
        // cancel() fires any cancel listener and then dismisses the dialog.
        this.cancel();
    }

    // -- setters for view properties -- //
    public void setHeaderImage(Drawable drawable) {
        // Setting an image, text or button label also makes that view visible. The colour,
        // background and listener setters leave visibility as it is.
        mHeaderImage.setVisibility(View.VISIBLE);
        mHeaderImage.setImageDrawable(drawable);
    }

    public void setHeaderText(String text) {
        mHeaderText.setVisibility(View.VISIBLE);
        mHeaderText.setText(text);
    }

    /**
     * The value goes straight to setTextColor, so it must be an ARGB colour value, not a resource
     * id. Passing null throws when it is unboxed.
     */
    public void setHeaderTextColour(Integer colourId) {
        mHeaderText.setTextColor(colourId);
    }

    public void setBodyTextColor(int colour) {
        mBodyText.setTextColor(colour);
    }

    public void setBodyText(CharSequence charsequence) {
        mBodyText.setVisibility(View.VISIBLE);
        mBodyText.setText(charsequence);
    }

    public void setBodySpannableText(Spannable charsequence) {
        mBodyText.setVisibility(View.VISIBLE);
        mBodyText.setText(charsequence);
    }

    public void setProgressText(CharSequence charsequence) {
        mTextProgress.setVisibility(View.VISIBLE);
        mTextProgress.setText(charsequence);
    }
    public void setBodyImage(Drawable drawable) {
        mBodyImage.setVisibility(View.VISIBLE);
        mBodyImage.setImageDrawable(drawable);
    }

    /**
     * Sets the ProgressBar's visiblities.
     *
     * @param visibility The given visibility. NOTE: View.GONE is visibility 8 and View.INVISIBLE is visibitity 4.
     */
    public void setProgressBarVisibilty(int visibility) {
        mProgressBar.setVisibility(visibility);
    }

    public void setProgressBarHeaderVisibilty(int visibility) {
        mHeaderProgressBar.setVisibility(visibility);
    }

    public void setFooterVisibility(int visibility) {
        mFooter.setVisibility(visibility);
    }

    public void setFooterLinkImageVisibility(int visibility) {
        mFooterLinkImage.setVisibility(visibility);
    }

    public void setFooterLinkImageColor(int color) {
        mFooterLinkImage.setColorFilter(color);
    }

    public void setFooterTextColor(int color) {
        mFooterLink.setTextColor(color);
    }

    public void setFooterLinkImage(Drawable footerLinkImage) {
        mFooterLinkImage.setImageDrawable(footerLinkImage);
    }

    public void setOnClickFooterImage(View.OnClickListener footerLinkImageOnclickListener) {
        mFooterLinkImage.setOnClickListener(footerLinkImageOnclickListener);
    }

    public void setButtonBackground(Drawable drawable) {
        mFooterBtn.setBackground(drawable);
    }

    public void setButtonText(String buttonText) {
        mFooterBtn.setVisibility(View.VISIBLE);
        mFooterBtn.setText(buttonText);
    }

    public void setButtonTextColor(int textColor) {
        mFooterBtn.setTextColor(textColor);
    }

    public void setFooterLinkText(String text) {
        mFooterLink.setVisibility(View.VISIBLE);
        mFooterLink.setText(text);
        // Moves screen-reader focus to the link so it is announced as soon as its text is set.
        mFooterLink.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    /**
     * Sets the onClickListener for the footer button.
     *
     * @param onClickListener - The onClickListener for the footer's button
     */
    public void setOnClickListenerFooterBtn(View.OnClickListener onClickListener) {
        mFooterBtn.setOnClickListener(onClickListener);
    }

    /**
     * Sets the onClickListener for the footer link.
     *
     * @param onClickListener - The onClickListener for the footer's link
     */
    public void setOnClickListenerFooterLink(View.OnClickListener onClickListener) {
        mFooterLink.setOnClickListener(onClickListener);
    }

    public void setOnClickListenerCancel(View.OnClickListener onClickListener) {
        mCancelBtn.setOnClickListener(onClickListener);
    }
}
