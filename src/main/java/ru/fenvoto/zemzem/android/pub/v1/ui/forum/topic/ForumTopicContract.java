/*
 * Declares the contract between the forum topic screen and its presenter. The presenter loads a
 * topic by id and records vote changes. The view shows and hides progress, renders the topic in a
 * regular or an admin form, and reports a load failure plus three kinds of communication error.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumTopic;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface ForumTopicContract {

    interface ForumTopicPresenter extends Presenter<ForumTopicView> {

        void loadForumTopic(long topicId);

        /**
         * ForumTopicFragment passes true when the change came from the like button and false when
         * it came from the dislike button.
         */
        void configVoteButtons(ForumTopic forumTopic, boolean likeType);

    }

    interface ForumTopicView extends ViewContract {
        void showProgressLoadForumTopic();

        void hideProgressLoadForumTopic();

        void setForumTopic(ForumTopic forumTopic);

        void setForumTopicAdmin(ForumTopic forumTopic);

        void sendErrorLoadForumTopic();

        void sendErrorInternetConnection();

        void sendErrorSessionExpired();

        void sendErrorServerCommunicationError();

        /**
         * Unlike the presenter method of the same name, this takes only the topic and installs
         * click handlers that match its current vote.
         */
        void configVoteButtons(ForumTopic forumTopic);

    }
}
