/*
 * Defines the two-way contract between the forum-comments screen and its presenter. The presenter
 * drives loading, progress, errors and per-comment results on the view, and the view forwards user
 * actions with the topic id, comment id and adapter position.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumComment;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface ForumCommentsContract {
    interface ForumCommentsView extends ViewContract {
        void showProgressLoadComments();

        void hideProgressLoadComments();

        void setForumComments(List<ForumComment> forumComments);

        void sendErrorInternetConnection();

        void sendErrorSessionExpired();

        void sendErrorServerCommunicationError();

        /**
         * Tells the view whether the user may warn and delete comments; the adapter applies this
         * to rows as they bind.
         */
        void configAdapterPermission(boolean isAdmin);

        void showProgress();

        void hideProgress();

        /**
         * The position is the adapter position captured at click time. The view finds the row by
         * commentId, since the list may have changed while the request was pending.
         */
        void showSuccessWarningComment(long commentId, int position);

        void showErrorWarningComment();

        void showSuccessDeleteComment(long commentId, int position);

        void showErrorDeleteComment();
    }

    interface ForumCommentsPresenter extends Presenter<ForumCommentsView> {
        void loadForumComments(long forumId);

        void configAdapterPermission();

        void setFavoriteComment(long commentId, boolean isFavoriteComment);

        /**
         * forumThemeId is the topic that holds the flagged comment; delete takes the same three
         * arguments.
         */
        void setWarning(long forumThemeId, long commentId, int adapterPosition);

        void deleteComment(long forumThemeId, long commentId, int adapterPosition);
    }
}
