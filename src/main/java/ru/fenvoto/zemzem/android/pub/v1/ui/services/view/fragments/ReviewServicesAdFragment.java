/*
 * Shows one service ad read-only. The ad id and group id arrive as fragment arguments, the
 * injected presenter is asked for the ad on resume, and the ad comes back through fillAd, which
 * fills the text views and the image pager. Error, offline and progress requests from the
 * presenter are passed on to the host activity, which must implement OnReviewSellAdListener. A
 * menu-visibility callback, set from outside, is told about every ad passed to fillAd. A floating
 * menu offers dial, share and mail, and tapping the phone or the participant name dials or opens
 * the user profile.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments;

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
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.image_slider.ImageSlider;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.image_slider.ViewPagerAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters.ReviewServicesAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.activities.AdServicesActivity;

public class ReviewServicesAdFragment extends BaseFragment implements IReviewServicesAdView {

    /**
     * Host activity, cast in onAttach; it shows the error, offline and progress requests that this
     * fragment cannot show itself.
     */
    private OnReviewSellAdListener mCallback;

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
     * Filled by injection in onCreate, so it exists before onCreateView and onStart use it.
     */
    @Inject
    ReviewServicesAdPresenter reviewSellAdPresenter;

    private ViewPagerAdapter viewPagerAdapter;
    private ImageSlider imageSlider;
    private long id;
    private long groupId;
    /**
     * Last non-null ad passed to fillAd. The click handlers read it, and it stays null until the
     * presenter delivers an ad.
     */
    private Ad ad;
    /**
     * Set when a photo is opened full screen. The next onResume sees it, skips the reload and
     * clears it, so returning from the photo viewer keeps the current ad and pager page.
     */
    private boolean isShow;


    /**
     * Set from outside through the setter; fillAd calls it with whatever ad arrives, including
     * null.
     */
    private AdServicesActivity.IChangeMenuVisibility iChangeMenuVisibility;

    public void setIChangeMenuVisibility(AdServicesActivity.IChangeMenuVisibility iChangeMenuVisibility) {
        this.iChangeMenuVisibility = iChangeMenuVisibility;
    }

    /**
     * Contract the host activity must implement; onAttach rejects any context that does not.
     */
    public interface OnReviewSellAdListener {

        void showErrorGetAd();

        void showNoInternetDialog();

        void startProgressDialog(String messageProgress);

        void stopProgressDialog();

    }

    public ReviewServicesAdFragment() {

    }

    /**
     * The keys written here must match the ones onCreate reads; a bundle without them leaves id
     * and groupId at 0.
     */
    public static ReviewServicesAdFragment newInstance(long id, long adGroupId) {
        ReviewServicesAdFragment fragment = new ReviewServicesAdFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putLong("group_id", adGroupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the presenter exists before onStart and onCreateView reach it.
        // With no arguments, both ids stay 0.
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
        // Full setup runs on the first resume and on any later return that was not from the photo
        // viewer. The presenter resumes, the menu animation is set, the ad is requested and the
        // pager is rebuilt empty.
        if(!isShow) {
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
        // Any progress dialog still open is closed when the fragment leaves the foreground,
        // whether or not loading has finished.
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
        // Pairs with attachView in onCreateView; the presenter drops this view only when the
        // fragment itself is destroyed.
        reviewSellAdPresenter.detachView();
    }

    /**
     * Replaces the menu button's toggle animation. The icon shrinks from full size to 0.2 in 50
     * ms, then grows back to full size in 150 ms, about 200 ms in all, with an overshoot applied
     * to the whole set.
     */
    private void createFabCustomAnimation() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);
        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);
        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The icon is swapped when the grow phase starts, while it is smallest, which hides the
        // change. The menu's open state picks the close icon or the share icon.
        scaleInX.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animator) {
                if (fabMenu.isOpened()) {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.ic_close);
                } else {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.ic_share_main);
                }
            }
        });
        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) chains the grow pair to the end of the shrink pair; without it all four
        // animators would start together.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));
        fabMenu.setIconToggleAnimatorSet(set);
        fabMenu.setClosedOnTouchOutside(true);
    }

    /**
     * Rebuilt on every full resume: a new adapter with an empty list replaces the old one, and a
     * fresh page listener replaces the old one.
     */
    private void initImageSlider() {
        Util.initImageLoader(getActivity());
        imageSlider = new ImageSlider(getActivity(), dotsLayout);
        viewPagerAdapter = new ViewPagerAdapter(getActivity(), new ArrayList<>(), new ViewPagerAdapter.IClickPhoto() {
            @Override
            public void clickOpenPhotoButton(int position, List<Image> images) {
                // Marks the coming pause as a trip to the photo viewer, so onResume will not
                // reload.
                isShow = true;
                Util.goToViewPhotoActivity(getContext(), images, position);
            }
        });
        viewPager.setAdapter(viewPagerAdapter);
        // Clearing first leaves a single dot listener, since this method runs on every full
        // resume.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the highlighted dot to the page now shown.
                imageSlider.addBottomDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_review_sell_ad, container, false);
        ButterKnife.bind(this, rootView);
        // Attached after binding, so a call from the presenter finds the views already in place.
        reviewSellAdPresenter.attachView(this);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement OnReviewSellAdListener fails here at attach time,
            // with the context's text as the message, rather than on the first callback.
            mCallback = (OnReviewSellAdListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }
    }

    @Override
    public void fillAd(Ad ad) {
        // A null ad changes no views and keeps the previous ad field, but it still reaches the
        // menu-visibility callback below.
        if (ad != null) {
            this.ad = ad;
            adTitleTextView.setText(ad.getTitle().toUpperCase());
            adDescriptionTextView.setText(ad.getDescription());
            adCompanyTextView.setText(ad.getUser().getCompany());
            adPhoneTextView.setText(String.format(getResources().getString(R.string.activity_buy_review_phone),
                    ad.getPhone()));
            adParticipantTextView.setText(ad.getUser().getName());
            List<Image> images = ad.getImages();
            // Dots appear only for two or more images. With 3 images the slider gets 3 dots and
            // the first is marked. One image keeps the pager with no dots, and none hides the
            // pager.
            int size = images.size();
            if (size > 1) {
                imageSlider.setDotsCount(size);
                imageSlider.addBottomDots(0);
            } else if (size == 0) {
                viewPager.setVisibility(View.GONE);
            }

            // The price view loads its typeface from the app assets on every fill.
            adPriceTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf"));
            adPriceTextView.setText(String.format(getString(R.string.ruble), String.valueOf(ad.getPrice())));

            // Images go to the adapter last, after the dots have been set for the same count.
            viewPagerAdapter.addAll(images);
        }

        iChangeMenuVisibility.changeVisibility(ad);
    }

    @OnClick(R.id.fragment_review_textView_phone)
    void clickByPhone() {
        // Dials the text shown on screen, which the phone string formats as the number alone.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adPhoneTextView.getText().toString())));
    }

    @OnClick(R.id.fragment_review_textView_participant)
    void goToProfile() {
        // Does nothing until an ad with a user has been loaded.
        if (ad != null && ad.getUser() != null) {
            Intent i = new Intent(getActivity(), UserProfileActivity.class);
            i.putExtra("USER_ID_EXTRAS", ad.getUser().getId());
            startActivity(i);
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
        String progressText = getString(R.string.activity_sell_progress_dialog_get_ad);
        mCallback.startProgressDialog(progressText);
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
     * Dials the ad's phone with the common_plus string placed before it, unlike clickByPhone,
     * which dials the displayed text. It reads the ad field, which only fillAd sets. The no-email
     * dialog below also uses it.
     */
    private void fabCall() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.common_plus) + ad.getPhone())));
    }

    /**
     * Sends the ad as plain text to any app that accepts ACTION_SEND. The share template takes
     * seven values in order: title, description, ruble-formatted price, phone, user name, company
     * and a closing string resource.
     */
    @OnClick(R.id.fragment_review_fab_share)
    public void share() {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, String.format(getResources().getString(R.string.activity_sell_review_share_structure),
                ad.getTitle(),
                ad.getDescription(),
                String.format(getString(R.string.ruble), ad.getPrice().toString()),
                ad.getPhone(),
                ad.getUser().getName(),
                ad.getUser().getCompany(),
                getString(R.string.services_btn_create_ad_screen)));
        share.setType("text/plain");
        startActivity(share);

    }

    @OnClick(R.id.fragment_review_fab_mail)
    public void sendEmail() {
        // An empty or null email opens a dialog instead. Its positive button dials the ad's phone
        // and its negative button only dismisses it.
        String email = ad.getUser().getEmail();
        if (!TextUtils.isEmpty(email)) {
            android.content.Intent sendIntent = new android.content.Intent(android.content.Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", email, null));

            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ad.getTitle());
            // The mail body uses its own template with six values: the title goes only into the
            // subject, and the price is passed as plain text without the ruble format.
            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getResources().getString(R.string.activity_sell_review_email_structure),
                    ad.getDescription(),
                    ad.getPrice().toString(),
                    ad.getPhone(),
                    ad.getUser().getName(),
                    ad.getUser().getCompany(),
                    getString(R.string.services_btn_create_ad_screen)));

            // The chooser lets the user pick which mail app handles the mailto intent.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.activity_sell_review_fab_mail)));
        } else {
            // The menu is closed, with animation, before the dialog appears, so it does not stay
            // open behind it.
            fabMenu.close(true);
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            builder.setPositiveButton(R.string.activity_sell_review_dialog_positive_button_no_email,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fabCall();
                        }
                    });
            builder.setNegativeButton(R.string.activity_sell_dialog_negative_button_no_email, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setMessage(R.string.activity_sell_review_dialog_text_no_email);
            android.support.v7.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

}
