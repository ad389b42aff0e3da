/*
 * Shows one barter ad read-only. onCreate takes the ad and group ids from the arguments, and
 * onResume asks the presenter for the ad. The presenter answers through the IBarterReviewView
 * methods: fillAd fills the texts and image slider and stores the ad for the call, share and mail
 * buttons, while progress and error calls are forwarded to the host activity. The required order
 * is onAttach (host listener), then onCreate (injection, ids), then onCreateView (binding,
 * attachView), then onResume (load). The isShow flag links the photo viewer to onResume so that
 * coming back from it does not reload the ad.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments;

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
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter.BarterReviewPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.activities.BarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.image_slider.ImageSlider;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.image_slider.ViewPagerAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity;

public class BarterReviewFragment extends BaseFragment implements IBarterReviewView {

    //region Inject
    @Inject
    BarterReviewPresenter barterReviewPresenter;
    //endregion

    //region Binding
    @BindView(R.id.fragment_barter_review_view_pager)
    ViewPager viewPager;
    /**
     * Container the ImageSlider draws its page-indicator dots into; it is handed to the slider in
     * initImageSlider.
     */
    @BindView(R.id.fragment_barter_review_layout_dots)
    LinearLayout dotsLayout;
    /**
     * Its icon toggle animation is replaced on every reloading onResume; the call, share and mail
     * buttons inside it are bound by id.
     */
    @BindView(R.id.fragment_barter_review_fab_menu)
    FloatingActionMenu fabMenu;
    @BindView(R.id.fragment_barter_review_text_title)
    TextView barterTitleTextView;
    @BindView(R.id.fragment_barter_review_text_description)
    TextView barterDescriptionTextView;
    @BindView(R.id.fragment_barter_review_textView_phone)
    TextView barterPhoneTextView;
    @BindView(R.id.fragment_barter_review_textView_company)
    TextView barterCompanyTextView;
    @BindView(R.id.fragment_barter_review_textView_txt_price)
    TextView barterPriceTextView;
    @BindView(R.id.fragment_barter_review_textView_txt_own_price)
    TextView barterOwnPriceTextView;
    @BindView(R.id.fragment_barter_review_textView_participant)
    TextView barterParticipantTextView;
    //endregion

    //region Variable
    private Barter barter;
    /**
     * Both ids come from the arguments written by newInstance and are passed together to the
     * presenter's getBarter; they stay 0 when the fragment was created without arguments.
     */
    private long id;
    private long groupId;
    /**
     * The host activity, assigned in onAttach; the progress and error methods below forward to it.
     */
    private OnReviewBarterAdListener mCallback;
    private ImageSlider imageSlider;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Set to true when a photo is opened from the slider and reset by the next onResume, so
     * exactly one resume skips the reload.
     */
    private boolean isShow;
    /**
     * fillAd calls this without a null check, so setIChangeMenuVisibility has to run before the
     * presenter delivers an ad.
     */
    private BarterActivity.IChangeMenuVisibility iChangeMenuVisibility;

    @OnClick(R.id.fragment_barter_review_textView_phone)
    void clickByPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Dials the text the phone view shows, the number alone as the resource string formats it.
        // fabCall instead builds the number from the ad's phone field.
        intent.setData(Uri.parse("tel:" + barterPhoneTextView.getText().toString()));
        startActivity(intent);
    }

    @OnClick(R.id.fragment_barter_review_textView_participant)
    void goToProfile() {
        // Does nothing until fillAd has stored an ad, or when the ad has no user.
        if(barter != null && barter.getUser() != null) {
            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
            intent.putExtra("USER_ID_EXTRAS", barter.getUser().getId());
            startActivity(intent);
        }
    }

    public void setIChangeMenuVisibility(BarterActivity.IChangeMenuVisibility iChangeMenuVisibility) {
        this.iChangeMenuVisibility = iChangeMenuVisibility;
    }
    //endregion

    public BarterReviewFragment() {
    }

    /**
     * onCreate reads the ids back under the keys "id" and "group_id"; creating the fragment with
     * the empty constructor leaves both ids at 0.
     */
    public static BarterReviewFragment newInstance(long id, long groupId) {
        BarterReviewFragment fragment = new BarterReviewFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putLong("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the presenter field is used from onCreateView onward,
        // starting with attachView.
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            id = getArguments().getLong("id");
            groupId = getArguments().getLong("group_id");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        barterReviewPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skip reloading when returning from the photo viewer
        if (!isShow) {
            // A normal resume restarts the presenter, reinstalls the menu animation, requests the
            // ad and rebuilds the slider around an empty adapter that fillAd fills later.
            barterReviewPresenter.onResume();
            createFabCustomAnimation();
            barterReviewPresenter.getBarter(id, groupId);
            initImageSlider();
        } else {
            isShow = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        barterReviewPresenter.onPause();
        // Tells the host to dismiss any load progress dialog while the fragment leaves the
        // foreground.
        stopGetDataProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        barterReviewPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is attached in onCreateView but detached only here, so it stays attached
        // across view recreation until the fragment is destroyed.
        barterReviewPresenter.detachView();
    }

    private void createFabCustomAnimation() {
        // The icon shrinks from 1.0 to 0.2 scale over 50 ms, then grows back over 150 ms, which
        // makes one toggle take 200 ms.
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The icon is swapped when the grow phase starts, at its smallest size: the close icon if
        // fabMenu.isOpened() is true at that moment, the share icon otherwise.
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
        // after(scaleOutX) starts the grow only once the shrink has ended; the two axes of each
        // phase run together.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // The interpolator applies to every animator in the set, so the grow overshoots past 1.0
        // before it settles.
        set.setInterpolator(new OvershootInterpolator(2));

        fabMenu.setIconToggleAnimatorSet(set);
        fabMenu.setClosedOnTouchOutside(true);
    }

    private void initImageSlider() {
        // The image loader is initialised before the adapter is built.
        Util.initImageLoader(getActivity());

        imageSlider = new ImageSlider(getActivity(), dotsLayout);

        // The adapter starts with no images; fillAd adds them with addAll.
        viewPagerAdapter = new ViewPagerAdapter(getActivity(), new ArrayList<Image>(), new ViewPagerAdapter.IClickPhoto() {
            @Override
            public void clickOpenPhotoButton(int position, List<Image> mImages) {
                // Marks that the photo viewer is opening, so the following onResume keeps the
                // current ad and slider.
                isShow = true;
                Util.goToViewPhotoActivity(getContext(), mImages, position);
            }
        });
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the highlighted dot to the page just selected.
                imageSlider.addBottomDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_barter, container, false);
        // Views are bound before attachView, so presenter callbacks can already reach them.
        ButterKnife.bind(this, view);
        barterReviewPresenter.attachView(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host has to implement OnReviewBarterAdListener; otherwise the cast fails and is
            // rethrown with the context's string as its message.
            mCallback = (OnReviewBarterAdListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }
    }

    @Override
    public void fillAd(Barter barter) {
        // A null ad leaves every view as it was, but the menu-visibility callback at the end still
        // runs, with null.
        if (barter != null) {
            this.barter = barter;
            // The title, user and image list are used without null checks, so a delivered ad has
            // to carry all three.
            barterTitleTextView.setText(barter.getTitle().toUpperCase());
            barterDescriptionTextView.setText(barter.getDescription());
            barterCompanyTextView.setText(barter.getUser().getCompany());
            barterPhoneTextView.setText(String.format(getResources().getString(R.string.activity_buy_review_phone), barter.getPhone()));
            barterParticipantTextView.setText(barter.getUser().getName());

            List<Image> images = barter.getImages();

            int imageCount = images.size();
            // Dots appear only for two or more images: 3 images give 3 dots with the first
            // highlighted. A single image shows the pager without dots, and no images hide the
            // pager.
            if (imageCount > 1) {
                imageSlider.setDotsCount(imageCount);
                imageSlider.addBottomDots(0);
            } else if (imageCount == 0) {
                viewPager.setVisibility(View.GONE);
            }

            // The font is loaded from the assets again on each fillAd call.
            barterPriceTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf"));
            // The price goes through String.valueOf and then the ruble format string.
            barterPriceTextView.setText(String.format(getString(R.string.ruble), String.valueOf(barter.getPrice())));

            barterOwnPriceTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Regular.ttf"));
            barterOwnPriceTextView.setText(String.format(getString(R.string.ruble), String.valueOf(barter.getOwnPrice())));

            viewPagerAdapter.addAll(images);
        }
        // The parameter is passed here, not the field, so a null delivery reaches the callback as
        // null.
        iChangeMenuVisibility.changeVisibility(barter);
    }

    @Override
    public void closeActivity() {
        // Finishes the whole host activity, not just this fragment.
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
        String message = getString(R.string.activity_sell_progress_dialog_get_ad);
        // The host shows the dialog; this fragment only supplies the text.
        mCallback.startProgressDialog(message);
    }

    @Override
    public void stopGetDataProgress() {
        mCallback.stopProgressDialog();
    }

    @OnClick(R.id.fragment_barter_review_fab_call)
    public void call() {
        // Uses the same dialling path as the positive button of the no-email dialog.
        fabCall();
    }

    @OnClick(R.id.fragment_barter_review_fab_share)
    public void share() {
        // Reads the stored ad, so it needs fillAd to have run first.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The share format receives eight values in order: title, description, price and own price
        // (both run through the ruble format), phone, user name, company and the activity_sell
        // string.
        intent.putExtra(Intent.EXTRA_TEXT,
                String.format(getResources().getString(R.string.fragment_barter_review_share_structure),
                        barter.getTitle(),
                        barter.getDescription(),
                        String.format(getString(R.string.ruble), barter.getPrice().toString()),
                        String.format(getString(R.string.ruble), barter.getOwnPrice().toString()),
                        barter.getPhone(),
                        barter.getUser().getName(),
                        barter.getUser().getCompany(),
                        getString(R.string.activity_sell))
        );
        intent.setType("text/plain");
        startActivity(intent);
    }

    @OnClick(R.id.fragment_barter_review_fab_mail)
    public void sendEmail() {
        String email = barter.getUser().getEmail();
        // TextUtils.isEmpty treats both null and "" as no email and sends the user to the fallback
        // dialog.
        if (!TextUtils.isEmpty(email)) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", email, null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, barter.getTitle());
            // Unlike share, this passes both prices as plain toString values without the ruble
            // format, and the title goes into the subject.
            emailIntent.putExtra(Intent.EXTRA_TEXT,
                    String.format(getResources().getString(R.string.fragment_barter_review_email_structure),
                            barter.getDescription(),
                            barter.getPrice().toString(),
                            barter.getOwnPrice().toString(),
                            barter.getPhone(),
                            barter.getUser().getName(),
                            barter.getUser().getCompany(),
                            getString(R.string.activity_sell))
            );
            // Wrapped in a chooser whose title comes from the fab_mail string.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.fragment_barter_review_fab_mail)));
        } else {
            // The menu closes before the dialog opens. The positive button dials the ad's phone
            // and the negative one only cancels.
            fabMenu.close(true);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton(R.string.fragment_barter_review_dialog_positive_button_no_email, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    fabCall();
                }
            });
            builder.setNegativeButton(R.string.fragment_barter_review_dialog_negative_button_no_email, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            builder.setMessage(R.string.fragment_barter_review_dialog_text_no_email);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    private void fabCall() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The common_plus string goes between the tel: scheme and the raw phone field.
        intent.setData(Uri.parse("tel:" + getString(R.string.common_plus) + barter.getPhone()));
        startActivity(intent);
    }

    /**
     * Implemented by the host activity, which shows the progress and error dialogs for this
     * fragment.
     */
    public interface OnReviewBarterAdListener {
        void startProgressDialog(String text);

        void stopProgressDialog();

        void showErrorGetAd();

        void showNoInternetDialog();
    }
}
