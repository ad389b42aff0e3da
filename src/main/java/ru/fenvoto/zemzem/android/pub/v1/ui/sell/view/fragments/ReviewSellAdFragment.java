/*
 * Shows a read-only preview of an ad. The fragment is created with an ad id and a group id,
 * injects its presenter in onCreate and attaches itself as the presenter's view in onCreateView.
 * On each resume that is not a return from the photo viewer, it rebuilds the fab animation and the
 * image slider and asks the presenter for the ad. Results come back through the IReviewSellAdView
 * methods: fillAd writes the ad into the bound views and the image pager, while error and progress
 * calls go to the host activity through OnReviewSellAdListener. Once an ad is stored, the floating
 * menu can dial, share as plain text or mail the seller, and tapping the participant name opens
 * the user profile.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.image_slider.ImageSlider;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.image_slider.ViewPagerAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters.ReviewSellAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities.AdSellActivity;

/**
 * Фрагмент для предварительного просмотра информации о создаваемом объявлении
 */
public class ReviewSellAdFragment extends BaseFragment implements IReviewSellAdView {

    /**
     * Implemented by the host activity, which onAttach requires; the fragment hands it error
     * reports and the start and stop of the loading dialog.
     */
    public interface OnReviewSellAdListener {

        void showErrorGetAd();
        void showNoInternetDialog();
        void startProgressDialog(String text);
        void stopProgressDialog();
    }

    /**
     * Host activity cast in onAttach; every error and progress method dereferences it, so none of
     * them may run before the fragment is attached.
     */
    private OnReviewSellAdListener mCallback;

    @Inject
    ReviewSellAdPresenter reviewSellAdPresenter;

    @BindView(R.id.fragment_review_view_pager)
    ViewPager viewPager;
    @BindView(R.id.fragment_review_layout_dots)
    LinearLayout dotsLayout;
    @BindView(R.id.fragment_review_fab_menu)
    FloatingActionMenu fabMenu;
    @BindView(R.id.fragment_review_text_title)
    TextView adTitleTextView;
    @BindView(R.id.fragment_review_text_description)
    TextView adDescriptionTextView;
    @BindView(R.id.fragment_review_textView_phone)
    TextView adPhoneTextView;
    @BindView(R.id.fragment_review_textView_company)
    TextView adCompanyTextView;
    @BindView(R.id.fragment_review_textView_txt_price)
    TextView adPriceTextView;
    @BindView(R.id.fragment_review_textView_participant)
    TextView adParticipantTextView;

    /**
     * Read from the arguments in onCreate and passed to the presenter on every reloading resume;
     * both stay 0 when no arguments were set.
     */
    private long id;
    private long groupId;
    /**
     * Both are recreated by initImageSlider on each reloading resume; fillAd uses both, so it
     * depends on that having run first.
     */
    private ImageSlider imageSlider;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Stays null until fillAd receives a non-null ad; until then the click handlers return early
     * or do nothing.
     */
    private Ad ad;
    // Выставляется при открытии просмотра фото, чтобы при возврате не загружать объявление заново
    private boolean isShow;

    /**
     * Set by the activity through the setter below; fillAd calls it with no null check, so it has
     * to be set before the first ad is filled.
     */
    private AdSellActivity.IChangeMenuVisibility iChangeMenuVisibility;

    public void setIChangeMenuVisibility(AdSellActivity.IChangeMenuVisibility iChangeMenuVisibility) {
        this.iChangeMenuVisibility = iChangeMenuVisibility;
    }

