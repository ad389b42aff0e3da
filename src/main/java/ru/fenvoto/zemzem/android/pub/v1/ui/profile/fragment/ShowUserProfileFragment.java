/*
 * Shows a user's profile read-only and hands taps on contacts back to the hosting activity. The
 * host must implement OnShowProfileUserListener, which is checked in onAttach; after the layout is
 * inflated and bound, the fragment asks the host to load the profile, and the host is expected to
 * pass the result to showUserInfo. showUserInfo fills the text views, attaches tap listeners that
 * report phone or email values to the host, and records the logo so that tapping it opens a photo
 * viewer. Two further links open fixed web pages in an external app.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Group;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;

public class ShowUserProfileFragment extends BaseFragment {

    /**
     * The host activity, cast from the context in onAttach; the tap listeners still check it for
     * null before use.
     */
    private OnShowProfileUserListener mCallback;

    /**
     * Takes no arguments; all data arrives later through showUserInfo.
     */
    public static ShowUserProfileFragment newInstance() {
        return new ShowUserProfileFragment();
    }

    @BindView(R.id.text_user_name)
    TextView textViewUserName;

    @BindView(R.id.text_user_company)
    TextView textViewUserCompany;

    @BindView(R.id.text_user_phone)
    TextView textViewUserPhone;

    @BindView(R.id.text_user_phone_whatsapp)
    TextView textViewUserPhoneWhatsapp;

    @BindView(R.id.text_user_email)
    TextView textViewUserEmail;

    @BindView(R.id.text_user_group)
    TextView textViewUserGroup;

    @BindView(R.id.text_user_country)
    TextView textViewUserCountry;

    @BindView(R.id.text_user_city)
    TextView textViewUserCity;

    @BindView(R.id.text_user_about)
    TextView textViewUserAbout;

    @BindView(R.id.image_logotype)
    CircleImageView imageViewLogotype;

    /**
     * Holds at most one entry, the current logo, and is rebuilt on each showUserInfo call.
     */
    private List<Image> images = new ArrayList<>();

    /**
     * Fails fast with a clearer message when the host does not implement the listener, instead of
     * failing later at the first callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCallback = (OnShowProfileUserListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnShowProfileUserListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_profile_show, container,
                false);
        // Binding must come before loadUserProfile so that an immediate showUserInfo call from the
        // host finds the views set.
        ButterKnife.bind(this, rootView);
        mCallback.loadUserProfile();
        return rootView;
    }

    /**
     * Every view is null-checked, so a call made while the views are not bound does nothing for
     * those views instead of throwing; user must be non-null whenever any view is bound.
     */
    public void showUserInfo(final User user) {
        if (textViewUserName != null) {
            textViewUserName.setText(user.getName());
        }
        if (textViewUserCompany != null) {
            textViewUserCompany.setText(user.getCompany());
        }
        if (textViewUserAbout != null) {
            textViewUserAbout.setText(user.getAbout());
        }
        if (textViewUserEmail != null) {
            textViewUserEmail.setText(user.getEmail());
            // The listener captures this call's user, so a tap reports the email shown at the
            // time; a later call replaces the listener.
            textViewUserEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.emailTextClick(user.getEmail());
                    }
                }
            });
        }
        // Joins the group names with ", " and then removes the last comma: for groups A and B the
        // builder holds "A, B, " and becomes "A, B " with a trailing space; an empty list gives an
        // empty string.
        if (textViewUserGroup != null && user.getGroupList() != null) {
            StringBuilder groupStr = new StringBuilder();
            for (Group userGroup : user.getGroupList()) {
                groupStr.append(userGroup.getName()).append(", ");
            }
            if (groupStr.length() > 0) {
                groupStr.deleteCharAt(groupStr.length() - 2);
            }
            String group = groupStr.toString();
            textViewUserGroup.setText(group);
        }
        if (textViewUserPhone != null) {
            textViewUserPhone.setText(user.getPhone());
            textViewUserPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.phoneTextClick(user.getPhone());
                    }
                }
            });
        }
        if (textViewUserPhoneWhatsapp != null) {
            textViewUserPhoneWhatsapp.setText(user.getPhoneWhatsApp());
            // A tap on the WhatsApp number goes through the same phoneTextClick callback as the
            // main phone number.
            textViewUserPhoneWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.phoneTextClick(user.getPhoneWhatsApp());
                    }
                }
            });
        }
        if (textViewUserCountry != null) {
            textViewUserCountry.setText(user.getCountry());
        }
        if (textViewUserCity != null) {
            textViewUserCity.setText(user.getCity());
        }
        if (imageViewLogotype != null) {
            // Without a logo path the default drawable is shown, and images is left empty so tapping
            // the logo does nothing.
            images.clear();
            if (user.getLogo() != null && !TextUtils.isEmpty(user.getLogo().getPath())) {
                imageViewLogotype.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(user.getLogo().getPath(), imageViewLogotype);
                // The list is cleared on each call, so it holds only the current logo;
                // the viewer always opens at index 0.
                images.add(new Image(0L, user.getLogo().getPath()));
            } else {
                imageViewLogotype.setVisibility(View.VISIBLE);
                imageViewLogotype.setImageResource(R.drawable.profile_default);
            }
        }

    }

    /**
     * Does nothing when no logo path was set; otherwise opens the viewer on the single logo image.
     */
    @OnClick(R.id.image_logotype)
    public void clickToLogotype(View view) {
        if (images != null && images.size() > 0) {
            Util.goToViewPhotoActivity(getContext(), images, 0);
        }
    }

    /**
     * Starts an ACTION_VIEW intent for a fixed web address; startActivity throws if no installed
     * app can handle it.
     */
    @OnClick(R.id.text_check_counterparty_fns)
    public void showFNS(final View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://egrul.nalog.ru/"));
        startActivity(i);
    }

    /**
     * Same pattern as showFNS with a different fixed address.
     */
    @OnClick(R.id.text_check_counterparty_spark)
    public void showSpark(final View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://www.spark-interfax.ru/promo/"));
        startActivity(i);
    }

    /**
     * Implemented by the host activity; the fragment calls it to request data and to forward taps.
     */
    public interface OnShowProfileUserListener {
        void loadUserProfile();

        void phoneTextClick(String phoneNumber);

        void emailTextClick(String email);
    }
}
