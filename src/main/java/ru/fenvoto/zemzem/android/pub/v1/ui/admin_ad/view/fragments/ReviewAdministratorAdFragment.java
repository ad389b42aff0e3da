/*
 * Displays one ad for an administrator to review, identified by the id and group id passed in
 * through newInstance. The injected presenter gets the lifecycle events and the load request, and
 * is attached to this view in onCreateView and detached in onDestroy. fillAdminAd, the progress
 * methods and the error methods are the view callbacks: the first fills the title, description and
 * image slider, and the others forward to the host activity through
 * OnReviewAdministratorAdListener. Each resume rebuilds the slider and asks for the ad again,
 * except the resume after returning from the photo viewer. The floating menu offers dialling,
 * sharing and e-mail, all based on the last loaded ad.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IReviewAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.image_slider.ImageSlider;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.image_slider.ViewPagerAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;

/**
 * Фрагмент для просмотра администратором объявления
 */
public class ReviewAdministratorAdFragment extends BaseFragment implements IReviewAdministratorAdView {
    /**
     * Filled by ButterKnife in onCreateView, so these views are null before the view is created.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.layout_dots)
    LinearLayout dotsLayout;
    /**
     * Draws the page dots into dotsLayout; a new one is made on every call to initImageSlider.
     */
    private ImageSlider imageSlider;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;
    @BindView(R.id.text_title)
    TextView adTitleTextView;
    @BindView(R.id.text_description)
    TextView adDescriptionTextView;

    /**
     * Set by getFragmentComponent().inject in onCreate, which runs before onCreateView calls
     * attachView on it.
     */
    @Inject
    IReviewAdministratorAdPresenter reviewAdministratorAdPresenter;

    /**
     * The host activity, cast in onAttach; it receives all progress and error events.
     */
    private OnReviewAdministratorAdListener mCallback;

    /**
     * Read from the arguments in onCreate and left at 0 when there are none; both are passed to
     * getAdminAd on every reloading resume.
     */
    private long id;
    private long groupId;
    /**
     * Stays null until fillAdminAd gets a non-null ad. The call, share and mail handlers do nothing
     * while it is null.
     */
    private Ad ad;
    /**
     * Replaced together with the slider on each reload, so a fresh, empty adapter is filled by
     * fillAdminAd instead of appending to earlier images.
     */
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Kept so the previous listener can be removed before a new one is added to the same
     * ViewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    // Set when the photo viewer is opened, so returning from it does not reload the ad
    private boolean isShow;

    public ReviewAdministratorAdFragment() {
    }

