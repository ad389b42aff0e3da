/*
 * Shows one forum topic and lets the user vote on it. The presenter is injected in onCreate,
 * attached once ButterKnife has bound the views in onCreateView, and detached in onDestroyView.
 * The hosting context must implement ForumTopicListener, which receives the action bar title and
 * every error. setForumTopic renders the topic and installs like/dislike handlers chosen by the
 * topic's current vote; those handlers change the counts locally, redraw them and notify the
 * presenter. setForumTopicAdmin renders the same data, but its buttons open a UserVoteDialog
 * instead.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumTopic;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.VoteType;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog.UserVoteDialog;

public class ForumTopicFragment extends BaseFragment implements ForumTopicContract.ForumTopicView {

    @Inject ForumTopicContract.ForumTopicPresenter presenter;
    @BindView(R.id.progress_bar) RelativeLayout progressBarContainer;
    @BindView(R.id.view_container) RelativeLayout containerView;
    @BindView(R.id.text_topic_title) TextView textTopicTitle;
    @BindView(R.id.text_topic_description) TextView textTopicDescription;
    @BindView(R.id.text_topic_date) TextView textTopicDate;
    @BindView(R.id.text_topic_unlike_count) TextView textUnLikeCount;
    @BindView(R.id.text_topic_like_count) TextView textLikeCount;
    @BindView(R.id.button_dislike) LinearLayout buttonDislike;
    @BindView(R.id.button_like) LinearLayout buttonLike;

    /**
     * The hosting context, cast in onAttach; it receives the title and all error reports.
     */
    private ForumTopicListener mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time, with a message naming
        // the context.
        try {
            mCallback = (ForumTopicListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ForumTopicListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic, container, false);
        ButterKnife.bind(this, view);

        // The presenter is attached with the view, after binding, because presenter callbacks
        // touch bound fields. onDestroyView detaches it.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView uses the presenter.
        getFragmentComponent().inject(this);
    }

    /**
     * Entry point for the host. The presenter answers through view methods that touch bound views,
     * so this should run after onCreateView.
     */
    public void loadForumTopic(long forumTopicId) {
        presenter.loadForumTopic(forumTopicId);
    }

    @Override
    public void showProgressLoadForumTopic() {
        // Progress and content are swapped, so only one of them is visible at a time.
        progressBarContainer.setVisibility(View.VISIBLE);
        containerView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressLoadForumTopic() {
        progressBarContainer.setVisibility(View.GONE);
        containerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setForumTopic(final ForumTopic forumTopic) {
        mCallback.setActionBarTitle(forumTopic.getName());

        textTopicTitle.setText(forumTopic.getName());
        textTopicDescription.setText(forumTopic.getDesc());

        Date date = forumTopic.getCreateDate();
        // The creation date is optional; when it is null, the date text keeps whatever it showed
        // before.
        if (date != null) {
            // The pattern gives a two-digit day, a two-digit month and a four-digit year,
            // separated by dots.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            textTopicDate.setText(dateFormat.format(date));
        }

        showVoteCount(forumTopic);
        // Click handlers are installed after the counts are drawn and depend on the vote type at
        // this moment.
        configVoteButtons(forumTopic);
    }

    /**
     * Clamps each count for display: zero or less shows "0", above 9999 shows "9999+", and
     * anything else shows as is. For example, 12000 shows as "9999+" and -1 shows as "0".
     */
    private void showVoteCount(ForumTopic forumTopic) {
        int unLikeInt = forumTopic.getMinusCount();
        if (unLikeInt <= 0) {
            textUnLikeCount.setText(String.valueOf(0));
        } else if(unLikeInt > 9999) {
            textUnLikeCount.setText(String.valueOf(9999).concat("+"));
        } else {
            textUnLikeCount.setText(String.valueOf(unLikeInt));
        }

        int likeInt = forumTopic.getPlusCount();
        if (likeInt <= 0) {
            textLikeCount.setText(String.valueOf(0));
        } else if(likeInt > 9999) {
            textLikeCount.setText(String.valueOf(9999).concat("+"));
        } else {
            textLikeCount.setText(String.valueOf(likeInt));
        }
    }

    @Override
    public void configVoteButtons(final ForumTopic forumTopic) {
        // Handlers follow the current vote. From NONE, dislike adds a minus vote and like adds a
        // plus vote. From NO or YES, pressing the same button again removes that vote, and
        // pressing the other button moves the vote across. The handlers only change the topic and
        // call the presenter, so they stay as installed until this method runs again. getVoteType
        // must be non-null, and any value other than the three leaves the existing listeners in
        // place.
        if (forumTopic.getVoteType().equals(VoteType.NONE)) {
            buttonDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts change locally and are redrawn before the presenter is told.
                    forumTopic.setMinusCount(forumTopic.getMinusCount()+1);
                    forumTopic.setVoteType(VoteType.NO);
                    showVoteCount(forumTopic);
                    // False marks the dislike button as the source of this change.
                    presenter.configVoteButtons(forumTopic, false);
                }
            });
            buttonLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forumTopic.setPlusCount(forumTopic.getPlusCount()+1);
                    forumTopic.setVoteType(VoteType.YES);
                    showVoteCount(forumTopic);
                    presenter.configVoteButtons(forumTopic, true);
                }
            });
        } else if (forumTopic.getVoteType().equals(VoteType.NO)){
            buttonDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forumTopic.setMinusCount(forumTopic.getMinusCount()-1);
                    forumTopic.setVoteType(VoteType.NONE);
                    showVoteCount(forumTopic);
                    presenter.configVoteButtons(forumTopic, false);
                }
            });
            buttonLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching from NO to YES moves one vote from minus to plus.
                    forumTopic.setMinusCount(forumTopic.getMinusCount()-1);
                    forumTopic.setPlusCount(forumTopic.getPlusCount()+1);
                    forumTopic.setVoteType(VoteType.YES);
                    showVoteCount(forumTopic);
                    presenter.configVoteButtons(forumTopic, true);
                }
            });
        } else if (forumTopic.getVoteType().equals(VoteType.YES)){
            buttonDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forumTopic.setMinusCount(forumTopic.getMinusCount()+1);
                    // Switching from YES to NO moves one vote from plus to minus.
                    forumTopic.setPlusCount(forumTopic.getPlusCount()-1);
                    forumTopic.setVoteType(VoteType.NO);
                    showVoteCount(forumTopic);
                    presenter.configVoteButtons(forumTopic, false);
                }
            });
            buttonLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forumTopic.setPlusCount(forumTopic.getPlusCount()-1);
                    forumTopic.setVoteType(VoteType.NONE);
                    showVoteCount(forumTopic);
                    // Removing a like still passes true, because the click came from the like
                    // button.
                    presenter.configVoteButtons(forumTopic, true);
                }
            });
        }
    }

    @Override
    public void setForumTopicAdmin(final ForumTopic forumTopic) {
        // Renders the same data as setForumTopic but never changes the counts; each button opens a
        // vote dialog for this topic's id.
        mCallback.setActionBarTitle(forumTopic.getName());

        textTopicTitle.setText(forumTopic.getName());
        textTopicDescription.setText(forumTopic.getDesc());

        Date date = forumTopic.getCreateDate();
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            textTopicDate.setText(dateFormat.format(date));
        }

        showVoteCount(forumTopic);
        buttonDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets false for the dislike side and true for the like side; both
                // buttons use the tag "userVoteDialog".
                UserVoteDialog
                        .newInstance(forumTopic.getId(), false).show(getActivity().getSupportFragmentManager(), "userVoteDialog");
            }
        });
        buttonLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserVoteDialog
                        .newInstance(forumTopic.getId(), true).show(getActivity().getSupportFragmentManager(), "userVoteDialog");
            }
        });
    }

    @Override
    public void sendErrorLoadForumTopic() {
        // Each error is forwarded to the hosting context, which decides how to show it.
        mCallback.showErrorLoadForumTopic();
    }

    @Override
    public void sendErrorInternetConnection() {
        mCallback.showErrorInternetConnection();
    }

    @Override
    public void sendErrorSessionExpired() {
        mCallback.showErrorSessionExpired();
    }

    @Override
    public void sendErrorServerCommunicationError() {
        mCallback.showErrorServerCommunicationError();
    }

    /**
     * Must be implemented by the context this fragment attaches to.
     */
    public interface ForumTopicListener {
        void showErrorLoadForumTopic();

        void showErrorInternetConnection();

        void showErrorSessionExpired();

        void showErrorServerCommunicationError();

        void setActionBarTitle(String title);
    }
}