    @OnClick(R.id.fragment_review_textView_participant)
    void goToProfile() {
        // Does nothing until an ad with a user has loaded; the user id is passed as the
        // USER_ID_EXTRAS extra.
        if (ad != null && ad.getUser() != null) {
            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
            intent.putExtra("USER_ID_EXTRAS", ad.getUser().getId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.fragment_review_textView_phone)
    void clickByPhone() {
        // Dials the text shown, which the activity_buy_review_phone string makes the number alone.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adPhoneTextView.getText().toString())));
    }

     /***********************************************************************************************
     *
     *             ЖЦ ФРАГМЕНТА
     *
     ***********************************************************************************************/

    public static ReviewSellAdFragment newInstance(long anId, long aGroupId){
        // Stores the ids under the "id" and "group_id" keys, the same keys onCreate reads back, so
        // the values survive when the system recreates the fragment.
        ReviewSellAdFragment reviewSellAdFragment = new ReviewSellAdFragment();
        Bundle args = new Bundle();
        args.putLong("id", anId);
        args.putLong("group_id", aGroupId);
        reviewSellAdFragment.setArguments(args);
        return reviewSellAdFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since onCreateView and every lifecycle forward below use
        // reviewSellAdPresenter.
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            id = getArguments().getLong("id");
            groupId = getArguments().getLong("group_id");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        reviewSellAdPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isShow is true the flag is only cleared and nothing reloads, so the next ordinary
        // resume loads again; otherwise the fab animation and the slider are rebuilt and the ad is
        // requested anew.
        if (!isShow) {
            reviewSellAdPresenter.onResume();
            createFabCustomAnimation();
            reviewSellAdPresenter.getAd(id, groupId);
            initImageSlider();
        } else {
            isShow = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reviewSellAdPresenter.onPause();
        // Dismisses any loading dialog through the host activity when the fragment pauses.
        stopGetDataProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        reviewSellAdPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreateView.
        reviewSellAdPresenter.detachView();
    }

    /**
     * Создаёт кастомную анимацию для кнопочного меню
     */
    private void createFabCustomAnimation(){
        // Replaces the menu icon's toggle animation: the icon shrinks from full size to 0.2 in 50
        // ms, then grows back to 1.0 in 150 ms.
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The image is swapped when the grow phase starts, while the icon is at its smallest, and
        // is chosen by whether the menu is open at that moment.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (fabMenu.isOpened()) {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.ic_close);
                } else {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.ic_share_main);
                }
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // Grow runs after shrink; the overshoot interpolator with tension 2 makes the icon pass
        // 1.0 slightly before it settles.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        fabMenu.setIconToggleAnimatorSet(set);
        fabMenu.setClosedOnTouchOutside(true);
    }

    /**
     * Инициализация слайдера для изображений
     */
    private void initImageSlider() {
        // Builds a fresh slider and an empty adapter on every reloading resume; the images are
        // added later by fillAd.
        Util.initImageLoader(getActivity());
        imageSlider = new ImageSlider(getActivity(), dotsLayout);

        viewPagerAdapter = new ViewPagerAdapter(getActivity(), new ArrayList<Image>(), new ViewPagerAdapter.IClickPhoto() {
            @Override
            public void clickOpenPhotoButton(int position, List<Image> list) {
                isShow = true;
                Util.goToViewPhotoActivity(getContext(), list, position);

            }
        });

        viewPager.setAdapter(viewPagerAdapter);

        // Listeners left from earlier resumes are removed first, otherwise each reload would add
        // another listener updating the dots.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Highlights the dot for the page that has just become current.
                        imageSlider.addBottomDots(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );
    }

    /***********************************************************************************************
     *
     *             МЕТОДЫ
     *
     ***********************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the presenter is attached, so any presenter call that reaches
        // this view finds the bound fields set.
        View v = inflater.inflate(R.layout.fragment_review_sell_ad, container, false);
        ButterKnife.bind(this, v);
        reviewSellAdPresenter.attachView(this);
        return v;
    }

    /**
     * Обеспечивает взаимодействие между Активити и вызывающем на ней фрагментом
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnReviewSellAdListener; otherwise attaching fails with a
            // ClassCastException whose message is the context's text.
            mCallback = (OnReviewSellAdListener ) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }
    }

    /**
     * A null ad leaves the screen and the stored ad unchanged. The image count decides the slider:
     * with 3 images, three dots are created and dot 0 is highlighted; with one image no dots
     * appear but the pager stays; with none the pager is hidden. The images are appended to the
     * adapter before the activity is told to adjust its menu for this ad.
     */
    @Override
    public void fillAd(Ad ad) {
        if (ad != null) {
            this.ad = ad;
            adTitleTextView.setText(ad.getTitle().toUpperCase());
            adDescriptionTextView.setText(ad.getDescription());
            adCompanyTextView.setText(ad.getUser().getCompany());
            adPhoneTextView.setText(String.format(getResources().getString(R.string.activity_buy_review_phone), ad.getPhone()));
            adParticipantTextView.setText(ad.getUser().getName());
            List<Image> allImages =  ad.getImages();
            int sizeListImage =  allImages.size();
            if (sizeListImage > 1) {
                imageSlider.setDotsCount(sizeListImage);
                imageSlider.addBottomDots(0);
            } else if (sizeListImage == 0) {
                viewPager.setVisibility(View.GONE);
            }

            // The price font is loaded from the Roboto asset each time an ad is filled.
            adPriceTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf"));
            adPriceTextView.setText(String.format(getString(R.string.ruble), String.valueOf(ad.getPrice())));
            viewPagerAdapter.addAll(allImages);
            iChangeMenuVisibility.changeVisibility(ad);
        }

    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    @Override
    public void showErrorGetAd() {
        mCallback.showErrorGetAd();
    }

    @Override
    public void showNoInternetDialog() {
        mCallback.showNoInternetDialog();
    }

    @Override
    public void startGetDataProgress() {
        String dialogText = getString(R.string.activity_sell_progress_dialog_get_ad);
        mCallback.startProgressDialog(dialogText);
    }

    @Override
    public void stopGetDataProgress() {
        mCallback.stopProgressDialog();
    }

    @OnClick(R.id.fragment_review_fab_call)
    public void call() {
        fabCall();
    }

    /**
     * Dials the stored phone with the common_plus string in front, unlike clickByPhone, which
     * dials the displayed text; ACTION_DIAL only opens the dialer prefilled and places no call.
     * The no-email dialog reuses this method.
     */
    private void fabCall(){
        if (ad == null) {
            return;
        }
        Intent call = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + getString(R.string.common_plus) + ad.getPhone()));
        startActivity(call);
    }