    /**
     * The keys "id" and "group_id" must match those read back in onCreate.
     */
    public static ReviewAdministratorAdFragment newInstance(long id, long groupId) {
        ReviewAdministratorAdFragment fragment = new ReviewAdministratorAdFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putLong("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        if (getArguments() != null){
            id = getArguments().getLong("id");
            groupId = getArguments().getLong("group_id");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        reviewAdministratorAdPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A normal resume resets the menu animation and rebuilds the slider before requesting the
        // ad, so the result lands in the new adapter. After the photo viewer (isShow true) all of
        // this is skipped and the flag is cleared, so the next resume reloads again.
        if (!isShow) {
            reviewAdministratorAdPresenter.onResume();
            createFabCustomAnimation();
            initImageSlider();
            reviewAdministratorAdPresenter.getAdminAd(id, groupId);
        } else isShow = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        reviewAdministratorAdPresenter.onPause();
        // Closes any progress dialog opened by startGetDataProgress, so it does not stay up while
        // the fragment is paused.
        stopGetDataProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        reviewAdministratorAdPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reviewAdministratorAdPresenter.detachView();
    }

    /**
     * Builds the menu icon toggle: the icon shrinks to 20% in 50 ms, then grows back in 150 ms.
     * When the grow phase starts, the image is swapped to ic_close if the menu is open and to
     * ic_share_main if not, so the change happens while the icon is smallest.
     */
    private void createFabCustomAnimation(){
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (fabMenu.isOpened())
                    fabMenu.getMenuIconView().setImageResource(R.drawable.ic_close);
                else fabMenu.getMenuIconView().setImageResource(R.drawable.ic_share_main);
            }
        });
        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) holds the grow pair back until the shrink pair has ended.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // The set's interpolator is applied to every child animator, so the growth overshoots past
        // full size before settling (tension 2).
        set.setInterpolator(new OvershootInterpolator(2));
        fabMenu.setIconToggleAnimatorSet(set);
        fabMenu.setClosedOnTouchOutside(true);
    }

    private void initImageSlider(){
        Util.initImageLoader(getActivity());
        imageSlider = new ImageSlider(getActivity(), dotsLayout);
        // The adapter starts with an empty list. Its photo callback sets isShow before opening the
        // viewer, so that the resume on return keeps the current content.
        viewPagerAdapter = new ViewPagerAdapter(getActivity(), new ArrayList<Image>(), new ViewPagerAdapter.IClickPhoto() {
            @Override
            public void clickOpenPhotoButton(int position, List<Image> images) {
                isShow = true;
                Util.goToViewPhotoActivity(getContext(), images, position);
            }
        });
        viewPager.setAdapter(viewPagerAdapter);
        // Without this removal, each reload would add another listener, and every page change
        // would call addBottomDots once per listener.
        if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Moves the highlighted dot to the index of the selected page.
                imageSlider.addBottomDots(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_administrator_ad, container, false);
        ButterKnife.bind(this, view);
        // The presenter is attached only after ButterKnife has set the fields, so any view method
        // called after this point finds its views.
        reviewAdministratorAdPresenter.attachView(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a message naming the
        // context, rather than failing later at the first callback.
        try {
            mCallback = (OnReviewAdministratorAdListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnReviewAdministratorAdListener");
        }
    }

    @Override
    public void fillAdminAd(Ad ad) {
        // A null result is ignored, and the previous ad and its content stay in place.
        if (ad == null) return;
        this.ad = ad;
        adTitleTextView.setText(ad.getTitle());
        adDescriptionTextView.setText(ad.getDescription());
        List<Image> images = ad.getImages();
        viewPagerAdapter.addAll(images);
        int countImages = images.size();
        // Dots appear only when there are two or more images. For 3 images, 3 dots are drawn and
        // the first is selected. For 1 or 0 images, no dots are drawn.
        if (countImages > 1) {
            imageSlider.setDotsCount(countImages);
            imageSlider.addBottomDots(0);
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
        // The progress text comes from resources, and the host shows it.
        String message = getString(R.string.admin_ad_screen_progress_dialog_get_ad);
        mCallback.startProgressDialog(message);
    }

    @Override
    public void stopGetDataProgress() {
        mCallback.stopProgressDialog();
    }

    @OnClick(R.id.fab_call)
    public void call() {
        fabCall();
    }

    private void fabCall() {
        if (ad == null) return;
        // Builds the number as "tel:" followed by the common_plus string and the user's phone.
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intentCall = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + getString(R.string.common_plus) + ad.getUser().getPhone()));
        startActivity(intentCall);
    }

    @OnClick(R.id.fab_share)
    public void share() {
        if (ad == null) return;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the title and the description on separate lines.
        sendIntent.putExtra(Intent.EXTRA_TEXT, ad.getTitle() + "\n" + ad.getDescription());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @OnClick(R.id.fab_mail)
    public void sendEmail() {
        if (ad == null) return;
        String emailAddress = ad.getUser().getEmail();
        // TextUtils.isEmpty treats a null address and an empty address the same, so both lead to
        // the call offer below.
        if (!TextUtils.isEmpty(emailAddress)) {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, ad.getTitle());
            sendIntent.putExtra(Intent.EXTRA_TEXT, ad.getDescription());
            // The mail intent carries the title as the subject and the description as the body,
            // and the chooser is titled from resources.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.admin_ad_screen_review_mode_fab_mail)));
        } else {
            // No e-mail address: offer to call instead
            fabMenu.close(true);
            // The positive button reuses fabCall, which checks ad again; the negative button only
            // cancels the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton(R.string.admin_ad_screen_review_mode_dialog_positive_button_no_email,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fabCall();
                        }
                    }
            );
            builder.setNegativeButton(R.string.admin_ad_screen_review_mode_dialog_negative_button_no_email,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }
            );
            builder.setMessage(R.string.admin_ad_screen_review_mode_dialog_text_no_email);

            builder.create().show();
        }
    }

    /**
     * Интерфейс событий для ReviewAdministratorAdFragment
     */
    public interface OnReviewAdministratorAdListener {
        /**
         * Implemented by the host activity. Besides explicit stop requests, stopProgressDialog is
         * also called on every pause.
         */
        void startProgressDialog(String message);

        void stopProgressDialog();

        void showNoInternetDialog();

        void showErrorGetAd();
    }
}