    @OnClick(R.id.fragment_review_fab_share)
    public void share() {
        // The share text fills seven values into the share format string. The ad type is an int
        // compared with TypeAd.TRANSPORT's ordinal to pick the transport or the sell label, and
        // the system lets the user choose the receiving app.
        if (ad == null) {
            return;
        }
        Intent intentShare = new Intent();
        intentShare.setAction(Intent.ACTION_SEND);
        intentShare.putExtra(Intent.EXTRA_TEXT, String.format(getResources().getString(R.string.activity_sell_review_share_structure),
                ad.getTitle(), ad.getDescription(), String.format(getString(R.string.ruble), ad.getPrice().toString()), ad.getPhone(),
                ad.getUser().getName(), ad.getUser().getCompany(), ad.getType() == TypeAd.TRANSPORT.ordinal() ? getString(R.string.transport_screen) : getString(R.string.activity_sell)));
        intentShare.setType("text/plain");
        startActivity(intentShare);
    }

    @OnClick(R.id.fragment_review_fab_mail)
    public void sendEmail() {
        if (ad == null) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as no email, which leads to the dialog branch.
        String adressEmail = ad.getUser().getEmail();
         if (!TextUtils.isEmpty(adressEmail)) {
             // A mailto SENDTO intent limits the targets to mail apps; the subject is the title,
             // the body repeats the ad fields, and the intent is shown through a chooser.
             Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                     "mailto",adressEmail , null));
             Email.putExtra(Intent.EXTRA_SUBJECT, ad.getTitle());
             Email.putExtra(Intent.EXTRA_TEXT, String.format(getResources().getString(R.string.activity_sell_review_email_structure),
                     ad.getDescription(), ad.getPrice().toString(), ad.getPhone(), ad.getUser().getName(), ad.getUser().getCompany(), ad.getType() == TypeAd.TRANSPORT.ordinal() ? getString(R.string.transport_screen) : getString(R.string.activity_sell)));
             startActivity(Intent.createChooser(Email, getString(R.string.activity_sell_review_fab_mail)));
         } else {
             // Closes the fab menu with animation, then offers to call the seller instead: the
             // positive button runs the same dial as the call fab, and the negative button only
             // dismisses the dialog.
             fabMenu.close(true);
             AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
             builder.setPositiveButton(R.string.activity_sell_review_dialog_positive_button_no_email, new  DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                      fabCall();
                 }
             });
             builder.setNegativeButton(R.string.activity_sell_dialog_negative_button_no_email, new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int whichButton){
                     dialog.cancel();
                 }
             });
             builder.setMessage(R.string.activity_sell_review_dialog_text_no_email);
             builder.create().show();
         }
    }
}
